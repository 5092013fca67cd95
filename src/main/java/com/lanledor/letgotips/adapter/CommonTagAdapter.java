/*
 * Builds one TextView per tag for a flow layout, attaching the tag object to the view and styling
 * it by the screen name given at construction. getView creates the view, lazily builds a shared
 * layout params object, sets its margins and applies it. The screen name picks one of two
 * background and color sets, and any other name keeps the plain TextView look.
 */
package com.lanledor.letgotips.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.guide.RecommendationActivity;
import com.lanledor.letgotips.bean.OfficialTagsBean;
import com.lanledor.letgotips.dialog.SelectRecommendTagPopupWindow;
import com.lanledor.letgotips.fragment.realease.AddLabelFragment;
import com.lanledor.letgotips.fragment.realease.RealeaseNoteFragment;
import com.lanledor.letgotips.view.FlowLayout;

import java.util.List;

/**
 * Description：流式布局适配器
 */

public class CommonTagAdapter extends TagAdapter<OfficialTagsBean.TagInfo> {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Compared against the simple class names of the popup window and the recommendation screens
     * to choose the style, so it must be such a simple name, not a full class name.
     */
    private String mClassName;

    public CommonTagAdapter(List<OfficialTagsBean.TagInfo> datas, String className) {
        super(datas);
        mClassName = className;
    }

    @Override
    public View getView(FlowLayout parent, int position, OfficialTagsBean.TagInfo tagsBean) {
        TextView tv = new TextView(parent.getContext());
        tv.setTag(tagsBean);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimensionPixelSize(R.dimen.tag_text_size));
        tv.setPadding(25, 0, 25, 0);
        // Only the first call creates params, so every view this adapter returns gets the same
        // MarginLayoutParams object, and its margins are set again on each call.
        initLayoutParams(tv);
        params.leftMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_margin_left);
        params.topMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_margin_left);
        tv.setGravity(Gravity.CENTER);
        tv.setText(tagsBean.name);
        if (SelectRecommendTagPopupWindow.class.getSimpleName().equals(mClassName)) {
            tv.setBackgroundResource(R.drawable.bg_select_tag);
            tv.setTextColor(parent.getContext().getResources().getColorStateList(R.color.color_select_tag));
        } else if (RecommendationActivity.class.getSimpleName().equals(mClassName) ||
                AddLabelFragment.class.getSimpleName().equals(mClassName) || RealeaseNoteFragment.class.getSimpleName().equals(mClassName)) {
            tv.setBackgroundResource(R.drawable.bg_recommend_tag);
            tv.setTextColor(parent.getContext().getResources().getColorStateList(R.color.color_recommend_tag));
        }
        tv.setLayoutParams(params);
        return tv;
    }

    private ViewGroup.MarginLayoutParams params;

    /**
     * Height comes from the tag_height dimension and width wraps the text; the object is built
     * once per adapter.
     */
    private void initLayoutParams(TextView textView) {
        if (params == null) {
            int height = textView.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height);
            params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, height);
        }
    }
}
