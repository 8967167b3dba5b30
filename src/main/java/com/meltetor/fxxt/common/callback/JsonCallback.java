/*
 * Turns an OkGo response body into the Result object named by the subclass's generic argument. It
 * runs off the UI thread. It reads the body once as text and checks its code field against
 * Constants.status.success. It then picks a parse path from the inner type argument. Failures are
 * thrown as IllegalStateException.
 */
package com.meltetor.fxxt.common.callback;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.util.MyEventTools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * <p>描述：自定义的Callback，解析的时候使用自定义的解析器{@link Convert}</p>
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertSuccess(Response response) throws Exception {

        //以下代码是通过泛型解析实际参数,泛型必须传
        Type genType = getClass().getGenericSuperclass();
        // A concrete subclass with a parameterized type is required, for example new
        // JsonCallback<Result<User>>(){}. In that case type is Result<User>, rawType is Result and
        // typeArgument is User, so the Result branch is taken.
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (!(type instanceof ParameterizedType)) throw new IllegalStateException("没有填写泛型参数");
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
        String s = response.body().string();

        JSONObject json = new JSONObject(s);
        Result lzyResponse;
        // A non-success code throws with the server's message. The one exception is the
        // disabled-account message: it posts MyEventTools(1) on EventBus and lets parsing go on.
        if (json.getInt("code") != Constants.status.success) {
            if (json.getString("message").equals("账户已被禁用"))
                EventBus.getDefault().post(new MyEventTools(1));
            else
                throw new IllegalStateException(json.getString("message"));
        }

        // Result<Void> is parsed through the smaller SimpleResponse shape and then converted. The
        // already-read string s is reused because an OkHttp body can be consumed only once.
        if (typeArgument == Void.class) {
            SimpleResponse simpleResponse = Convert.fromJson(s, SimpleResponse.class);
            response.close();
            lzyResponse = simpleResponse.toLzyResponse();

        } else if (rawType == Result.class) {
            //对于默认格式的Json数据
            lzyResponse = Convert.fromJson(s, type);
            response.close();
            if (lzyResponse.code != Constants.status.success) {
                throw new IllegalStateException(lzyResponse.message);
            }
        } else {
            response.close();
            throw new IllegalStateException("基类错误无法解析!");
        }
        return (T) lzyResponse;
    }
}
