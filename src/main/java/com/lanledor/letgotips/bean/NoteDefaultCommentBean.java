/*
 * Response wrapper whose data is one NoteBean.NoteInfo record, not a list.
 */
package com.lanledor.letgotips.bean;

public class NoteDefaultCommentBean extends BaseBean{

    public NoteBean.NoteInfo data;
}
