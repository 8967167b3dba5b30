/*
 * Checks that JsonCallback turns server replies into entities, sends failures to onError with the
 * server's message, and carries the log-in token on each request. Every request goes out through
 * the activity's postData, and call() blocks until the Kept callback has recorded either a value
 * or an error. Each test writes `new Kept<...>() {}`, an anonymous subclass, so the reply type
 * stays recorded in that class's generic superclass. MyEventTools posts reach the events list only
 * after a test registers the instance with EventBus.
 */
package com.meltetor.fxxt.common;

import static org.junit.Assert.*;

import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.*;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.fuc.shopmall.act.ViewPagerActivity;
import com.meltetor.fxxt.fuc.shopmall.entity.GoodsDetailEntity;
import com.meltetor.fxxt.fuc.user.entity.*;

import java.util.*;

import okhttp3.*;

import org.greenrobot.eventbus.*;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 5: JsonCallback against the server, and the token the base classes send. */
public class JsonCallbackTest extends MallTestCase {
    /**
     * The tempStatus of each MyEventTools received, in arrival order; it stays empty unless the
     * test has registered this instance with EventBus.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Built and set up once per test instance; its postData(null) supplies the request, and with
     * it whatever token the base classes attach.
     */
    private final BaseActivity screen = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();

    /**
     * Called by EventBus for each MyEventTools posted while registered; only the status number is
     * kept.
     */
    @Subscribe
    public void onEvent(MyEventTools event) {
        events.add(event.tempStatus);
    }

    /** A callback that keeps what it got: the parsed reply or the error. */
    abstract static class Kept<T> extends JsonCallback<T> {
        /**
         * Stays null when the reply ends in onError, so failing tests read error instead.
         */
        T value;
        Exception error;
        /**
         * Set on both paths; call() polls it, so a reply that reaches neither method leaves the
         * await waiting.
         */
        boolean done;

        @Override
        public void onSuccess(T t, Call call, Response response) {
            value = t;
            done = true;
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            error = e;
            done = true;
        }
    }

    /**
     * Params are read as key/value pairs, two at a time: ("act", "detail", "id", "1") sends
     * act=detail and id=1; an odd count runs past the array's end. The same callback comes back
     * once done is set.
     */
    private <T> Kept<T> call(Kept<T> callback, String... params) {
        com.lzy.okgo.request.PostRequest request = screen.postData(null);
        for (int i = 0; i < params.length; i += 2) request.params(params[i], params[i + 1]);
        request.execute(callback);
        // The result arrives through the callback rather than as a return value, so the test
        // blocks here until onSuccess or onError has run.
        await(() -> callback.done);
        return callback;
    }

    @Test
    public void replyIsParsedIntoItsEntity() {
        GoodsDetailEntity.DataBean data = call(new Kept<Result<GoodsDetailEntity.DataBean>>() {}, "act", "detail", "id", "1").value.data;
        assertEquals("纯棉圆领T恤", data.info.title);
        assertEquals(59.0, data.info.marketprice, 0.001);
        assertEquals("白色", data.specs.get(0).items.get(0).title);
        // Result<Void>: code and message only, whatever data the reply carries
        Result<Void> plain = call(new Kept<Result<Void>>() {}, "act", "login", "mobile", "13800000000", "pwd", "123456").value;
        // One string checks all three fields; data prints as "null" because Void has no instance.
        assertEquals("200 登录成功 null", plain.code + " " + plain.message + " " + plain.data);
    }

    @Test
    public void failureReachesOnErrorWithTheServersMessage_disabledAccountAlsoPostsLogout() {
        // Registered before the requests, so the empty check below shows that neither a wrong
        // password nor a not-logged-in call posts an event.
        EventBus.getDefault().register(this);
        Kept<Result<LoginEntity>> wrong = call(new Kept<Result<LoginEntity>>() {}, "act", "login", "mobile", "13800000000", "pwd", "x");
        assertEquals("账号或密码错误", wrong.error.getMessage());
        assertNull(wrong.value);
        Kept<Result<Void>> anonymous = call(new Kept<Result<Void>>() {}, "act", "jfdh", "op", "use", "id", "1");
        assertEquals("请先登录", anonymous.error.getMessage());
        assertTrue(events.isEmpty());

        Kept<Result<LoginEntity>> disabled = call(new Kept<Result<LoginEntity>>() {}, "act", "login", "mobile", "13900000000", "pwd", "123456");
        assertEquals("账户已被禁用", disabled.error.getMessage());
        // Only the disabled account posts, and it posts status 1.
        assertEquals("[1]", events.toString());
    }

    @Test
    public void tokenGoesWithEachRequest() {
        String[] memberInfo = {"act", "member_info", "op", "display"};
        // Before login() the member_info reply has no data; the same request after login() returns
        // the member, so the difference comes from the stored token.
        assertNull(call(new Kept<Result<UserInfoEntity.DataBean>>() {}, memberInfo).value.data);
        login();
        assertEquals("13800000000", call(new Kept<Result<UserInfoEntity.DataBean>>() {}, memberInfo).value.data.mobile);
    }
}
