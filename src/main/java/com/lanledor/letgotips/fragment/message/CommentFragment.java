package com.lanledor.letgotips.fragment.message;

/**
 * 评论消息列表
 */
public class CommentFragment extends MessageListFragment {
}
