/*
 * Response wrapper with a list of AlbumInfo records. The outer class is not Serializable, but each
 * AlbumInfo is, so single records can be placed into Intent extras.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumInfoBean extends BaseBean{

    public List<AlbumInfo> data;

    public static class AlbumInfo implements Serializable {
        public int id;
        public String name;
        public String detailed;
        public String image;
        public int fansTotal;
        public int noteTotal;
        public int authorId;
        public String authorName;
        public String authorHeadImg;
        public boolean isFollow;
        public boolean onlySeenMyself;
        public String shareUrl;
    }

}
