/*
 * Serializable response wrapper with a list of SceneInfo records. SceneInfo declares only a
 * three-argument constructor, so it has no default no-argument constructor.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;
import java.util.List;

public class GuideSceneListBean extends BaseBean implements Serializable {

    public List<SceneInfo> data;

    public static class SceneInfo implements Serializable{
        public SceneInfo(int id, String name, String detailed) {
            this.id = id;
            this.name = name;
            this.detailed = detailed;
        }
        public int id;
        public String name;
        public String detailed;
    }
}
