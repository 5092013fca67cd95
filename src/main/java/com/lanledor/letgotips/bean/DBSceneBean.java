/*
 * Serializable scene record set through its four-argument constructor. Declaring that constructor
 * removes the default no-argument one, and the fields stay public and mutable afterwards.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;

public class DBSceneBean implements Serializable {

    public DBSceneBean(int id, String name, String detailed, int orderindex) {
        this.id = id;
        this.name = name;
        this.detailed = detailed;
        this.orderindex = orderindex;
    }

    public int id;
    public String name;
    public String detailed;
    public int orderindex;
}
