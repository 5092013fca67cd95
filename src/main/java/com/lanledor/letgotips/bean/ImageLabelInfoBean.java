/*
 * One image label holding brand, name, currency, price, circle and address. Each setter assigns
 * one field and returns the same instance, so calls chain, as in new
 * ImageLabelInfoBean().name(n).price(9.5f).
 */
package com.lanledor.letgotips.bean;

public class ImageLabelInfoBean {

    public String brand;
    public String name;
    public String currency;
    /**
     * Stays 0 until price() is called. It is a float, so decimal amounts are approximate.
     */
    public float price;
    public String circle;
    public String address;

    public ImageLabelInfoBean brand(String brand) {
        this.brand = brand;
        return this;
    }

    public ImageLabelInfoBean name(String name) {
        this.name = name;
        return this;
    }

    public ImageLabelInfoBean currency(String currency) {
        this.currency = currency;
        return this;
    }

    public ImageLabelInfoBean price(float price) {
        this.price = price;
        return this;
    }

    public ImageLabelInfoBean circle(String circle) {
        this.circle = circle;
        return this;
    }

    public ImageLabelInfoBean address(String address) {
        this.address = address;
        return this;
    }

}
