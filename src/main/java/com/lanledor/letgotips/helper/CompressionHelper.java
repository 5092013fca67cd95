/*
 * Compresses a batch of local pictures off the main thread. setCompressionImg copies the list into
 * an array and starts a CompressionAync task, whose background step passes each picture's path to
 * SiliCompressor and whose post step hands the collected paths to the listener on the main thread.
 * Nothing starts when the list is null or empty or the listener is null.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.dorreTia.utils.SiliCompressor;
import com.lanledor.letgotips.bean.LocalPicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 压缩图片的帮助类
 */

public class CompressionHelper {
    private Context mContext;

    public CompressionHelper(Context context){
        mContext = context;
    }

    public void setCompressionImg(List<LocalPicBean> pics, OnCompressionListener listener){
        if(pics != null && pics.size() > 0 && listener != null){
            CompressionAync asyncTask = new CompressionAync(listener);
            asyncTask.execute(pics.toArray(new LocalPicBean[pics.size()]));
        }
    }

    public interface OnCompressionListener{
        void onCompressorFinish(List<String> newPics);
    }

    /**
     * An inner, non-static class, so doInBackground can reach the outer mContext for
     * SiliCompressor.
     */
    class CompressionAync extends AsyncTask<LocalPicBean,TextView,List<String>> {
        private OnCompressionListener mListener;

        public CompressionAync(OnCompressionListener listener){
            this.mListener = listener;
        }

        @Override
        protected List<String> doInBackground(LocalPicBean... params) {
            List<String> newPics = new ArrayList<>();

            for(LocalPicBean bean : params){
                // Null entries are skipped, so the result can be shorter than the input; other
                // paths keep the input order.
                if(bean != null){
                    String newPath = SiliCompressor.with(mContext)
                            .compressImageByFilePath(bean.path);
                    newPics.add(newPath);
                }
            }

            return newPics;
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            super.onPostExecute(paths);
            if(mListener != null){
                mListener.onCompressorFinish(paths);
            }
        }
    }
}
