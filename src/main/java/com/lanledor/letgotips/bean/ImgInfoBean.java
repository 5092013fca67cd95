/*
 * Serializable image reference with id, url and integer width and height.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;

public class ImgInfoBean implements Serializable{

    public int id;
    public String url;
    public int width;
    public int height;
}
