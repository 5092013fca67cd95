package com.lanledor.letgotips.fragment.message;

/**
 * @我的消息列表
 */
public class AtFragment extends MessageListFragment {
}
