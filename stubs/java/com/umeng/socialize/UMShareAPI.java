// Stand-in for UMeng share SDK (early 6.x) UMShareAPI: no QQ/WeChat service here, so a sign-in answers onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.Map;

public class UMShareAPI {

    /** The action codes the SDK passes to UMAuthListener. */
    public static final int ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    /**
     * Third-party sign-in: there is no QQ/WeChat sign-in service in this build, so the listener hears
     * onError(platform, ACTION_GET_PROFILE, t) on the main thread, t's message saying so.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform.getShowWord() + "登录不可用：未接入第三方登录服务"));
            }
        });
    }

    /** Removing a sign-in: none was ever made here, so there is nothing to remove and it completes (empty data). */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
            }
        });
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** No platform activity is ever started, so no result is expected back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
