/*
 * Uploads a batch of local pictures one at a time to Qiniu storage and reports their URLs.
 * upload2QiNiu queues the pictures and asks GetUploadTokenApi for an upload token. tokenCallback
 * stores the token and calls startCycleUpload, which compresses the next queued picture and hands
 * it to the UploadManager with this helper as completion handler. complete turns each successful
 * key into a URL and starts the next picture, so uploads run in sequence and URLs come back in
 * queue order. When the URL count reaches the batch size, the compressed copies are deleted and
 * the listener gets the list.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreTia.utils.SiliCompressor;
import com.lanledor.letgotips.api.GetUploadTokenApi;
import com.lanledor.letgotips.bean.CommonBean;
import com.lanledor.letgotips.bean.LocalPicBean;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.callback.JavaBeanCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

/**
 * Des: 上传单张或者多张照片助手类
 */
public class UploadImageHelper implements UpCompletionHandler {
    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    private String mToken;
    private UploadManager mUploadManager;
    private List<String> mPaths;
    private List<String> mUrlList = new ArrayList<>();
    private OnUploadQiNiuListener mListener;
    private UploadManager mManager;
    private GetUploadTokenApi mGetUploadTokenApi;
    /**
     * Maps each source path to its upload key, sorted by path since it is a TreeMap.
     * Upload2QiNiuAsyn fills it and sort reads it to put URLs back in path order.
     */
    private Map<String, String> mKeyMap = new TreeMap<>();
    private List<LocalPicBean> mLocalPicBeanList;
    /**
     * Every compressed copy made by startCycleUpload; complete deletes the listed files when a
     * batch finishes.
     */
    private List<String> mCompressorPathList = new ArrayList<>();
    /**
     * Pictures still waiting to upload. startCycleUpload polls one per upload, and a failed upload
     * leaves the rest here until the next upload2QiNiu clears it.
     */
    private ConcurrentLinkedQueue<LocalPicBean>mQueue=new ConcurrentLinkedQueue<>();

    public UploadImageHelper(Context context) {
        mContext = context;
    }

    /**
     * Replaces any earlier batch and the URLs it got. The compressed copies of an earlier batch that
     * failed stay listed, so they are deleted when this one is done. An empty list does nothing, so
     * the listener is never called. Pictures are only uploaded once the token callback has a
     * non-empty token.
     */
    public void upload2QiNiu(List<LocalPicBean> pics, OnUploadQiNiuListener listener) {
        mLocalPicBeanList = pics;
        mListener = listener;
        mQueue.clear();
        mUrlList.clear();
        for(LocalPicBean bean:pics){
            mQueue.add(bean);
        }
        if (mQueue.size()>0) {
            if(mGetUploadTokenApi==null){
                mGetUploadTokenApi = new GetUploadTokenApi(mContext);
                mGetUploadTokenApi.setCallback(tokenCallback);
            }
            mGetUploadTokenApi.execute();
        }
    }

    private void startCycleUpload() {
        Log.d(TAG, "mQueue.size = " + mQueue.size());
        // Only one picture leaves the queue per call; the next one is taken when complete sees a
        // 200 response.
        LocalPicBean bean= mQueue.poll();
        if(bean!=null){
            // The upload sends the compressed copy, not the original path, and its path is
            // recorded so complete can delete the file later.
            String compressorPath = SiliCompressor.with(mContext).compressImageByFilePath(bean.path);
            mCompressorPathList.add(compressorPath);
            if(mManager==null){
                // If this system property is set, uploads go to that host through a fixed zone;
                // otherwise UploadManager's default configuration applies. The manager is built
                // once and then reused.
                String uploadHost = System.getProperty("letgotips.upload.host");
                mManager = uploadHost == null ? new UploadManager() : new UploadManager(
                        new Configuration.Builder().zone(new FixedZone(new String[]{uploadHost})).build());
            }
            // The key is the current time in milliseconds plus .png; the URL that complete builds
            // ends with this same key.
            String key = System.currentTimeMillis() + ".png";
            mManager.put(compressorPath, key, mToken, this, null);
        }else{
            if(mQueue.size()>0){
                startCycleUpload();
            }
        }
    }

