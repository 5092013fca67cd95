package com.lanledor.letgotips.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索话题
 */
public class TopicBean extends BaseBean {

    public List<TopicDefault> data;

    /**
     * RequestRealeaseNoteBean holds one of these as topicTag, so it must stay Serializable for
     * that bean to serialize.
     */
    public static class TopicDefault implements Serializable {
        public String name;//话题名
        public int id;//话题id
        public int tipsTotal;//攻略数
        public int noteTotal;//笔记数
        public String indexImage;//首页图片
        public String images;//话题多张图片
        public int authorId;   //创建人id
        public String authorName;//创建者name
        public String authorHeadImg;//创建人头像
        public int fansTotal;//粉丝数
        public String shareUrl;//分享路径
        public boolean isFollow;//是否关注

    }
}
