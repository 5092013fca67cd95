/*
 * Serializable response wrapper holding a list of NoteInfo records. Each note carries author and
 * follow state, like, favourite, tip and comment counts, praise and mark flags, an image list and
 * embedded CommentBean entries. imageTags and images are plain strings, while imgList is a typed
 * list.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;
import java.util.List;

public class NoteBean extends BaseBean implements Serializable {

    public List<NoteInfo> data;

    public static class NoteInfo implements Serializable{
        public int id;
        public String title;
        public long createAt;
        public int authorId;
        public String authorName;
        public String authorHeadImg;
        public boolean isFollowUser;
        public String content;
        public String imageTags;
        public List<ImgListBean> imgList;
        public int likesTotal;
        public int favsTotal;
        public int tagId;
        public String images;
        public int topicId;
        public int tipsTotal;
        public boolean isPraise;
        public boolean isMark;
        public int sceneId;
        public int commentTotal;
        public List<CommentBean> commentList;
        public String shareUrl;

        /**
         * Has the same four fields as the top-level ImgInfoBean but is a separate nested type, so
         * the two are not interchangeable.
         */
        public static class ImgListBean implements Serializable{
            public int id;
            public String url;
            public int width;
            public int height;
        }
    }



}
