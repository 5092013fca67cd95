/*
 * Callback through which a database operation's CommonDBState is reported.
 */
package com.lanledor.letgotips.callBack;

import com.lanledor.letgotips.bean.CommonDBState;

/**
 * 通用数据库回调
 */
public interface OnCommonDBStateListener {
    void onCommonDBState(CommonDBState state);
}
