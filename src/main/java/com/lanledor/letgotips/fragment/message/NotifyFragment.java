package com.lanledor.letgotips.fragment.message;

/**
 * 通知消息列表
 */
public class NotifyFragment extends MessageListFragment {
}
