/*
 * Maps label-layout keys 101 to 112 to a style index from 0 to 3, in groups of four constants for
 * one, two or three labels. getRequestStyle finds a key by scanning values() in order, and
 * getDefaultStyle picks a style from a label count.
 */
package com.lanledor.letgotips.bean;

public enum RequestLabelBean {
    /**
     * Values repeat across groups (keys 104, 108 and 110 all give 0), so a value alone does not
     * identify a constant.
     */
    ONE_RIGHT_BOTTOM_SPAN_STYLE_ANGLE(104, 0),
    ONE_LEFT_BOTTOM_SPAN_STYLE_ANGLE(103, 1),
    ONE_LEFT_STYLE_ANGLE(101, 2),
    ONE_RIGHT_STYLE_ANGLE(102, 3),
    TWO_RIGHT_SPAN_STYLE_ANGLE(108, 0),
    TWO_LEFT_SPAN_STYLE_ANGLE(107, 1),
    TWO_LEFT_STYLE_ANGLE(105, 2),
    TWO_RIGHT_STYLE_ANGLE(106, 3),
    THREE_RIGHT_STYLE_ANGLE(110, 0),
    THREE_LEFT_SPAN_RIGHT_TWO_SPAN_STYLE_ANGLE(112, 1),
    THREE_LEFT_TWO_SPAN_RIGHT_SPAN_STYLE_ANGLE(111, 2),
    THREE_LEFT_STYLE_ANGLE(109, 3);

    private int key;
    private int value;

    RequestLabelBean(int key, int value) {
        this.key = key;
        this.value = value;
    }


    public int getValue() {
        return value;
    }

    public int getKey() {
        return key;
    }

    /**
     * 获取默认标签样式
     *
     * @param labels numbers
     * @return label data
     */
    public static int getDefaultStyle(int labels) {
        int request;
        // Counts 1 and 2 both give 2 and count 3 gives 3; any other count, such as 0 or a
        // negative, falls to the default and gives 0.
        switch (labels) {
            case 1:
                request = ONE_LEFT_STYLE_ANGLE.getValue();
                break;
            case 2:
                request = TWO_LEFT_STYLE_ANGLE.getValue();
                break;
            case 3:
                request = THREE_LEFT_STYLE_ANGLE.getValue();
                break;
            default:
                request = ONE_RIGHT_BOTTOM_SPAN_STYLE_ANGLE.getValue();
                break;
        }
        return request;
    }

    public static int getRequestStyle(int position) {
        for (RequestLabelBean c : RequestLabelBean.values()) {
            if (c.getKey() == position) {
                return c.getValue();
            }
        }
        // An unknown key, e.g. 100, gives the one-left style, value 2.
        return ONE_LEFT_STYLE_ANGLE.getValue();
    }


}
