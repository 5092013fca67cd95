package com.lanledor.letgotips.bean;

import io.realm.RealmObject;

/**
 * Stored by Realm. There is no primary key, so identical entries can coexist.
 */
public class SearchHistoryBean extends RealmObject {

    public int type;
    public String content;//内容
    public long date;

}
