/*
 * Realm-stored search history entry holding a type, the searched text and a long date value. Each
 * realmGet$/realmSet$ method reads or writes its own field directly, which is how the class meets
 * the proxy interface it implements.
 */
package com.lanledor.letgotips.bean;

import io.realm.RealmObject;
import io.realm.SearchHistoryBeanRealmProxyInterface;

public class SearchHistoryBean extends RealmObject implements SearchHistoryBeanRealmProxyInterface {

    public int type;
    public String content;//内容
    public long date;

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String value) {
        this.content = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(long value) {
        this.date = value;
    }
}
