package com.lanledor.letgotips.bean;

/**
 * Three plain constants without fields, in ordinal order NAME, PRICE, ADDRESS.
 */
public enum LabelEnum {

    NAME,
    PRICE,
    ADDRESS;

}
