package com.dorreTia.constant;

import android.os.Environment;

/**
 * Folders the app writes to, on external storage, without a trailing slash.
 */
public class StorePathConstantsValues {
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/dorreTia";

    /**
     * Folder of the downloaded common database (common.db).
     */
    public static final String COMMON_DB_PATH = ROOT_PATH + "/db";

    /**
     * Folder the camera saves taken pictures into.
     */
    public static final String CAMERA_PIC_PATH = ROOT_PATH + "/camera";
}
