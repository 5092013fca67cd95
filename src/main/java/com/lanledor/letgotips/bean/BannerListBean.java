/*
 * Response wrapper whose data is a list of BannerBean items.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class BannerListBean extends BaseBean{

   public List<BannerBean> data;
}
