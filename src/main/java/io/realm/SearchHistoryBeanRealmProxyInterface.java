package io.realm;

/**
 * Declares getter and setter pairs for three fields: a String content, an int type and a long
 * date.
 */
public interface SearchHistoryBeanRealmProxyInterface {
    public String realmGet$content();
    public void realmSet$content(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public long realmGet$date();
    public void realmSet$date(long value);
}
