package com.lanledor.letgotips.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanledor.letgotips.bean.LabelBean;
import com.lanledor.letgotips.bean.LabelEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A label on a picture: a white dot at the labelled point with one chip per LabelBean beside it.
 * It is added to the picture's RelativeLayout (whose size is the picture's) and placed there by
 * setPercentXY, as fractions of that layout's size. A chip tap and a long press are reported to
 * the listener.
 */
public class LabelView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private final List<LabelBean> mLabelBeanList = new ArrayList<>();
    private final LinearLayout mChipLayout;
    private final int mDotSize;
    private float mPercentX;
    private float mPercentY;
    private OnLabelViewClickListener mListener;

    public interface OnLabelViewClickListener {
        void onLabelViewTagClick(String content, LabelEnum labelEnum, List<LabelBean> labels);

        void onLabelChangeStyle(RelativeLayout parant, LabelView view, int style);

        void onLabelViewLongClick(RelativeLayout parant, LabelView view, List<LabelBean> labels);
    }

    public LabelView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mDotSize = (int) (10 * density);
        setOrientation(HORIZONTAL);

        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(Color.WHITE);
        View dot = new View(context);
        dot.setBackground(dotDrawable);
        addView(dot, new LayoutParams(mDotSize, mDotSize));

        mChipLayout = new LinearLayout(context);
        mChipLayout.setOrientation(VERTICAL);
        LayoutParams chipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        chipParams.leftMargin = (int) (4 * density);
        addView(mChipLayout, chipParams);

        setOnLongClickListener(this);
    }

    public void setOnLabelViewLongClick(OnLabelViewClickListener listener) {
        mListener = listener;
    }

    public void addLabelBean(LabelBean bean) {
        mLabelBeanList.add(bean);
        float density = getResources().getDisplayMetrics().density;
        TextView chip = new TextView(getContext());
        chip.setText(getContent(bean));
        chip.setTextColor(Color.WHITE);
        chip.setBackgroundColor(0x99000000);
        chip.setPadding((int) (6 * density), (int) (2 * density), (int) (6 * density), (int) (2 * density));
        chip.setTag(bean);
        chip.setOnClickListener(this);
        chip.setOnLongClickListener(this);
        mChipLayout.addView(chip);
    }

    public List<LabelBean> getLabelBeanList() {
        return mLabelBeanList;
    }

    /**
     * Puts the dot at these fractions of the parent's size (the view must already be added) and
     * writes the point, in the parent's pixels, into the beans added so far.
     */
    public void setPercentXY(float percentX, float percentY) {
        mPercentX = percentX;
        mPercentY = percentY;
        View parent = (View) getParent();
        for (LabelBean bean : mLabelBeanList) {
            bean.x = percentX * parent.getMeasuredWidth();
            bean.y = percentY * parent.getMeasuredHeight();
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View parent = (View) getParent();
        setTranslationX(mPercentX * parent.getWidth() - mDotSize / 2f);
        setTranslationY(mPercentY * parent.getHeight() - mDotSize / 2f);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            LabelBean bean = (LabelBean) v.getTag();
            mListener.onLabelViewTagClick(getContent(bean), bean.tag, mLabelBeanList);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mListener != null) {
            mListener.onLabelViewLongClick((RelativeLayout) getParent(), this, mLabelBeanList);
        }
        return true;
    }

    /**
     * The chip text: type and obj, the empty ones left out.
     */
    private String getContent(LabelBean bean) {
        if (TextUtils.isEmpty(bean.type)) {
            return bean.obj == null ? "" : bean.obj;
        }
        return TextUtils.isEmpty(bean.obj) ? bean.type : bean.type + " " + bean.obj;
    }
}
