/*
 * Shows local pictures in a grid for picking up to nine, with the first cell as a camera entry.
 * getItemCount puts a null at the front of the data list so cell 0 has no picture, and convert
 * draws each cell from that list and from the selected list. Tapping cell 0 gives the fragment,
 * when one was passed in, a folder and a time-based file name, then starts the camera with the
 * same two values. Tapping any other cell opens a sliding preview with the full list, the selected
 * list and position - 1. Checkbox taps add beans to or remove them from the selected list, which
 * callers read back through getSelectedList.
 */
package com.lanledor.letgotips.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreTia.constant.StorePathConstantsValues;
import com.dorreTia.utils.IntentUtils;
import com.bumptech.glide.Glide;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.bean.LocalPicBean;
import com.lanledor.letgotips.fragment.realease.SelectImgFragment;
import com.lanledor.letgotips.fragment.realease.SlideSelectImageFragment;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectImageGridAdapter extends CommonAdapter<LocalPicBean> {

    /**
     * The caller's list itself, not a copy, so the null that getItemCount inserts shows up in that
     * list too.
     */
    private List<LocalPicBean> mDatas;
    /**
     * setSelectedList swaps in the caller's list, and from then on checkbox taps change that list
     * directly.
     */
    private List<LocalPicBean> mSelectList = new ArrayList<>();// 选中的列表

    private SelectImgFragment mSelectImgFragment;


    public SelectImageGridAdapter(Context context, List<LocalPicBean> datas) {
        super(context, R.layout.item_select_image_grid, datas);
        mDatas = datas;
    }


    public SelectImageGridAdapter(SelectImgFragment selectImgFragment,Context context, List<LocalPicBean> datas) {
        this(context, datas);
        this.mSelectImgFragment = selectImgFragment;
    }

    /**
     * 刷新被选择的列表
     *
     * @param list
     */
    public void setSelectedList(List<LocalPicBean> list) {
        this.mSelectList = list;
        notifyDataSetChanged();
    }

    public List<LocalPicBean> getAllLocalPicBean(){
        return mDatas;
    }

    /**
     * Beyond nine entries the bean is dropped without notice, and unlike the checkbox handler no
     * duplicate check is made here.
     */
    public void addSelected(LocalPicBean bean){
        if(mSelectList.size() < 9){
            mSelectList.add(bean);
        }
    }
    /**
     * 获取选择的列表
     *
     * @return
     */
    public List<LocalPicBean> getSelectedList() {
        // The live list is returned, so later taps keep changing what the caller holds.
        return mSelectList;
    }

    @Override
    public int getItemCount() {
        // The null goes in only while the first item is a picture, so repeated calls add at most
        // one; an empty list stays empty, giving a count of 0 and no camera cell.
        if (mDatas != null) {
            // 第一项留给拍照入口
            if(mDatas.size() > 0 && mDatas.get(0) != null){
                mDatas.add(0,null);
            }
            return mDatas.size();
        }
        return super.getItemCount();
    }

    @Override
    public void convert(ViewHolder viewHolder, LocalPicBean localPicBean, final int position) {

        ImageView imageView = viewHolder.getView(R.id.iv_localImage);
        final CheckBox checkBox = viewHolder.getView(R.id.checkBox);
        TextView tv_camera = viewHolder.getView(R.id.tv_camera);
        RelativeLayout rl_select = viewHolder.getView(R.id.rl_select);

        final boolean isSelect = mSelectList.contains(localPicBean);

        float density = mContext.getResources().getDisplayMetrics().density;
        // Converts 10dp to pixels with rounding, e.g. density 2.75 gives 27.5 + 0.5 = 28px. It is
        // set, not added, as a recycled row is bound again.
        int padding = (int) (10 * density + 0.5F);
        checkBox.setPadding(padding, checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
        // Set on every bind, as a recycled row would keep the state of the picture it showed before.
        checkBox.setChecked(isSelect);
        if (isSelect) {
            checkBox.setBackgroundResource(R.drawable.ic_checkbox_selected);
        } else {
            checkBox.setBackgroundResource(R.drawable.ic_checkbox_nor);
        }

        // Cell 0 hides the picture and checkbox and shows the camera label; other cells do the
        // reverse, since a recycled view may have been either kind.
        if (position == 0) {
            imageView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            tv_camera.setVisibility(View.VISIBLE);
        } else {
            //正常的图片加载
            imageView.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            tv_camera.setVisibility(View.GONE);
            Glide.with(mContext).load(mDatas.get(position).path).centerCrop().placeholder(R.mipmap.ic_launcher).into(imageView);
        }

        rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    // The same name goes to the fragment before the camera starts, so both refer
                    // to one file.
                    String imageName = System.currentTimeMillis() + ".png";
                    if(mSelectImgFragment != null){
                        mSelectImgFragment.setTakePicPath(StorePathConstantsValues.CAMERA_PIC_PATH,imageName);
                    }
                    IntentUtils.getPictureForCamera(mContext, StorePathConstantsValues.CAMERA_PIC_PATH, imageName, 10001);
                } else {
                    // The cast requires the context to be a RealeaseActivity.
                    SlideSelectImageFragment fragment = SlideSelectImageFragment.newInstance(mDatas,mSelectList,position - 1);
                    ((RealeaseActivity)mContext).switchFragment(fragment);
                }
            }
        });

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when onClick runs, so true means the user is
                // checking it.
                boolean isCheck = checkBox.isChecked();
                if (isCheck) {
                    // The cap of nine matches addSelected; at the cap the toggle is undone and a
                    // toast says at most nine pictures may be chosen.
                    if (mSelectList.size() >= 9) {
                        checkBox.setChecked(false);
                        Toast.makeText(mContext, "最多选9张", Toast.LENGTH_SHORT).show();
                    } else {
                        checkBox.setBackgroundResource(R.drawable.ic_checkbox_selected);
                        // The contains check keeps a bean from being listed twice.
                        if (!mSelectList.contains(localPicBean)){
                            // 添加到被选列表中
                            mSelectList.add(localPicBean);
                        }

                    }
                } else {
                    checkBox.setBackgroundResource(R.drawable.ic_checkbox_nor);
                    //移除数据
                    if (mSelectList.contains(localPicBean)) {
                        mSelectList.remove(localPicBean);
                    }
                }
            }
        });
    }

}
