package com.lanledor.letgotips.bean;

import android.text.TextUtils;

/**
 * A picture on the device, by its file path. Two beans with the same path are the same picture,
 * so a selection still matches after the pictures are read again.
 */
public class LocalPicBean {
    public String path;

    @Override
    public boolean equals(Object o) {
        return o instanceof LocalPicBean && TextUtils.equals(((LocalPicBean) o).path, path);
    }
}
