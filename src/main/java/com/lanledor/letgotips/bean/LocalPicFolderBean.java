package com.lanledor.letgotips.bean;

import android.text.TextUtils;

import java.util.List;

public class LocalPicFolderBean {

    public String path;
    public String name;
    public LocalPicBean cover;
    public List<LocalPicBean> images;

    /**
     * Matches only when o is a LocalPicFolderBean with an equal path. Any other type falls back to
     * identity comparison.
     */
    @Override
    public boolean equals(Object o) {
        try {
            LocalPicFolderBean bean = (LocalPicFolderBean) o;
            return TextUtils.equals(bean.path, this.path);
        }catch (ClassCastException e){
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
