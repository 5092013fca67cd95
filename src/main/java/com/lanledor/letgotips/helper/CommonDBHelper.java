/*
 * Reads a prebuilt SQLite file at COMMON_DB_PATH + "/common.db" through one shared instance. Each
 * public reader calls initSQLiteDatabase, which reopens the file if it exists, then runs one query
 * and maps the rows into beans or strings. Region rows form a tree through level and parent_id:
 * getCityList returns level 2 rows, getRegionList their level 3 children, and getCircleList the
 * level 4 children of those. These three and getCityHK query a database passed in, such as the one
 * from getCommonDB, and any later call that reopens the file closes it. Misses differ: region
 * readers return null, version and city code return -1, and brand, currency and scene lists return
 * an empty list.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorreTia.constant.StorePathConstantsValues;
import com.lanledor.letgotips.bean.CommonKeyValueBean;
import com.lanledor.letgotips.bean.DBBrandBean;
import com.lanledor.letgotips.bean.DBRegionBean;
import com.lanledor.letgotips.bean.GuideSceneListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单例类
 * 公共库帮助类
 */

public class CommonDBHelper {
    /**
     * Fixed location; no code here writes the file, it must already be there.
     */
    private String mDBPath = StorePathConstantsValues.COMMON_DB_PATH+"/common.db";
    private SQLiteDatabase mDatabase;
    private Context mContext;
    private final String TAG = getClass().getSimpleName();

    /**
     * Created on the first getInstance call and kept for the process; the context passed on that
     * first call is the one stored, and later context arguments are ignored.
     */
    private static CommonDBHelper mCommonDBHelper;

    private CommonDBHelper(Context context){
        mContext = context;
    }

    public static CommonDBHelper getInstance(Context context){
        if(mCommonDBHelper == null){
            synchronized (CommonDBHelper.class){
                if(mCommonDBHelper == null){
                    mCommonDBHelper = new CommonDBHelper(context);
                }
            }
        }

        return mCommonDBHelper;
    }

    /**
     * Guards every open, because SQLiteDatabase.openOrCreateDatabase would otherwise create an
     * empty file at this path.
     */
    public boolean getCommonDBExists(){
        boolean exists;
        File file = new File(mDBPath);
        if(file.exists()){
            exists = true;
        }else{
            exists = false;
        }

        return exists;
    }

    /**
     * Returns null if the file has never existed, since the database is only opened when it does.
     * The handle stays open until the next call here that opens one.
     */
    public SQLiteDatabase getCommonDB(){
        initSQLiteDatabase();
        return mDatabase;
    }

    public int getDBVersion(){
        // Stays -1 when the file is missing, when the query throws (for example, no version
        // table), or when the table has no row.
        int version = -1;

        initSQLiteDatabase();

        // mDatabase is non-null once the file has been found at least once; if the file is gone on
        // a later call, the previous handle is queried.
        if(mDatabase != null){
            try{
                Cursor cursor = mDatabase.rawQuery("select version from version", null);
                if(cursor != null && cursor.moveToFirst()){
                    version = cursor.getInt(0);
                }
                if(cursor != null) cursor.close();

            }catch(Exception e){

            }
        }

        return version;
    }

    public int getCityCode(String sourceCity){
        // Exact name match; -1 when no row matches, and the first row's id when several do.
        int code = -1;

        initSQLiteDatabase();

        if(mDatabase != null){
            Cursor cursor = mDatabase.rawQuery("select id from region where name = ?",new String[]{sourceCity});
            if(cursor != null && cursor.moveToFirst()){
                code = cursor.getInt(0);
            }
            if(cursor != null) cursor.close();
        }
        return code;
    }

    /**
     * 获取一级地理位置：国家或者地区
     * @param db
     * @return
     */
    public List<DBRegionBean> getCityList(SQLiteDatabase db){
        // Null, never an empty list, when db is null or no level 2 row exists.
        List<DBRegionBean> dataList = null;
        if(db != null){
            Cursor cursor = db.rawQuery("select * from region where level = "+ 2,null);
            dataList = getCityList(cursor);
        }

        return dataList;
    }

    /**
     * 获取香港
     * @param db
     * @return
     */
    public List<DBRegionBean> getCityHK(SQLiteDatabase db){
        List<DBRegionBean> dataList = null;
        if(db != null){
            // Same row mapping as getCityList, for rows whose name equals the fixed string: one
            // entry per such row, or null when there is none.
            Cursor cursor = db.rawQuery("select * from region where name = ?",new String[]{"香港"});
            dataList = getCityList(cursor);
        }

        return dataList;
    }

