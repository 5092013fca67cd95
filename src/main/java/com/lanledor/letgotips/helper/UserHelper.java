/*
 * Records the brand display names and currencies the user has used in app preferences through
 * SPUtil, each kind as one comma-joined string, and reads them back as lists. A single lazily
 * built instance keeps the context passed on first use.
 */
package com.lanledor.letgotips.helper;

import android.content.Context;
import android.text.TextUtils;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.bean.DBBrandBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserHelper {
    private Context mContext;
    /**
     * Joins stored entries; a name that contains a comma comes back split into several entries.
     */
    private final String SEPARATOR=",";
    private UserHelper(Context context){
        mContext=context;
    }
    private static UserHelper mUserHelper=null;
    /**
     * Double-checked creation: later calls return the first instance and ignore their own context.
     */
    public static UserHelper getInstance(Context context){
        if(mUserHelper==null){
            synchronized (UserHelper.class){
                if(mUserHelper==null){
                    mUserHelper=new UserHelper(context);
                }
            }
        }
        return mUserHelper;
    }


    // 添加新使用的品牌
    public void addUsedBrand(DBBrandBean newBrand){
        // Appends without checking for repeats, so a brand used twice is listed twice. Example:
        // stored "A", adding "B" stores "A,B"; the first entry gets no leading separator.
        if(newBrand!=null){
            String oldBrands = SPUtil.getInstance(mContext).getUsedBrand();
            if(!TextUtils.isEmpty(oldBrands)){
                oldBrands=oldBrands+SEPARATOR+newBrand.displayName;
            }else {
                oldBrands=oldBrands+newBrand.displayName;
            }
            SPUtil.getInstance(mContext).setUsedBrand(oldBrands);
        }
    }

    public List<String> getUsedBrand(){
        List<String> result=null;
        String oldBrands = SPUtil.getInstance(mContext).getUsedBrand();
        if(!TextUtils.isEmpty(oldBrands)){
            String[] array=oldBrands.split(SEPARATOR);
            // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries,
            // while the empty case returns a growable ArrayList.
            result= Arrays.asList(array);
        }else {
            result=new ArrayList<>();
        }
        return result;
    }

    // 添加新使用的货币
    public void addUsedCurrency(String newCurrency){
        // Skips empty or null currencies; any other currency is appended the same way as brands.
        if(!TextUtils.isEmpty(newCurrency)){
            String oldCurrency= SPUtil.getInstance(mContext).getUsedCurrency();
            if(!TextUtils.isEmpty(oldCurrency)){
                oldCurrency=oldCurrency+SEPARATOR+newCurrency;
            }else {
                oldCurrency=oldCurrency+newCurrency;
            }
            SPUtil.getInstance(mContext).setUsedCurrency(oldCurrency);
        }
    }

    public List<String> getUsedCurrency(){
        List<String> result=null;
        String oldCurrency= SPUtil.getInstance(mContext).getUsedCurrency();
        if(!TextUtils.isEmpty(oldCurrency)){
            String []array=oldCurrency.split(SEPARATOR);
            result=Arrays.asList(array);
        }else {
            result=new ArrayList<>();
        }
        return result;
    }
}
