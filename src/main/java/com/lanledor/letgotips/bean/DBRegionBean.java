/*
 * Values are set on a Builder through chained setters, and build copies all eight into a new bean.
 * Fields left unset keep Java defaults, so a region built without parent_id, longitude or latitude
 * has 0, 0.0 and 0.0. The bean's fields stay public and writable after it is built.
 */
package com.lanledor.letgotips.bean;

/**
 * A row of the common DB's region table (levels 2 to 4, linked by parent_id), made with its
 * Builder.
 */
public class DBRegionBean {
    public int id;
    public String name;
    /**
     * This holds another row's id; the bean does not look that row up.
     */
    public int parent_id;
    public int level;
    public String image;
    public String detailed;
    /**
     * Longitude comes before latitude here, while LabelBean.Point takes latitude first.
     */
    public double longitude;
    public double latitude;

    /**
     * The constructor is private, so only Builder.build creates beans.
     */
    private DBRegionBean(Builder builder) {
        id = builder.id;
        name = builder.name;
        parent_id = builder.parent_id;
        level = builder.level;
        image = builder.image;
        detailed = builder.detailed;
        longitude = builder.longitude;
        latitude = builder.latitude;
    }

    public static class Builder {
        private int id;
        private String name;
        private int parent_id;
        private int level;
        private String image;
        private String detailed;
        private double longitude;
        private double latitude;

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder parent_id(int parent_id) {
            this.parent_id = parent_id;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder detailed(String detailed) {
            this.detailed = detailed;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        /**
         * A new bean is made on every call from the values set so far.
         */
        public DBRegionBean build() {
            return new DBRegionBean(this);
        }
    }
}