    /**
     * 拼接二级地址信息
     * @param db
     * @param parentId
     * @return
     */
    public List<DBRegionBean> getRegionList(SQLiteDatabase db, int parentId){
        List<DBRegionBean> dataList = null;
        if(db != null){
            // Children one level below a level 2 row. For example, if getCityList returned a row
            // with id 5, getRegionList(db, 5) returns the level 3 rows whose parent_id is 5; the
            // int is concatenated straight into the SQL.
            Cursor cursor = db.rawQuery("select * from region where level = "+ 3+ " and parent_id = "+ parentId,null);
            dataList = getCityList(cursor);
        }

        return dataList;
    }

    /**
     * 拼接三级地址信息
     * @param db
     * @param parentId
     * @return
     */
    public List<DBRegionBean> getCircleList(SQLiteDatabase db , int parentId){
        List<DBRegionBean> dataList = null;
        if(db != null){
            // Same pattern one level deeper: level 4 rows whose parent_id is a level 3 id from
            // getRegionList.
            Cursor cursor = db.rawQuery("select * from region where level = "+ 4+ " and parent_id = "+ parentId,null);
            dataList = getCityList(cursor);
        }

        return dataList;
    }

    /**
     * Looks up by exact name; if several rows share the name, only the first is read.
     */
    public List<CommonKeyValueBean> getCityInfo(String cityName){
        List<CommonKeyValueBean> dataList = null;
        initSQLiteDatabase();

        if(mDatabase != null){
            Cursor cursor = mDatabase.rawQuery("select * from region where name = ?",new String[]{cityName});
            dataList = getCityInfo(cursor);
        }

        return dataList;
    }
    /**
     * Same result shape as the name lookup, keyed by region id.
     */
    public List<CommonKeyValueBean> getCityInfo(int id){
        List<CommonKeyValueBean> dataList = null;
        initSQLiteDatabase();

        if(mDatabase != null){
            Cursor cursor = mDatabase.rawQuery("select * from region where id = "+id,null);
            dataList = getCityInfo(cursor);
        }

        return dataList;
    }

    private List<CommonKeyValueBean> getCityInfo(Cursor cursor){
        List<CommonKeyValueBean> dataList;
        // Only the first row is read, and it always yields exactly four entries in fixed order,
        // taken from columns extension1 to extension4 under fixed labels; no row gives null.
        if(cursor != null && cursor.moveToFirst()){
            dataList = new ArrayList<>();
            CommonKeyValueBean bean = new CommonKeyValueBean();
            bean.key = "概况";
            bean.value = cursor.getString(cursor.getColumnIndex("extension1"));
            dataList.add(bean);
            bean = new CommonKeyValueBean();
            bean.key = "交通";
            bean.value = cursor.getString(cursor.getColumnIndex("extension2"));
            dataList.add(bean);
            bean = new CommonKeyValueBean();
            bean.key = "消费与货币";
            bean.value = cursor.getString(cursor.getColumnIndex("extension3"));
            dataList.add(bean);
            bean = new CommonKeyValueBean();
            bean.key = "须知";
            bean.value = cursor.getString(cursor.getColumnIndex("extension4"));
            dataList.add(bean);
        }else{
            dataList = null;
        }

        // Every cursor mapper here closes the cursor it receives, so a caller must not touch the
        // cursor afterwards.
        if(cursor != null) cursor.close();
        return dataList;
    }

    private List<DBRegionBean> getCityList(Cursor cursor){
        List<DBRegionBean> dataList;
        // A fresh cursor sits before its first row, so moveToNext in the loop visits every row
        // starting with the first; an empty cursor gives null here rather than an empty list.
        if(cursor != null && cursor.getCount() > 0 ){
            dataList = new ArrayList<DBRegionBean>();
            while(cursor.moveToNext()){
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                int parent_id = cursor.getInt(cursor.getColumnIndex("parent_id"));
                int level = cursor.getInt(cursor.getColumnIndex("level"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String detailed = cursor.getString(cursor.getColumnIndex("detailed"));
                double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));

                DBRegionBean bean = new DBRegionBean.Builder()
                        .id(id)
                        .name(name)
                        .parent_id(parent_id)
                        .level(level)
                        .image(image)
                        .detailed(detailed)
                        .longitude(longitude)
                        .latitude(latitude)
                        .build();
                dataList.add(bean);
            }
        }else{
            dataList = null;
        }
        if(cursor != null) cursor.close();
        return dataList;
    }

    /**
     * Opens a new handle on every call while the file exists, closing the one the previous call
     * opened. If the file is missing, mDatabase keeps its previous value, which is null at first.
     */
    private void initSQLiteDatabase(){
        if(getCommonDBExists()){
            // Closing here also closes any handle returned earlier by getCommonDB, including one a
            // caller passed to the region list methods.
            if(mDatabase != null) mDatabase.close();
            mDatabase = SQLiteDatabase.openOrCreateDatabase(mDBPath,null);
        }
    }

