/*
 * Declares three constants, USER, TOPIC and BOARD, in that order.
 */
package com.lanledor.letgotips.helper;

public enum Type {
    USER, TOPIC, BOARD
}
