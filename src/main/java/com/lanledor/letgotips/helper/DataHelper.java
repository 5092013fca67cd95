package com.lanledor.letgotips.helper;

import android.content.Context;

import com.lanledor.letgotips.bean.SearchHistoryBean;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores search history in Realm through one shared instance. addSearchHistory saves an entry
 * unless a saved one of the same type already begins with its content, getSearchHistory lists one
 * type newest first by date, and clearSearchHistory deletes every entry of every type. All calls
 * use the Realm opened when the instance was created, and a Realm instance may be used only on the
 * thread that opened it, so calls belong on that thread.
 */
public class DataHelper {
    private static DataHelper mDataHelper = null;
    private Realm mRealm;
    private Context mContext;

    private final String TAG = getClass().getSimpleName();

    private DataHelper(Context context){
        this.mContext = context;
        // Opened once here and not closed by any method here, so it lives as long as the shared
        // instance.
        mRealm = Realm.getDefaultInstance();
    }

    public static DataHelper getInstance(Context context){
        if(mDataHelper == null){
            synchronized (DataHelper.class){
                if(mDataHelper == null){
                    mDataHelper = new DataHelper(context);
                }
            }
        }
        return mDataHelper;
    }

    public void addSearchHistory(SearchHistoryBean bean){
        if(bean != null){
            mRealm.beginTransaction();
            // Prefix match within the same type: the new entry is skipped if any saved content of
            // that type starts with it. For example, "tok" is not saved when "tokyo" exists.
            RealmResults<SearchHistoryBean> results = mRealm.where(SearchHistoryBean.class).equalTo("type", bean.realmGet$type()).beginsWith("content", bean.realmGet$content()).findAll();
            if(results == null || results.size() == 0){
                mRealm.copyToRealm(bean);
            }
            mRealm.commitTransaction();
        }
    }

    public List<SearchHistoryBean> getSearchHistory(int type){
        RealmResults<SearchHistoryBean> results ;
        mRealm.beginTransaction();
        // Sorted by the date field, highest first; the read is wrapped in a transaction like the
        // writes.
        results = mRealm.where(SearchHistoryBean.class).equalTo("type",type).findAllSorted("date", Sort.DESCENDING);
        mRealm.commitTransaction();
        if(results != null && results.size() > 0){
            return  results.subList(0,results.size());
        }else{
            // An empty list, not null, when the type has no entries.
            return new ArrayList<>();
        }
    }

    public void clearSearchHistory(){
        mRealm.beginTransaction();
        mRealm.delete(SearchHistoryBean.class);
        mRealm.commitTransaction();
    }
}
