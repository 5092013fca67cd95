package com.dorreTia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class IntentUtils {

    /**
     * Opens the camera to take a picture saved as fileName inside folder, which is made if it is
     * missing. context must be the Activity that receives the result under requestCode.
     */
    public static void getPictureForCamera(Context context, String folder, String fileName, int requestCode) {
        File dir = new File(folder);
        dir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, fileName)));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
