/*
 * Pages through the chosen local pictures and lets the user pin labels onto them, then turns those
 * labels into tag beans for publishing. A tap on a picture (down and up at the same point) saves
 * the tap point and the page's RelativeLayout, then asks the hosting RealeaseActivity to show
 * AddSingleLabelFragment. The labels picked there come back through setLabelData, which places a
 * LabelView for them on that page. Long-pressing a label offers to delete it. getAllLabel converts
 * each page's LabelViews into pairs of ImageTagsBean whose positions are fractions of the image
 * size. Pages are cached by position in mParentMap, and the per-page maps are keyed on those
 * RelativeLayouts.
 */
package com.lanledor.letgotips.adapter.realease;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.realease.RealeaseActivity;
import com.lanledor.letgotips.bean.ImgLabelBean;
import com.lanledor.letgotips.bean.LabelBean;
import com.lanledor.letgotips.bean.LabelEnum;
import com.lanledor.letgotips.bean.LocalPicBean;
import com.lanledor.letgotips.fragment.realease.AddSingleLabelFragment;
import com.lanledor.letgotips.fragment.realease.SlideSelectImageFragment;
import com.lanledor.letgotips.utils.GlideUtils;
import com.lanledor.letgotips.view.LabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditorImgViewPagerAdapter extends PagerAdapter implements View.OnClickListener, View.OnTouchListener, LabelView.OnLabelViewClickListener {
    private final String TAG = getClass().getSimpleName();
    private List<LocalPicBean> mSelectedList;
    /**
     * Last ACTION_DOWN point in the touched image's coordinates. setLabelData reads it later, so
     * another touch before the labels arrive moves the spot.
     */
    private float x, y;
    /**
     * Page that got the last tap. setLabelData adds its LabelView here and does nothing while this
     * is null.
     */
    private RelativeLayout mCurrentRelativeLayout;
    /**
     * Label views per page, filled by setLabelData and trimmed by the delete dialog; getAllLabel
     * walks this map.
     */
    private Map<RelativeLayout, List<LabelView>> mLabelViewMap = new HashMap<>();
    /**
     * Page position to its RelativeLayout, set on first instantiation and never removed, so a
     * returning page reuses its views.
     */
    private Map<Integer, RelativeLayout> mParentMap = new HashMap<>();
    private Map<Integer, String> mPathMap = new HashMap<>();    //图片在本地的路径
    private Map<RelativeLayout, List<List<ImgLabelBean.ImageTagsBean>>> mRealeaseLabelBeanMap = new HashMap<>();    //可以直接发布的标签列表
    /**
     * Taken from the container in instantiateItem. onTouch casts it to RealeaseActivity, so the
     * pager must be hosted by that activity.
     */
    private Context mContext;
    private AlertDialog mDelDialog;

    public EditorImgViewPagerAdapter(List<LocalPicBean> selectedList) {
        mSelectedList = selectedList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mSelectedList == null ? 0 : mSelectedList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mContext = container.getContext();
        // A page shown before comes back with its own container (the page's root), so its labels
        // stay on screen and in getAllLabel.
        if (mParentMap.get(position) != null) {
            container.addView(mParentMap.get(position));
            return mParentMap.get(position);
        }
        // Inflated without a parent so that container.addView below attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_editor_image_viewpager, null);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Touches on the image drive label placement, as handled in onTouch.
        imageView.setOnTouchListener(this);
        relativeLayout.setOnClickListener(this);
        GlideUtils.load(imageView, mSelectedList.get(position).path);
        container.addView(view);
        mParentMap.put(position, relativeLayout);
        // A page's first instantiation registers its container with an empty outer list. A page
        // shown without labels therefore still yields an empty entry from getAllLabel.
        mRealeaseLabelBeanMap.put(relativeLayout, new ArrayList<List<ImgLabelBean.ImageTagsBean>>());
        mPathMap.put(position, mSelectedList.get(position).path);
        Log.d(TAG, "relativeLayout = " + relativeLayout);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. The cached layout and its labels stay in the maps for when the
        // page comes back.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                Log.d(TAG, "setPointAt x = " + x + " y = " + y);
                // Consuming ACTION_DOWN is what lets this view receive the later ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // Coordinates must match exactly, so any movement, such as a swipe to another
                // page, is not taken as a tap.
                if (event.getX() == x && event.getY() == y) {
                    // The image's parent is the page's RelativeLayout, and setLabelData and
                    // addImageTagsBean expect the image to be that layout's first child.
                    mCurrentRelativeLayout = (RelativeLayout) v.getParent();

                    AddSingleLabelFragment fragment = new AddSingleLabelFragment();
                    ((RealeaseActivity) mContext).switchFragment(fragment);
                    ((RealeaseActivity) mContext).hideFragment(SlideSelectImageFragment.class.getSimpleName());
                }
                return false;
        }
        return false;
    }


    /**
     * Adds one LabelView holding every given label to the last tapped page. A null or empty list,
     * or no tapped page, leaves everything unchanged.
     */
    public void setLabelData(List<LabelBean> labelList) {
        if (labelList != null && labelList.size() > 0 && mCurrentRelativeLayout != null) {
            LabelView labelView = new LabelView(mCurrentRelativeLayout.getContext());
            labelView.setOnLabelViewLongClick(this);
            mCurrentRelativeLayout.addView(labelView);
            for (LabelBean bean : labelList) {
                labelView.addLabelBean(bean);
            }

            ImageView imageView = (ImageView) mCurrentRelativeLayout.getChildAt(0);
            // The tap point becomes fractions of the image's measured size; for example, a tap at
            // x=270 on a 1080-pixel-wide image gives 0.25.
            labelView.setPercentXY(x / imageView.getMeasuredWidth(), y / imageView.getMeasuredHeight());
            // The page's list is created with its first label and put back into the map after each
            // addition.
            List<LabelView> labelViews = mLabelViewMap.get(mCurrentRelativeLayout);
            if (labelViews == null) {
                labelViews = new ArrayList<>();
            }
            labelViews.add(labelView);
            mLabelViewMap.put(mCurrentRelativeLayout, labelViews);
        }
    }

    /**
     * Turns one LabelBean into a type tag and a value tag that share style, relationId and
     * position (and location for addresses), and appends both to the list.
     */
    private void addImageTagsBean(LabelBean labelBean, RelativeLayout relativeLayout, List<ImgLabelBean.ImageTagsBean> imageTagsBeenList) {
        ImgLabelBean.ImageTagsBean typeTag = new ImgLabelBean.ImageTagsBean();
        ImgLabelBean.ImageTagsBean valueTag = new ImgLabelBean.ImageTagsBean();

        typeTag.angle = labelBean.style;
        typeTag.id = 0;
        typeTag.relationId = labelBean.relationId;
        typeTag.name = labelBean.type;        //type

        valueTag.angle = labelBean.style;
        valueTag.id = 0;
        valueTag.relationId = labelBean.relationId;
        // Concatenation turns obj into text; a null obj becomes the text null.
        valueTag.name = labelBean.obj + "";//obj

        ImgLabelBean.ImageTagsBean.PositionBean positionBean = new ImgLabelBean.ImageTagsBean.PositionBean();
        ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
        // The label's x and y are divided by the image's measured size, so a label at x=540 on a
        // 1080-pixel-wide image gets 0.5.
        positionBean.x = labelBean.x / imageView.getMeasuredWidth();
        positionBean.y = labelBean.y / imageView.getMeasuredHeight();
        // Both tags share one PositionBean object, so a change to one tag's position shows in the
        // other.
        typeTag.position = positionBean;
        valueTag.position = positionBean;
        Log.d(TAG, "positionBean.x = " + positionBean.x + " positionBean.y = " + positionBean.y);

        ImgLabelBean.ImageTagsBean.LocationBean locationbean = new ImgLabelBean.ImageTagsBean.LocationBean();
        // Without a tip, the location keeps its default coordinates.
        if (labelBean.tip != null) {
            locationbean.latitude = labelBean.tip.getPoint().getLatitude();
            locationbean.longitude = labelBean.tip.getPoint().getLongitude();
        }

        // ADDRESS yields location/destination plus the shared location, PRICE yields
        // currency/price, and any other tag yields brand/goods.
        if (LabelEnum.ADDRESS == labelBean.tag) {
            typeTag.type = "location";        //location
            valueTag.type = "destination"; //destination
            typeTag.location = locationbean;
            valueTag.location = locationbean;
        } else if (LabelEnum.PRICE == labelBean.tag) {
            typeTag.type = "currency";
            valueTag.type = "price";
        } else {//brand
            typeTag.type = "brand";        //brand
            valueTag.type = "goods";       //goods
        }
        imageTagsBeenList.add(typeTag);
        imageTagsBeenList.add(valueTag);
    }

    @Override
    public void onLabelViewTagClick(String content, LabelEnum labelEnum, List<LabelBean> labels) {
    }

    @Override
    public void onLabelChangeStyle(final RelativeLayout parant, final LabelView view, int style) {
    }

    @Override
    public void onLabelViewLongClick(final RelativeLayout parant, final LabelView view, List<LabelBean> labels) {
        // Built per long click so the confirm button removes the label that was pressed
        mDelDialog = new AlertDialog.Builder(parant.getContext())
                .setMessage("确定删除该标签？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view also leaves mLabelViewMap, so getAllLabel no longer publishes
                        // it.
                        if (parant != null) {
                            if (view != null) {
                                parant.removeView(view);
                            }
                        }
                        List<LabelView> labelViews = mLabelViewMap.get(parant);
                        if (labelViews != null) {
                            labelViews.remove(view);
                        }
                    }
                })
                .create();
        mDelDialog.show();
    }

    /**
     * Appends one LabelView's tag list to the page's outer list, creating the outer list when the
     * page has no entry or a null one.
     */
    public void addRealeaseLabelBeanList(RelativeLayout relativeLayout, List<ImgLabelBean.ImageTagsBean> imgLabels) {
        if (!mRealeaseLabelBeanMap.containsKey(relativeLayout)) {
            List<List<ImgLabelBean.ImageTagsBean>> list = new ArrayList<>();
            list.add(imgLabels);
            mRealeaseLabelBeanMap.put(relativeLayout, list);
        } else {
            List<List<ImgLabelBean.ImageTagsBean>> lists = mRealeaseLabelBeanMap.get(relativeLayout);
            if (lists == null) {
                lists = new ArrayList<>();
            }
            lists.add(imgLabels);
            mRealeaseLabelBeanMap.put(relativeLayout, lists);
        }
    }


    /**
     * Returns one entry per page, in page order, each holding one tag list per LabelView (null for
     * a page never shown). Each call converts a page's label views afresh, so a second call (a
     * publish tried again) returns every label once.
     */
    public List<List<List<ImgLabelBean.ImageTagsBean>>> getAllLabel() {
        for (RelativeLayout relativeLayout : mLabelViewMap.keySet()) {
            Log.d(TAG, "111 relativeLayout = " + relativeLayout);
            // Resetting the entry before refilling discards the lists an earlier call built for
            // this page.
            mRealeaseLabelBeanMap.put(relativeLayout, new ArrayList<List<ImgLabelBean.ImageTagsBean>>());
            List<LabelView> labelViewList = mLabelViewMap.get(relativeLayout);
            // A page whose labels were all deleted has an empty LabelView list and so gets an
            // empty outer list.
            for (LabelView labelView : labelViewList) {
                if (labelView != null) {
                    List<LabelBean> labelBeenList = labelView.getLabelBeanList();
                    // 转成realeaseLabelList
                    List<ImgLabelBean.ImageTagsBean> imageTagsBeenList = new ArrayList<>();
                    for (LabelBean labelBean : labelBeenList) {
                        addImageTagsBean(labelBean, relativeLayout, imageTagsBeenList);
                    }
                    addRealeaseLabelBeanList(relativeLayout, imageTagsBeenList);
                }
            }
        }
        List<List<List<ImgLabelBean.ImageTagsBean>>> lists = new ArrayList<>();
        // Walking positions rather than map keys gives page order, since HashMap keys keep no
        // order.
        for (int i = 0; i < getCount(); i++) {
            lists.add(mRealeaseLabelBeanMap.get(mParentMap.get(i)));
        }
        return lists;
    }

}
