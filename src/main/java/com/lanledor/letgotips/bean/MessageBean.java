/*
 * One message with target, sender and recipient ids, the sender's name and avatar, a link, image,
 * title, content, and createAt as a long.
 */
package com.lanledor.letgotips.bean;

public class MessageBean  {

   public int id;
   public int targetId;
   public String targetType;
   public int fromId;
   public String fromName;
   public String fromHeadImg;
   public int toId;
   public String link;
   public String image;
   public String title;
   public String content;
   public long createAt;
}
