package com.meltetor.fxxt;

import android.app.Application;

import com.meltetor.fxxt.common.tools.ImageManager;

/**
 * The application (manifest android:name). Holds the instance for code without a Context
 * (Constants.path, SDCardUtils) and gives ImageManager the application context.
 */
public class AppApplication extends Application {
    public static AppApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ImageManager.mContext = this;
    }
}
