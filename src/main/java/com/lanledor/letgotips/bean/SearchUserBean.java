/*
 * Search response body: a BaseBean carrying a list of UserInfoBean.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class SearchUserBean extends BaseBean {

    public List<UserInfoBean> data;
}
