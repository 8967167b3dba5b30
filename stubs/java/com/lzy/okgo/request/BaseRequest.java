// Stand-in for OkGo 2.x BaseRequest: url, tag and form params; execute(callback) runs the call asynchronously.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Null keys and values are left out, as OkGo's HttpParams does. */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        return (R) this;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    /**
     * onBefore runs here, on the caller's thread. The response is converted with convertSuccess on okhttp's
     * thread; onSuccess or onError, then onAfter, run on the main thread. A failed connection gives onError
     * a null response; an HTTP 404 or 5xx reply counts as an error, as in OkGo 2.x.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(buildRequest(new Request.Builder().url(OkGo.resolve(url)).tag(tag)));
        } catch (final IllegalArgumentException e) {
            deliverError(callback, null, null, e);
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, null, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliverError(callback, c, response, new IllegalStateException("服务器数据异常! HTTP " + code));
                    return;
                }
                final T data;
                try {
                    data = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    deliverError(callback, c, response, e);
                    return;
                }
                final Call fc = c;
                final Response fr = response;
                OkGo.getInstance().deliver(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(data, fc, fr);
                        callback.onAfter(data, null);
                    }
                });
            }
        });
    }

    private static <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response, final Exception e) {
        OkGo.getInstance().deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }
}
