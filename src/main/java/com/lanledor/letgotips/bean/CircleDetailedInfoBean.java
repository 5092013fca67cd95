/*
 * Serializable record with id, name, detailed text, image, float logitude and latitude fields, and
 * five extension strings.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;

public class CircleDetailedInfoBean implements Serializable{

    public int id;
    public float logitude;
    public float latitude;
    public String name;
    public String detailed;
    public String image;
    public String extension1;
    public String extension2;
    public String extension3;
    public String extension4;
    public String extension5;
}
