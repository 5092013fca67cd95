/*
 * Response made of sections. Each DataBean pairs a type string with a list of FoundHomeDefault
 * items. FoundHomeDefault is one flat class with descriptive text, images, five extensions, three
 * counts, author and follow data, coordinates, title and redirectUrl.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class FoundHomeBean extends BaseBean{

    public List<DataBean> data;

    public static class DataBean{

        public String type;
        public List<FoundHomeDefault> data;

        public static class FoundHomeDefault {
            public int id;
            public String name;
            public String detailed;
            public String image;
            public String images;
            public String extension1;
            public String extension2;
            public String extension3;
            public String extension4;
            public String extension5;
            public int fansTotal;
            public int noteTotal;
            public int tipsTotal;
            public int authorId;
            public String authorName;
            public String authorHeadImg;
            public boolean isFollow;
            public boolean onlySeenMyself;
            /**
             * longitude and latitude are ints here, while CircleDetailedInfoBean uses floats, so
             * fractional degrees cannot be held in this class.
             */
            public int longitude;
            public int latitude;
            public String title;
            public String redirectUrl;
        }
    }
}
