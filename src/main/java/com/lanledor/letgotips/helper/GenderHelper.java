/*
 * Shows a gender string on a TextView, as a right-side icon or a one-character label. Only "male"
 * and "female" are recognised, and any other value, null included, clears the icon or the text.
 */
package com.lanledor.letgotips.helper;

import android.widget.TextView;

import com.lanledor.letgotips.R;

/**
 * 静态类
 * 设置gender
 */

public class GenderHelper {

    /**
     * 给TextView设置性别图片
     * @param gender
     * @param view
     */
    public static void setGenderImageResId(String gender, TextView view){
        if(view != null){
            int resId = 0;
            // Calling equals on the literal lets a null gender fall through to the clearing branch
            // instead of throwing.
            if("male".equals(gender)){
                resId = R.drawable.ic_gender_men;
            }else if("female".equals(gender)){
                resId = R.drawable.ic_gender_women;
            }

            if(resId != 0){
                view.setCompoundDrawablesWithIntrinsicBounds(0,0,resId,0);
            }else{
                // Clears all four compound drawables, not only the right one.
                view.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }
    }

    public static void setGenderInTextView(String gender, TextView view){
        if(view != null){
            if("male".equals(gender)){
                view.setText("男");
            }else if("female".equals(gender)){
                view.setText("女");
            }else{
                view.setText("");
            }
        }
    }
}
