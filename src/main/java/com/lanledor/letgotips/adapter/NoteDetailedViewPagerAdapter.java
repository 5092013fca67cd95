/*
 * Pages through a note's images as label fragments and resizes the ViewPager during a swipe so its
 * height follows each image's aspect ratio. The constructor registers itself as page listener,
 * parses the label JSON, then builds one fragment per image. onPageScrolled works out the swipe
 * direction from the previous offset and sets a height blended between the two pages, while
 * onPageSelected updates the 1-based page counter.
 */
package com.lanledor.letgotips.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreTia.utils.ScreenUtils;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.ImgLabelBean;
import com.lanledor.letgotips.bean.NoteBean;
import com.lanledor.letgotips.fragment.NotesLabelFragment;
import com.lanledor.letgotips.view.TransViewPager;
import com.zhy.http.okhttp.gson.GsonInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：帖子详情ViewPager适配器
 */

public class NoteDetailedViewPagerAdapter extends FragmentPagerAdapter implements TransViewPager.OnTransViewPagerItemHeightCallBack, ViewPager.OnPageChangeListener {
    private final String TAG = this.getClass().getSimpleName();
    private List<NotesLabelFragment> mFragmentList;
    private NoteBean.NoteInfo mNoteInfo;
    /**
     * Starts at -1 so the first non-zero offset counts as a rightward swipe.
     */
    private float mPositionOffset = -1;
    private ViewPager mViewPager;
    private Context mContext;
    private TextView tv_currentPage;
    private ImgLabelBean mImgLabelBean;

    public NoteDetailedViewPagerAdapter(FragmentManager fm, NoteBean.NoteInfo noteInfo, ViewPager viewPager, TextView tv_currentPage) {
        super(fm);
        mNoteInfo = noteInfo;
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        mContext = viewPager.getContext();
        this.tv_currentPage = tv_currentPage;

        // Label data is parsed before the fragments are built, because labelsOf reads it.
        setLabelData(noteInfo.imageTags);

        if (mNoteInfo != null) {
            mFragmentList = new ArrayList<>();
            for (int i = 0; i < mNoteInfo.imgList.size(); i++) {
                // Image i takes label entry i.
                mFragmentList.add(NotesLabelFragment.newInstance(mNoteInfo.imgList.get(i), labelsOf(i)));
            }
        }
    }

    /**
     * Rebuilds the fragment list from the current label data, so new labels take effect only after
     * setLabelData has run.
     */
    public void showLabel() {
        if (mNoteInfo != null) {
            mFragmentList = new ArrayList<>();
            for (int i = 0; i < mNoteInfo.imgList.size(); i++) {
                mFragmentList.add(NotesLabelFragment.newInstance(mNoteInfo.imgList.get(i), labelsOf(i)));
            }
        }
    }

    /**
     * Label entry i; an image without an entry (no label data, or fewer entries than images) shows
     * no labels.
     */
    private List<List<ImgLabelBean.ImageTagsBean>> labelsOf(int i) {
        return mImgLabelBean != null && i < mImgLabelBean.imageTags.size()
                ? mImgLabelBean.imageTags.get(i) : new ArrayList<List<ImgLabelBean.ImageTagsBean>>();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList == null ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public int getItemHeight(int position) {
        // Screen width times image height over image width, multiplied first in integer math: a
        // 750×1000 image on a 1080 px screen gives 1080*1000/750 = 1440. With no images or no
        // pager the height is 0, and an image width of 0 throws ArithmeticException.
        int itemHeight = 0;
        if (mNoteInfo != null && mNoteInfo.imgList.size() > 0 && mViewPager != null) {
            int height = mNoteInfo.imgList.get(position).height;
            int width = mNoteInfo.imgList.get(position).width;
            itemHeight = ScreenUtils.getScreenWidth(mContext) * height / width;
        }
        return itemHeight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of exactly zero means the page is at rest, so nothing changes.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
        } else if (positionOffset > mPositionOffset) {//向右滑动
            // Rightward, the height moves from this page toward the next and this page's image is
            // set to CENTER_CROP.
            changeViewPagerHeight(getItemHeight(position), getItemHeight(position + 1), positionOffset, 0);
            setImageViewScaleType(position, ImageView.ScaleType.CENTER_CROP);
            mPositionOffset = positionOffset;
        } else if (positionOffset < mPositionOffset) {//向左滑动
            // Leftward, the two heights are passed in swapped order so changeViewPagerHeight
            // measures from the next page back.
            changeViewPagerHeight(getItemHeight(position + 1), getItemHeight(position), positionOffset, 1);
            setImageViewScaleType(position + 1, ImageView.ScaleType.CENTER_CROP);
            mPositionOffset = positionOffset;
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (tv_currentPage != null) {
            // Pages are shown 1-based, so position 0 reads "1".
            tv_currentPage.setText((position + 1) + "");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * @param originalHeight 实际高度
     * @param targetHeight   目标高度
     * @param positionOffset 偏移
     * @param direction      0表示向右滑，1表示向左滑
     */
    private void changeViewPagerHeight(int originalHeight, int targetHeight, float positionOffset, int direction) {
        // Both directions give the same height for the same offset. For heights 600 and 800 at
        // offset 0.25, rightward gives 600 + 200*0.25 = 650; leftward starts at 800 with
        // difference -200, turns -50 into -200 - (-50) = -150, and gives 800 - 150 = 650.
        int differenceValue = targetHeight - originalHeight;
        float differenceOffset = differenceValue * positionOffset;
        float newHeight = originalHeight + differenceOffset;
        if (direction == 1) {
            differenceOffset = differenceValue - differenceOffset;
            newHeight = originalHeight + differenceOffset;
        }
        setViewPgaerHeight((int) newHeight);
    }

    /**
     * 设置ViewPager高度
     */
    private void setViewPgaerHeight(int height) {
        // The cast requires the ViewPager's parent to be a RelativeLayout; other layout params
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = height;
        mViewPager.setLayoutParams(layoutParams);
    }

    private void setImageViewScaleType(int position, ImageView.ScaleType scaleType) {
        // A fragment whose view is not created yet is skipped.
        View view = mFragmentList.get(position).getView();
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            if (imageView != null) {
                imageView.setScaleType(scaleType);
            }
        }
    }

    public void setLabelData(String imageTags) {
        if (!TextUtils.isEmpty(imageTags)) {
            // Backslashes are removed and the array is wrapped as {"imageTags": ...} so Gson maps
            // it onto ImgLabelBean; a null or empty string keeps the previous label data.
            imageTags = "{\"imageTags\":" + imageTags.replace("\\", "") + "}";
            Log.d(TAG, "标签数据JSon = " + imageTags);
            mImgLabelBean = GsonInstance.getGson().fromJson(imageTags, ImgLabelBean.class);
        }
    }
}
