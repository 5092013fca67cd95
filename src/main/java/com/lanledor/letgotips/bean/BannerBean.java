/*
 * Plain banner item, not a response wrapper, holding image, title and redirectUrl.
 */
package com.lanledor.letgotips.bean;

public class BannerBean {

    public String image;
    public String title;
    public String redirectUrl;
}
