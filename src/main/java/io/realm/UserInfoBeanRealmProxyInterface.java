package io.realm;

/**
 * Declares matching get and set accessors for every field of a user record, each pair named
 * realmGet$ or realmSet$ followed by the field name, with the setter taking exactly the type its
 * getter returns. Thirteen fields are strings: username, sessionid, nickname, realName, phone,
 * moodQuotes, sex, province, city, boundState, headImage, config and unionid. Eleven are ints: id,
 * age, birthday, grade and the seven counts from fansTotal to tagTotal. isFollow is the only
 * boolean, and birthday is held as an int.
 */
public interface UserInfoBeanRealmProxyInterface {
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$sessionid();
    public void realmSet$sessionid(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$realName();
    public void realmSet$realName(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$moodQuotes();
    public void realmSet$moodQuotes(String value);
    public String realmGet$sex();
    public void realmSet$sex(String value);
    public int realmGet$age();
    public void realmSet$age(int value);
    public int realmGet$birthday();
    public void realmSet$birthday(int value);
    public int realmGet$grade();
    public void realmSet$grade(int value);
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$boundState();
    public void realmSet$boundState(String value);
    public int realmGet$fansTotal();
    public void realmSet$fansTotal(int value);
    public int realmGet$followTotal();
    public void realmSet$followTotal(int value);
    public int realmGet$followBoardTotal();
    public void realmSet$followBoardTotal(int value);
    public int realmGet$boardsTotal();
    public void realmSet$boardsTotal(int value);
    public int realmGet$notesTotal();
    public void realmSet$notesTotal(int value);
    public int realmGet$voucherTotal();
    public void realmSet$voucherTotal(int value);
    public int realmGet$tagTotal();
    public void realmSet$tagTotal(int value);
    public String realmGet$headImage();
    public void realmSet$headImage(String value);
    public boolean realmGet$isFollow();
    public void realmSet$isFollow(boolean value);
    public String realmGet$config();
    public void realmSet$config(String value);
    public String realmGet$unionid();
    public void realmSet$unionid(String value);
}
