// Stand-in for WeChat OpenSDK's WXAPIFactory: an IWXAPI that only looks whether the WeChat app is installed.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class WXAPIFactory {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * isWXAppInstalled(): the package com.tencent.mm is installed. isWXAppSupportAPI(): the same (there is
     * no WeChat here to ask for its API level). registerApp(): true when WeChat is installed.
     */
    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }
        };
    }
}
