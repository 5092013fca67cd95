/*
 * Version-check response: data gives the download url, the version code and name, an update flag
 * and an update message.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;

public class VersionBean extends BaseBean {

    public VersionInfo data;

    public class VersionInfo implements Serializable{
        public String url;
        public int versionCode;
        public boolean isUpdate;
        public String updateMessage;
        public String versionName;
    }
}
