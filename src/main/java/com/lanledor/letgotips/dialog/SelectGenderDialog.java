/*
 * A dialog fragment with two buttons that hands the picked gender to its host activity and then
 * closes. The host must be an EditorUserInfoActivity, because onClick casts getActivity() to that
 * class.
 */
package com.lanledor.letgotips.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanledor.letgotips.R;
import com.lanledor.letgotips.activity.my.EditorUserInfoActivity;

/**
 * Hands the chosen gender ("男" or "女") to EditorUserInfoActivity.setGender.
 */
public class SelectGenderDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_gender, container, false);
        view.findViewById(R.id.btn_male).setOnClickListener(this);
        view.findViewById(R.id.btn_female).setOnClickListener(this);
        return view;
    }

    /**
     * Any click that is not btn_male counts as the second choice. The activity is updated before
     * the dialog is dismissed.
     */
    @Override public void onClick(View v) {
        ((EditorUserInfoActivity) getActivity()).setGender(v.getId() == R.id.btn_male ? "男" : "女");
        dismiss();
    }
}
