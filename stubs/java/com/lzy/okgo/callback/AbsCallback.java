// Stand-in for OkGo 2.x AbsCallback: the callback surface a request's execute() drives.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request goes out, on the caller's thread. */
    public void onBefore(BaseRequest request) {
    }

    /** Off the main thread: turns the reply into the value onSuccess receives; a throw goes to onError. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Main thread. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Main thread; response is null when no reply came (connection failure). */
    public void onError(Call call, Response response, Exception e) {
    }

    /** Main thread, after onSuccess (e == null) or onError (t == null). */
    public void onAfter(T t, Exception e) {
    }
}
