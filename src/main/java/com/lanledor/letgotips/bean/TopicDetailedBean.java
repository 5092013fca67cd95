/*
 * Response body for one topic's details: id, name, counts, images and follow state.
 */
package com.lanledor.letgotips.bean;

/**
 * 话题详情
 */
public class TopicDetailedBean extends BaseBean {

    public TopicDetailedInfo data;

    /**
     * Non-static inner class, so each instance belongs to an enclosing TopicDetailedBean.
     */
    public class TopicDetailedInfo{
        public int id;
        public String name;
        public int tipsTotal;
        public int noteTotal;
        public int fansTotal;
        public String images;
        public boolean isFollow;
    }
}
