// Stand-in for OkGo 2.x (com.lzy.okgo): POST form requests over okhttp3, results handed to the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Runs r on the main thread (a Handler on the main Looper, looked up at each call). */
    public void deliver(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The setting that points the app at one backend: when system property {@code mall.server} is set
     * (e.g. http://127.0.0.1:8080), the url's scheme, host and port are replaced by it; path and query stay.
     */
    public static String resolve(String url) {
        String server = System.getProperty("mall.server");
        HttpUrl target = HttpUrl.get(url);
        if (server == null || server.trim().isEmpty()) return target.toString();
        HttpUrl base = HttpUrl.get(server.trim());
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
