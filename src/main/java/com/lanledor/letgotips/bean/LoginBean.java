/*
 * Response wrapper whose data is a single UserInfoBean record.
 */
package com.lanledor.letgotips.bean;

public class LoginBean extends BaseBean {

   public UserInfoBean data;

}
