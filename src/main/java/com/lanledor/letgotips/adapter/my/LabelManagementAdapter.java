/*
 * Lists tag rows, each with an image and a name, and lets the user tick tags while a management
 * mode is on and then drop the ticked tags from the list. mIsManagement decides whether row
 * checkboxes show. mSelectedList holds the ticked tags and is shared by every row's click
 * listener, by getSelectedList and by upData. Each checkbox click updates the selection and writes
 * the selected count into the TextView the caller passed in. The expected order is
 * management(true), then ticking, then upData to remove the selection from the data.
 */
package com.lanledor.letgotips.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreTia.adapter.MyBaseAdapter;
import com.dorreTia.adapter.MyViewHolder;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.OfficialTagsBean;
import com.lanledor.letgotips.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class LabelManagementAdapter extends MyBaseAdapter<OfficialTagsBean.TagInfo> implements View.OnClickListener{
    /**
     * Starts false, so checkboxes stay hidden until management(true) is called.
     */
    private boolean mIsManagement = false;
    /**
     * Tags are matched by equals, and the contains checks keep each tag in the list at most once.
     */
    private List<OfficialTagsBean.TagInfo> mSelectedList;
    /**
     * Owned by the caller and rewritten with the selection count after each checkbox click.
     */
    private TextView tv_count;

    public LabelManagementAdapter(Context context,TextView tv_count) {
        super(context);
        mSelectedList = new ArrayList<>();
        this.tv_count = tv_count;
    }

    @Override
    public int getConvertViewId(int position) {
        return R.layout.item_label_management;
    }

    @Override
    public MyViewHolder<OfficialTagsBean.TagInfo> getNewHolder(int position) {
        return new ViewHolder();
    }

    @Override
    public void onClick(View v) {

    }

    private class ViewHolder extends MyViewHolder<OfficialTagsBean.TagInfo> {
        ImageView imageView;
        CheckBox checkBox;
        TextView tv_name;

        @Override
        public void initHolder(View view, int position) {
            imageView = (ImageView) view.findViewById(R.id.imageView);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

        @Override
        public void loadData(final OfficialTagsBean.TagInfo data, int position) {
            // Rows are recycled, so every bind resets checkbox visibility from mIsManagement and
            // the checkbox's checked state and background from mSelectedList. A reused row never
            // keeps another tag's state.
            checkBox.setVisibility(mIsManagement ? View.VISIBLE : View.GONE);
            boolean contains = mSelectedList.contains(data);
            checkBox.setChecked(contains);
            if(contains){
                ViewHolder.this.checkBox.setBackgroundResource(R.drawable.ic_checkbox_selected);
            }else{
                ViewHolder.this.checkBox.setBackgroundResource(R.drawable.ic_checkbox_nor);
            }
            GlideUtils.load(imageView, data.image);
            tv_name.setText(data.name);

            // Each bind sets a new listener that replaces the one a recycled row had, so a click
            // always acts on the tag bound to this row.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled its own state when onClick runs, so
                    // isChecked gives the new state.
                    boolean checked = checkBox.isChecked();
                    if(checked){
                        ViewHolder.this.checkBox.setBackgroundResource(R.drawable.ic_checkbox_selected);
                        if(!mSelectedList.contains(data)){
                            mSelectedList.add(data);
                        }
                    }else{
                        ViewHolder.this.checkBox.setBackgroundResource(R.drawable.ic_checkbox_nor);
                        if(mSelectedList.contains(data)){
                            mSelectedList.remove(data);
                        }
                    }
                    // For example, after ticking two tags the text reads 已选择 2 个标签.
                    tv_count.setText("已选择 "+mSelectedList.size()+" 个标签");
                }
            });
        }
    }

    /**
     * Rebinds all rows only when the mode really changes. Leaving management mode keeps the
     * selection.
     */
    public void management(boolean isManagement) {
        if (isManagement != mIsManagement) {
            mIsManagement = isManagement;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so the caller sees upData clear it and its own changes
     * affect the adapter.
     */
    public List<OfficialTagsBean.TagInfo> getSelectedList() {
        return mSelectedList;
    }

    /**
     * Drops every selected tag from the shown data, matching by equals as List.remove(Object)
     * does, and empties the selection. setData runs only if at least one tag was removed.
     */
    public void upData() {
        List<OfficialTagsBean.TagInfo> allList = getAllData();
        int size = allList.size();
        for (OfficialTagsBean.TagInfo tagInfo : mSelectedList) {
            allList.remove(tagInfo);
        }
        mSelectedList.clear();
        if(allList.size()<size){
            setData(allList);
        }
    }
}
