/*
 * Serializable holder for a note being published: its text, image addresses and their tags, a
 * custom topic, and the chosen default topic, official tag and scene.
 */
package com.lanledor.letgotips.bean;

import java.io.Serializable;

public class RequestRealeaseNoteBean implements Serializable {

    public String content;//内容
    public String imageList;//图片地址
    public String imageTags;//图片地址标签
    public String customTopic;//自定义话题
    public TopicBean.TopicDefault topicTag;//默认话题
    public OfficialTagsBean.TagInfo offcialTag;//官方标签
    public GuideSceneListBean.SceneInfo scene;//景点
}
