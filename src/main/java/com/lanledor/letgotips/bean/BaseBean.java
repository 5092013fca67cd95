/*
 * Envelope fields shared by every response class in this package that extends it.
 */
package com.lanledor.letgotips.bean;

public class BaseBean {

    public boolean flag;
    public int stateCode;
    public String message;

}
