/*
 * Response wrapper for a single note. Its DataBean holds title, author, counts, image list, tag,
 * topic and scene ids, and comments.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class NoteDetailedBean extends BaseBean{

    public DataBean data;

    /**
     * Unlike NoteBean.NoteInfo, DataBean is not Serializable and has no isPraise or shareUrl
     * fields.
     */
    public static class DataBean{

        public int id;
        public String title;
        public long createAt;
        public int authorId;
        public String authorName;
        public String authorHeadImg;
        public String content;
        public String imageTags;
        /**
         * Uses the top-level ImgInfoBean, whereas NoteBean.NoteInfo uses its own nested
         * ImgListBean.
         */
        public List<ImgInfoBean> imgList;
        public int likesTotal;
        public int favsTotal;
        public int tagId;
        public int tipsTotal;
        public String images;
        public boolean isMark;
        public int topicId;
        public int sceneId;
        public int commentTotal;
        public List<CommentBean> commentList;
    }
}