    /**
     * A missing file gives an empty list, and getBrandList does the same for an empty table, so
     * callers never get null.
     */
    public List<DBBrandBean> getBrandInfoList(){
        List<DBBrandBean> dataList;
        initSQLiteDatabase();
        if(mDatabase != null){
            Cursor cursor = mDatabase.rawQuery("select * from brand",null);
            dataList = getBrandList(cursor);
        }else{
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    public List<String> getBrandInfoListForString(){
        List<String> dataList;
        initSQLiteDatabase();
        if(mDatabase != null){
            Cursor cursor = mDatabase.rawQuery("select * from brand",null);
            dataList = getBrandListForString(cursor);
        }else{
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    private List<DBBrandBean> getBrandList(Cursor cursor){
        List<DBBrandBean> dataList;
        if(cursor != null && cursor.getCount() > 0){
            dataList = new ArrayList<>();
            while(cursor.moveToNext()){
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                String realName = cursor.getString(cursor.getColumnIndex("real_name"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String link = cursor.getString(cursor.getColumnIndex("link"));

                DBBrandBean bean = new DBBrandBean.Builder()
                        .id(id)
                        .displayName(displayName)
                        .realName(realName)
                        .image(image)
                        .link(link)
                        .build();
                dataList.add(bean);
            }
        }else{
            dataList = new ArrayList<>();
        }

        if(cursor != null) cursor.close();
        return dataList;
    }

    /**
     * Keeps only display_name, one string per brand row, in cursor order.
     */
    private List<String> getBrandListForString(Cursor cursor){
        List<String> dataList;
        if(cursor != null && cursor.getCount() > 0){
            dataList = new ArrayList<>();
            while(cursor.moveToNext()){
                String displayName = cursor.getString(cursor.getColumnIndex("display_name"));
                dataList.add(displayName);
            }
        }else{
            dataList = new ArrayList<>();
        }

        if(cursor != null) cursor.close();
        return dataList;
    }

    /**
     * Same contract as the brand lists: a missing file or empty table gives an empty list of the
     * name column.
     */
    public List<String> getCurrencyListForString(){
        List<String> dataList;
        initSQLiteDatabase();
        if(mDatabase != null){
            Cursor cursor = mDatabase.rawQuery("select * from currency",null);
            dataList = getCurrencyListForString(cursor);
        }else{
            dataList = new ArrayList<>();
        }

        return dataList;
    }

    private List<String> getCurrencyListForString(Cursor cursor){
        List<String> dataList;
        if(cursor != null && cursor.getCount() > 0){
            dataList = new ArrayList<>();
            while(cursor.moveToNext()){
                String name = cursor.getString(cursor.getColumnIndex("name"));
                dataList.add(name);
            }
        }else{
            dataList = new ArrayList<>();
        }

        if(cursor != null) cursor.close();
        return dataList;
    }

    //获取本地景点数据
    public List<GuideSceneListBean.SceneInfo> getSceneList(){
        List<GuideSceneListBean.SceneInfo> sceneList;
        initSQLiteDatabase();
        if(mDatabase != null){
            Cursor cursor = mDatabase.rawQuery("select * from scene",null);
            sceneList = getSceneList(cursor);
        }else{
            sceneList = new ArrayList<>();
        }
        return sceneList;
    }

    /**
     * Each scene row becomes a SceneInfo built from id, name and detailed; other columns are
     * ignored.
     */
    private List<GuideSceneListBean.SceneInfo> getSceneList(Cursor cursor){
        List<GuideSceneListBean.SceneInfo> dataList;
        if(cursor != null && cursor.getCount() > 0){
            dataList = new ArrayList<>();
            int id;
            String name;
            String detailed;
            while(cursor.moveToNext()){
                id = cursor.getInt(cursor.getColumnIndex("id"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                detailed = cursor.getString(cursor.getColumnIndex("detailed"));
                GuideSceneListBean.SceneInfo bean = new GuideSceneListBean.SceneInfo(id,name,detailed);
                dataList.add(bean);
            }
        }else{
            dataList = new ArrayList<>();
        }

        if(cursor != null) cursor.close();
        return dataList;
    }

    /**
     * Returns null when the database is missing or has no scene with this id.
     */
    public GuideSceneListBean.SceneInfo getSceneBean(int sceneid){
        GuideSceneListBean.SceneInfo info = null;

        initSQLiteDatabase();
        if(mDatabase != null){
            // The id is concatenated as an int, and only the first matching row is used.
            Cursor cursor = mDatabase.rawQuery("select * from scene where id = "+sceneid,null);
            int id;
            String name;
            String detailed;
            if(cursor.moveToFirst()){
                id = cursor.getInt(cursor.getColumnIndex("id"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                detailed = cursor.getString(cursor.getColumnIndex("detailed"));
                info = new GuideSceneListBean.SceneInfo(id,name,detailed);
            }
            cursor.close();
        }

        return info;
    }
}
