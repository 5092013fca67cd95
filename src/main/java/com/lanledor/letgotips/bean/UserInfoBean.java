/*
 * Holds one user's profile, follow state, counters, session token and personal details as a Realm
 * object keyed by id, and is also Serializable. Each of its 25 public fields has a
 * realmGet$/realmSet$ pair that reads or writes that field directly and does nothing else, which
 * is how the class meets the proxy interface it implements. A new field needs a new pair in the
 * same style. The search and user-list responses in this package carry lists of this type.
 */
package com.lanledor.letgotips.bean;

import io.realm.RealmObject;
import io.realm.UserInfoBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class UserInfoBean extends RealmObject implements Serializable, UserInfoBeanRealmProxyInterface {

    /**
     * Primary key of the Realm table, so each stored row has its own id; an unset id is 0, and 0
     * is itself a key value.
     */
    @PrimaryKey
    public int id;
    /**
     * Primitive flags and counters start at false or 0, so an unset value reads the same as a real
     * false or zero.
     */
    public boolean isFollow;//是否关注
    public String username;//用户名
    public String nickname;//昵称
    public String headImage;//用户头像
    /**
     * The session token lives in the same object, so it goes wherever the profile is stored or
     * serialized.
     */
    public String sessionid;//用户token
    public int grade;//等级
    public int tagTotal;//标签数
    public int followBoardTotal;//关注的攻略版数
    public int followTotal;//关注数
    public int fansTotal;//粉丝数
	public int boardsTotal;//攻略版数
	public int notesTotal;//笔记数
	public int voucherTotal;//代金劵数
    public int age;
    /**
     * birthday is an int, not a date type, and its accessors pass it through unchanged.
     */
    public int birthday;
    public String city;
    public String config;
    public String province;
    public String realName;
    public String sex;
    public String unionid;
    public String phone;
    /**
     * boundState and the other string fields are plain text; nothing in this class parses them or
     * limits their values.
     */
    public String boundState;
    public String moodQuotes;

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String value) {
        this.username = value;
    }

    /**
     * No accessor here checks its argument: null, empty or repeated values are stored exactly as
     * given.
     */
    @Override
    public String realmGet$sessionid() {
        return sessionid;
    }

    @Override
    public void realmSet$sessionid(String value) {
        this.sessionid = value;
    }

    /**
     * The id pair writes the primary-key field like any other field; this class does no uniqueness
     * check.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String value) {
        this.nickname = value;
    }

    @Override
    public String realmGet$realName() {
        return realName;
    }

    @Override
    public void realmSet$realName(String value) {
        this.realName = value;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }

    @Override
    public String realmGet$moodQuotes() {
        return moodQuotes;
    }

    @Override
    public void realmSet$moodQuotes(String value) {
        this.moodQuotes = value;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public void realmSet$sex(String value) {
        this.sex = value;
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public void realmSet$age(int value) {
        this.age = value;
    }

    @Override
    public int realmGet$birthday() {
        return birthday;
    }

    @Override
    public void realmSet$birthday(int value) {
        this.birthday = value;
    }

    @Override
    public int realmGet$grade() {
        return grade;
    }

    @Override
    public void realmSet$grade(int value) {
        this.grade = value;
    }

    @Override
    public String realmGet$province() {
        return province;
    }

    @Override
    public void realmSet$province(String value) {
        this.province = value;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String value) {
        this.city = value;
    }

    @Override
    public String realmGet$boundState() {
        return boundState;
    }

    @Override
    public void realmSet$boundState(String value) {
        this.boundState = value;
    }

    @Override
    public int realmGet$fansTotal() {
        return fansTotal;
    }

    @Override
    public void realmSet$fansTotal(int value) {
        this.fansTotal = value;
    }

    @Override
    public int realmGet$followTotal() {
        return followTotal;
    }

    @Override
    public void realmSet$followTotal(int value) {
        this.followTotal = value;
    }

    @Override
    public int realmGet$followBoardTotal() {
        return followBoardTotal;
    }

    @Override
    public void realmSet$followBoardTotal(int value) {
        this.followBoardTotal = value;
    }

    @Override
    public int realmGet$boardsTotal() {
        return boardsTotal;
    }

    @Override
    public void realmSet$boardsTotal(int value) {
        this.boardsTotal = value;
    }

    @Override
    public int realmGet$notesTotal() {
        return notesTotal;
    }

    @Override
    public void realmSet$notesTotal(int value) {
        this.notesTotal = value;
    }

    @Override
    public int realmGet$voucherTotal() {
        return voucherTotal;
    }

    @Override
    public void realmSet$voucherTotal(int value) {
        this.voucherTotal = value;
    }

    @Override
    public int realmGet$tagTotal() {
        return tagTotal;
    }

    @Override
    public void realmSet$tagTotal(int value) {
        this.tagTotal = value;
    }

    @Override
    public String realmGet$headImage() {
        return headImage;
    }

    @Override
    public void realmSet$headImage(String value) {
        this.headImage = value;
    }

    /**
     * isFollow is kept with the profile, so a stored object holds the follow state it had when it
     * was last written.
     */
    @Override
    public boolean realmGet$isFollow() {
        return isFollow;
    }

    @Override
    public void realmSet$isFollow(boolean value) {
        this.isFollow = value;
    }

    @Override
    public String realmGet$config() {
        return config;
    }

    @Override
    public void realmSet$config(String value) {
        this.config = value;
    }

    @Override
    public String realmGet$unionid() {
        return unionid;
    }

    @Override
    public void realmSet$unionid(String value) {
        this.unionid = value;
    }
}
