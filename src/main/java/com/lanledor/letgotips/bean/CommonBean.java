/*
 * Has the same envelope fields as BaseBean but stands alone, with data typed as Object.
 */
package com.lanledor.letgotips.bean;

/**
 * 通用bean类，用于Json反序列化
 *
 */

public class CommonBean {

    public boolean flag;
    public String message;
    public int stateCode;
    public Object data;

}
