/*
 * Response wrapper whose data is a list of UserInfoBean entries.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class FollowerBean extends BaseBean{

    public List<UserInfoBean> data;
}
