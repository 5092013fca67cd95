/*
 * One comment. parentId and praiseTotal are boxed types, so they can hold null, unlike the
 * primitive fields, which default to zero or false.
 */
package com.lanledor.letgotips.bean;

public class CommentBean {

    public int id;
    public boolean isPraise;
    public int commentToContentId;
    public String commentType;
    public int authorId;
    public String authorName;
    public String authorHeadImg;
    public String content;
    public String images;
    public long createAt;
    public boolean deleteFlag;
    public Long parentId;
    public int replyToUserId;
    public String replyToUserName;
    public Integer praiseTotal;

}
