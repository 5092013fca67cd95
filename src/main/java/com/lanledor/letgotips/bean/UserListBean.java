/*
 * Response body holding a list of users as UserInfoBean entries.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class UserListBean extends BaseBean {

    public List<UserInfoBean> data;
}
