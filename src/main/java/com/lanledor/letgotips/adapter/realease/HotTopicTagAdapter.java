/*
 * Builds one centered TextView per topic for a FlowLayout, with the topic attached as the view's
 * tag. Text size, height and margins come from dimension resources, and each view gets the
 * recommend-tag background and color state list. initLayoutParams creates one MarginLayoutParams
 * on first use, and getView reuses it for every tag.
 */
package com.lanledor.letgotips.adapter.realease;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.adapter.TagAdapter;
import com.lanledor.letgotips.bean.TopicBean;
import com.lanledor.letgotips.view.FlowLayout;

import java.util.List;

public class HotTopicTagAdapter extends TagAdapter<TopicBean.TopicDefault> {

    /**
     * Created once and shared by all tag views, so margins set for one view apply to every view
     * that uses it.
     */
    private ViewGroup.MarginLayoutParams params;

    public HotTopicTagAdapter(List<TopicBean.TopicDefault> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, TopicBean.TopicDefault topicDefault) {
        TextView tv = new TextView(parent.getContext());
        tv.setTag(topicDefault);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getContext().getResources().getDimensionPixelSize(R.dimen.tag_text_size));
        // Horizontal padding is 25 raw pixels, not converted from dp.
        tv.setPadding(25, 0, 25, 0);

        initLayoutParams(tv);
        params.leftMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_margin_left);
        // The top margin also reads tag_margin_left, so the left and top margins are equal.
        params.topMargin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_margin_left);
        tv.setGravity(Gravity.CENTER);
        tv.setText(topicDefault.name);
        tv.setLayoutParams(params);
        tv.setBackgroundResource(R.drawable.bg_recommend_tag);
        tv.setTextColor(parent.getContext().getResources().getColorStateList(R.color.color_recommend_tag));

        return tv;
    }

    /**
     * Does nothing after the first call, so the height read then stays in effect.
     */
    private void initLayoutParams(TextView textView) {
        if (params == null) {
            int height = textView.getContext().getResources().getDimensionPixelOffset(R.dimen.tag_height);
            params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    height);
        }
    }

}
