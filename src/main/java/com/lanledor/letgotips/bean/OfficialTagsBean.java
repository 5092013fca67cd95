/*
 * Response wrapper with a list of TagInfo records. Each TagInfo is a Serializable id, name and
 * image.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;
import java.util.List;

public class OfficialTagsBean extends BaseBean{

   public List<TagInfo> data;

   public static class TagInfo implements Serializable{
      public int id;
      public String name;
      public String image;
   }

}
