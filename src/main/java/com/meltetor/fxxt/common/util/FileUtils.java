package com.meltetor.fxxt.common.util;

import java.io.File;

public class FileUtils {
    /**
     * True when the directory exists afterwards (created if missing).
     */
    public static boolean createOrExistsDir(String dirPath) {
        if (dirPath == null || dirPath.trim().isEmpty()) return false;
        File file = new File(dirPath);
        return file.exists() ? file.isDirectory() : file.mkdirs();
    }
}
