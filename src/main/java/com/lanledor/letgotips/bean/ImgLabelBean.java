/*
 * Holds image tags nested three lists deep. The innermost lists hold ImageTagsBean items with id,
 * angle, type, position point, name, location and relationId.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;
import java.util.List;

public class ImgLabelBean {

    /**
     * Reaching one tag takes three indexes, as in imageTags.get(i).get(j).get(k). Only the nested
     * types are Serializable, not ImgLabelBean itself.
     */
    public List<List<List<ImageTagsBean>>> imageTags;

    public static class ImageTagsBean implements Serializable {

        public int id;
        public int angle;
        public String type;
        public PositionBean position;
        public String name;
        public LocationBean location;
        public int relationId;

        public static class PositionBean implements Serializable {
            public double x;
            public double y;
        }

        public static class LocationBean implements Serializable {
            public double latitude;
            public double longitude;
        }
    }
}
