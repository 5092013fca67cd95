/*
 * A dialog fragment with album, camera and cancel buttons. The album choice starts the picker from
 * the host activity, so its result reaches the activity's onActivityResult with request code 1001,
 * not this fragment. For the camera it first records in mPath the file the camera is asked to
 * write, then hands the folder, file name and request code 1002 to IntentUtils. The host can read
 * mPath when that result returns. Every button dismisses the dialog.
 */
package com.lanledor.letgotips.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorreTia.constant.StorePathConstantsValues;
import com.dorreTia.utils.IntentUtils;
import com.lanledor.letgotips.R;

/**
 * Picks a picture from the album (result 1001 on the activity) or takes one with the camera
 * (result 1002; the file is mPath).
 */
public class SelectImgDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Path of the file the camera writes, set when the camera is opened.
     */
    public String mPath;

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_img, container, false);
        view.findViewById(R.id.btn_album).setOnClickListener(this);
        view.findViewById(R.id.btn_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_album:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getActivity().startActivityForResult(intent, 1001);
                break;
            case R.id.btn_camera:
                // The current time in milliseconds names the file, for example 1500000000000.jpg,
                // so each shot gets a new name.
                String fileName = System.currentTimeMillis() + ".jpg";
                // Set before the camera starts and built from the same folder and name passed to
                // getPictureForCamera, so the host finds the written file at this path.
                mPath = StorePathConstantsValues.CAMERA_PIC_PATH + "/" + fileName;
                IntentUtils.getPictureForCamera(getActivity(), StorePathConstantsValues.CAMERA_PIC_PATH, fileName, 1002);
                break;
        }
        // Cancel has no case in the switch and only reaches this dismiss.
        dismiss();
    }
}
