/*
 * Response wrapper whose data is a list of MessageBean entries.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class MessageListBean extends BaseBean{

    public List<MessageBean> data;
}
