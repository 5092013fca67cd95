/*
 * Response wrapper whose data holds one AlbumInfo record, not a list.
 */
package com.lanledor.letgotips.bean;

public class AbumDetailedBean extends BaseBean{

    public AlbumInfoBean.AlbumInfo data;

}
