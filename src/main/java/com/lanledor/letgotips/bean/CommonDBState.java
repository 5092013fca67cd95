package com.lanledor.letgotips.bean;

/**
 * Four constants with no fields. Callers compare them by identity.
 */
public enum  CommonDBState {

    LATESTD_VERSION,
    DOWNLOADING,
    DOWNLOAD_FAILED,
    CHECK_VERSION_FAILED;

}
