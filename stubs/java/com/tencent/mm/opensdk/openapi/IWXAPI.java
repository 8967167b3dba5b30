// Stand-in for WeChat OpenSDK's IWXAPI (the served 6.8.0 lacks isWXAppSupportAPI): the checks the app makes before paying.
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
