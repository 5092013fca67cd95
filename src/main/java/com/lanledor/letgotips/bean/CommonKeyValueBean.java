/*
 * Plain mutable pair of a string key and a string value.
 */
package com.lanledor.letgotips.bean;

public class CommonKeyValueBean {

    public String key;
    public String value;
}
