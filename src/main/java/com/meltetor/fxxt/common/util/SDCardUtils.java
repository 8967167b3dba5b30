package com.meltetor.fxxt.common.util;

import android.os.Environment;

import com.meltetor.fxxt.AppApplication;

import java.io.File;

public class SDCardUtils {
    /**
     * Primary external storage, ending with a separator.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    /**
     * The first mounted removable card; the primary external storage when there is none.
     */
    public static String getExtSDCardPath() {
        if (AppApplication.application != null) {
            for (StorageUtils.Volume v : StorageUtils.getVolume(AppApplication.application)) {
                if (v.isRemovable() && Environment.MEDIA_MOUNTED.equals(v.getState())) return v.getPath();
            }
        }
        return Environment.getExternalStorageDirectory().getPath();
    }
}
