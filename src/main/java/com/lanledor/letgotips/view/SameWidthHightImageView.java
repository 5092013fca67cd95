/*
 * Lets ImageView measure as usual, then forces the height to equal the width.
 */
package com.lanledor.letgotips.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Square ImageView: its height is its measured width.
 */
public class SameWidthHightImageView extends ImageView {

    public SameWidthHightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width from the parent's spec decides both sides. Any height constraint is ignored,
        // so a 200px-wide view is 200px tall.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
