/*
 * A Builder collects the values through chained setters, and build copies them into a new bean.
 * Fields never set keep Java defaults: 0 for id and null for the strings.
 */
package com.lanledor.letgotips.bean;

/**
 * A row of the common DB's brand table, made with its Builder.
 */
public class DBBrandBean {
    public int id;
    public String displayName;
    public String realName;
    public String image;
    public String link;

    /**
     * The constructor is private, so beans are made only through Builder.build.
     */
    private DBBrandBean(Builder builder) {
        id = builder.id;
        displayName = builder.displayName;
        realName = builder.realName;
        image = builder.image;
        link = builder.link;
    }

    public static class Builder {
        private int id;
        private String displayName;
        private String realName;
        private String image;
        private String link;

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        public Builder displayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder realName(String realName) {
            this.realName = realName;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder link(String link) {
            this.link = link;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current values, so one builder can yield
         * several beans.
         */
        public DBBrandBean build() {
            return new DBBrandBean(this);
        }
    }
}
