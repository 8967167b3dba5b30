// Stand-in for UMeng share SDK (early 6.x) ShareAction: no share service here, so share() answers onError.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    /** The callback hears onError(platform, t) on the main thread: this build has no share service. */
    public void share() {
        if (callback == null) return;
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        UMShareAPI.onMain(new Runnable() {
            @Override
            public void run() {
                listener.onError(target, new Throwable((target == null ? "" : target.getShowWord()) + "分享不可用：未接入分享服务"));
            }
        });
    }
}
