package com.lanledor.letgotips.helper;

import android.text.TextUtils;

import java.util.LinkedList;

/**
 * 单例类
 * 图片队列存储器
 */

public class ImageQueueHelper {
    private static volatile ImageQueueHelper mQueueHelper;
    private static LinkedList<String> mQueue;

    /**
     * Returns the shared queue itself, not the helper, so every caller works on one LinkedList.
     */
    public static LinkedList<String> getInstance() {
        if (mQueueHelper == null) {
            synchronized (ImageQueueHelper.class) {
                if (mQueueHelper == null) {
                    // The queue exists before the helper is published, so no caller sees it null.
                    initQueue();
                    mQueueHelper = new ImageQueueHelper();
                }
            }
        }
        return mQueue;
    }

    private static void initQueue(){
        mQueue = new LinkedList<String>();
        // Drains the queue until the first null or empty string. On a newly created list, poll
        // returns null at once.
        while (!TextUtils.isEmpty(mQueue.poll())){

        }
    }
}
