package com.lanledor.letgotips.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Asks to confirm deleting a wish. The code has no wish-delete request, so both buttons only close
 * it.
 */
public class DelWishDialog extends DialogFragment {

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定删除这个心愿吗？")
                .setPositiveButton("删除", null)
                .setNegativeButton("取消", null)
                .create();
    }
}
