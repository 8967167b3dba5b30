/*
 * Holds app-wide constants as implicitly public static final interface fields: server and page
 * addresses, status codes and texts, a request-mode enum, storage paths and key names. Most fields
 * are compile-time strings. The path members, however, are computed at runtime.
 */
package com.meltetor.fxxt.common.config;

import com.meltetor.fxxt.AppApplication;
import com.meltetor.fxxt.common.util.SDCardUtils;
import com.meltetor.fxxt.common.util.SPUtils;

public interface Constants {
    String base_url = "http://shop.example/api.php";
    String burl = "http://shop.example/";
    String imageurl = "http://shop.example/";
    String no_data = "暂无数据显示";
    String loding_data = "拼命加载中...";
    String publicurl = "http://shop.example/index.php?mod=mobile&name=addon9&do=singlepage&id=4";
    String serviceurl = "http://shop.example/index.php?mod=mobile&name=addon9&do=singlepage&id=5";
    String mcode = "YOUR_MCODE";
    String baiduapi_weather = "http://api.map.baidu.com/telematics/v3/weather?";

    /**
     * These are server reply codes. JsonCallback treats only 200 as success; any other code makes
     * it throw or post an event.
     */
    interface status {
        int success = 200;
        int empty = 300;
        String failnet = "网络链接失败";
    }

    /**
     * As an interface field this is final, so it always stays FRIST.
     */
    RequestMode mode = RequestMode.FRIST;

    enum RequestMode {
        FRIST, LOAD_MORE, REFRESH, SEARCH, DEFAULT;
    }

    /**
     * These values are not compile-time constants, so each is computed once, when path is first
     * initialized. The iscd preference is read at that moment, and a later change to it does not
     * move imgEPath or videoEPath. The C variants always use the internal root, and the E variants
     * always use the external card.
     */
    interface path {
        // 根据设置 iscd 选择外置 SD 卡或内置存储作为根目录
        String imgEPath = ((boolean) SPUtils.get(AppApplication.application, "iscd", false) ? SDCardUtils.getExtSDCardPath() + "/Android/data/com.meltetor.fxxt" : SDCardUtils.getSDCardPath()) + "/示例商城/图片";
        String videoEPath = ((boolean) SPUtils.get(AppApplication.application, "iscd", false) ? SDCardUtils.getExtSDCardPath() + "/Android/data/com.meltetor.fxxt" : SDCardUtils.getSDCardPath()) + "/示例商城/视频";
        String imgEPathC = SDCardUtils.getSDCardPath() + "/示例商城/图片";
        String videoEPathC = SDCardUtils.getSDCardPath() + "/示例商城/视频";
        String imgEPathE = SDCardUtils.getExtSDCardPath() + "/Android/data/com.meltetor.fxxt/示例商城/图片";
        String videoEPathE = SDCardUtils.getExtSDCardPath() + "/Android/data/com.meltetor.fxxt/示例商城/视频";
    }

    interface method {
        String region = "http://api.example/index.php/Home/Api/region";
        String customer_driver = "customer_driver";
        String customer_category = "customer_category";
        String notify_url = "http://shop.example/notify/alipay_sdk_notify.php";
        String agreement = "http://shop.example/index.php?mod=mobile&name=addon9&do=singlepage&id=2";
        String helpword = "http://shop.example/index.php?mod=mobile&name=addon9&do=singlepage&id=3";
    }

    interface baidu {
        long severId = 0L;
    }

    String APP_ID = "YOUR_WECHAT_APP_ID";
    String token = "token";
    String login_mode = "login_mode";
    String openid = "openid";
    String gesture_pwd = "gesture_pwd";
}
