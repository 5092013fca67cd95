/*
 * Response wrapper whose data is a list of CircleDetailedInfoBean records.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class CircleInfoBean extends BaseBean{

    public List<CircleDetailedInfoBean> data;
}
