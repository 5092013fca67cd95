/*
 * Paged-loading listener with a load-more trigger, a start hook and a finish hook that receives
 * the loaded list.
 */
package com.lanledor.letgotips.callBack;

import java.util.List;

public interface OnLoadMoreListener<T> {

    void onLoadMore();

    void onStart();

    void onFinish(List<T> list);
}
