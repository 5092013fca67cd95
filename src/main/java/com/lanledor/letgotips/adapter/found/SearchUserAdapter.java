package com.lanledor.letgotips.adapter.found;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.FollowHelper;
import com.lanledor.letgotips.helper.Type;
import com.lanledor.letgotips.utils.GlideUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * User search rows with a follow toggle. Each user keeps one FollowHelper for as long as this
 * adapter lives, and each bind hands it the button the user's row shows now.
 */
public class SearchUserAdapter extends CommonAdapter<UserInfoBean> {
    /**
     * Keyed by UserInfoBean, so its equals and hashCode decide which users share a helper.
     */
    private Map<UserInfoBean,FollowHelper> mMap=new HashMap<>();

    public SearchUserAdapter(Context context, List<UserInfoBean> datas) {
        super(context, R.layout.item_search_uesr, datas);
    }

    @Override
    public void convert(ViewHolder holder, final UserInfoBean data, int position) {
        final Button btn_follow = holder.getView(R.id.btn_follow);
        holder.setText(R.id.tv_name,data.realmGet$nickname());
        ImageView iv_result = holder.getView(R.id.iv_result);
        GlideUtils.loadCircle(iv_result,data.realmGet$headImage(),R.drawable.ic_common_avater,R.drawable.ic_common_avater);

        holder.setText(R.id.tv_count,data.realmGet$notesTotal()+"篇笔记 "+data.realmGet$fansTotal()+"粉丝");
        // Button text follows the bean's follow flag: "unfollow" when followed, "follow"
        // otherwise. A user already toggled here takes the text of the helper's state instead.
        if(data.realmGet$isFollow()){
            btn_follow.setText("取关");
        }
        else {
            btn_follow.setText("关注");
        }
        if(mMap.containsKey(data)){
            mMap.get(data).setButton(btn_follow);
        }
        btn_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later taps reuse the stored helper, which acts on this binding's button, instead
                // of building a new one from the bean's initial follow flag.
                if(mMap.containsKey(data)){
                    FollowHelper helper=mMap.get(data);
                    helper.operation();
                }
                else {
                    // The first tap creates the helper with the button from this binding and
                    // records it for this user.
                    FollowHelper helper=new FollowHelper(data.realmGet$id(),data.realmGet$isFollow(),btn_follow, Type.USER);
                    helper.operation();
                    mMap.put(data,helper);
                }

            }
        });

    }


}
