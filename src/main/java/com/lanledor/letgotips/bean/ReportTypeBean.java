/*
 * Pair of a name and a type string, both set by its only constructor.
 */
package com.lanledor.letgotips.bean;

public class ReportTypeBean {

    public String name;
    public String type;

    public ReportTypeBean(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
