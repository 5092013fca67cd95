/*
 * Response wrapper whose data is a list of CommentBean entries.
 */
package com.lanledor.letgotips.bean;

import java.util.List;

public class AllCommentBean extends BaseBean {

    public List<CommentBean> data;

}
