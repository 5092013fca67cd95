package com.lanledor.letgotips.bean;

/**
 * One label on a picture. tag says its kind; type and obj are its two halves (brand and goods,
 * currency and price, place and destination), which EditorImgViewPagerAdapter sends as a pair of
 * tags. x and y are the label's point in pixels of the picture (LabelView.setPercentXY fills them);
 * tip is the picked place of an ADDRESS label.
 */
public class LabelBean {
    public LabelEnum tag;
    public String type;
    public String obj;
    public int style;
    public int relationId;
    public float x;
    public float y;
    public Tip tip;

    /**
     * A picked place and its point on the map.
     */
    public static class Tip {
        private Point point;

        public Tip(double latitude, double longitude) {
            point = new Point(latitude, longitude);
        }

        public Point getPoint() {
            return point;
        }
    }

    public static class Point {
        private double latitude;
        private double longitude;

        public Point(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