    private void qiNiuUpload(String path) {

    }

    private void executeGetTokenApi() {
        if (mGetUploadTokenApi == null) {
            mGetUploadTokenApi = new GetUploadTokenApi(mContext);
            mGetUploadTokenApi.setCallback(tokenCallback);
        }
        mGetUploadTokenApi.execute();
    }

    /**
     * Stores the token, starts a fresh URL list and sends every path in mPaths at once through
     * Upload2QiNiuAsyn; it does nothing when mPaths is null or empty.
     */
    private void upload(String token) {
        if (mPaths != null && mPaths.size() > 0) {
            if (mUploadManager == null) {
                mUploadManager = new UploadManager();
            }
            mToken = token;
            mUrlList = new ArrayList<>();
            Upload2QiNiuAsyn asyn = new Upload2QiNiuAsyn(mUploadManager);
            asyn.execute(mPaths.toArray(new String[mPaths.size()]));
        }
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        // Only status 200 counts as success. Any other status shows a toast and skips
        // startCycleUpload, so the batch stops and the listener is not called.
        if (info.statusCode == 200) {
            // The public URL is the media base, taken from the system property or the default,
            // followed by the key.
            String qiniuUrl = System.getProperty("letgotips.media", "http://images.example/") + key;
            mUrlList.add(qiniuUrl);
            Log.d(TAG, "qiniu url = " + qiniuUrl);
            // The batch is done once every picture has a URL: with 3 pictures, the third 200
            // response makes both sizes 3.
            if (mUrlList.size() == mLocalPicBeanList.size()) {
                // 清除本地压缩的图片
                for(String path:mCompressorPathList){
                    File file=new File(path);
                    if(file.exists()){
                        file.delete();
                    }
                }
                if (mListener != null) {
                    // A copy, as mUrlList is cleared for the next batch.
                    mListener.onUploadSuccess(new ArrayList<>(mUrlList));
                }
                mUrlList.clear();
            }
            // Runs after each success, including the last. By then the queue is empty and poll
            // returns null, so nothing more is sent.
            startCycleUpload();
        } else {
            Toast.makeText(mContext, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks the mKeyMap values in path order and, for each key, takes the first URL whose last
     * path segment equals it, removing that URL from the given list. The break right after remove
     * stops iterating the changed list. URLs whose name matches no key are dropped.
     */
    private List<String> sort(List<String> urlList) {
        List<String> result = new ArrayList<>();
        Collection<String> values = mKeyMap.values();
        for (String value : values) {
            for (String url : urlList) {
                String name = url.substring(url.lastIndexOf("/") + 1);
                if (name.equals(value)) {
                    result.add(url);
                    urlList.remove(url);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Runs when the token request answers. A non-empty token starts the first upload; an empty one
     * leaves the queue untouched, so the listener is never called.
     */
    JavaBeanCallback tokenCallback = new JavaBeanCallback<CommonBean>() {
        @Override
        public void onResponse(CommonBean response, int id, boolean fromCache) {
            super.onResponse(response, id, fromCache);
            mToken = response.data.toString();
            if (!TextUtils.isEmpty(mToken)) {
                startCycleUpload();
            }
        }
    };

    private class Upload2QiNiuAsyn extends AsyncTask<String, TextView, List<String>> {
        private UploadManager mManager;

        public Upload2QiNiuAsyn(UploadManager manager) {
            this.mManager = manager;
        }

        /**
         * Starts an upload for every path without waiting, registering each key in mKeyMap first.
         * Results arrive through complete, and the task itself returns null.
         */
        @Override
        protected List<String> doInBackground(String... params) {
            for (String path : params) {
                String key = System.currentTimeMillis() + ".png";
                mKeyMap.put(path, key);
                mManager.put(path, key, mToken, UploadImageHelper.this, null);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
        }
    }


    /**
     * 上传多张图片成功之后的回调函数
     */
    public interface OnUploadQiNiuListener {
        /**
         * Receives the URLs of a finished batch, in the order the pictures were queued.
         */
        void onUploadSuccess(List<String> urlList);
    }
}
