package com.lanledor.letgotips.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm persists this class, and Serializable lets the same object also go through Java
 * serialization.
 */
public class UserInfoBean extends RealmObject implements Serializable {

    /**
     * Realm primary key: no two stored users can share an id.
     */
    @PrimaryKey
    public int id;
    public boolean isFollow;//是否关注
    public String username;//用户名
    public String nickname;//昵称
    public String headImage;//用户头像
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
    public int birthday;
    public String city;
    public String config;
    public String province;
    public String realName;
    public String sex;
    public String unionid;
    public String phone;
    public String boundState;
    public String moodQuotes;

}
