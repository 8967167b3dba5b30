/*
 * Lists the device's storage volumes with their path, removability and mount state. From API 24 it
 * asks StorageManager for every volume and resolves each one's directory; volumes without a
 * resolvable directory are skipped. When that yields nothing, or below API 24, the single primary
 * external storage is returned instead, so the list is never empty.
 */
package com.meltetor.fxxt.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Lists the device's storage volumes (internal and removable cards).
 */
public class StorageUtils {

    public static class Volume {
        protected String path;
        protected boolean removable;
        protected String state;

        public Volume(String path, boolean removable, String state) {
            this.path = path;
            this.removable = removable;
            this.state = state;
        }

        public String getPath() {
            return path;
        }

        public boolean isRemovable() {
            return removable;
        }

        public String getState() {
            return state;
        }
    }

    public static ArrayList<Volume> getVolume(Context context) {
        ArrayList<Volume> list = new ArrayList<>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm != null && Build.VERSION.SDK_INT >= 24) {
            try {
                for (StorageVolume v : sm.getStorageVolumes()) {
                    File dir = volumeDir(v);
                    if (dir != null) list.add(new Volume(dir.getPath(), v.isRemovable(), v.getState()));
                }
            } catch (RuntimeException e) {
                // A failure partway through drops the volumes already found, so the fallback below
                // reports the primary storage rather than a partial list.
                list.clear();
            }
        }
        if (list.isEmpty()) {
            File dir = Environment.getExternalStorageDirectory();
            list.add(new Volume(dir.getPath(), Environment.isExternalStorageRemovable(), Environment.getExternalStorageState()));
        }
        return list;
    }

    private static File volumeDir(StorageVolume v) {
        // getDirectory exists from API 30 and can return null, which skips the volume. Before API
        // 30, getPath is looked up by reflection, and any failure there also skips the volume.
        if (Build.VERSION.SDK_INT >= 30) return v.getDirectory();
        try {
            Method getPath = StorageVolume.class.getMethod("getPath");
            return new File((String) getPath.invoke(v));
        } catch (Exception e) {
            return null;
        }
    }
}
