/*
 * Tests the gesture password kept under the key openid + "gesture_pwd" in SPUtils. draw() turns
 * cell numbers into touch events on the MaterialLockView; SafeOptionActivity either asks for a
 * drawing twice and stores the cell digits, or compares a drawing with the stored one. A
 * successful check posts a MyEventTools status, which the registered subscriber collects.
 * ResetGestureActivity sends an SMS code to the member's phone, clears the stored gesture when the
 * code matches, and opens the setting page. Each test seeds openid "oid1" and registers for events
 * before it runs, and unregisters afterwards.
 */
package com.meltetor.fxxt.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.widget.MaterialLockView;
import com.meltetor.fxxt.fuc.user.act.ResetGestureActivity;
import com.meltetor.fxxt.fuc.user.act.SafeOptionActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The gesture password: SafeOptionActivity sets and checks it on the MaterialLockView, ResetGestureActivity clears it by SMS. */
public class GestureTest extends MemberScreens {
    /**
     * Statuses of the MyEventTools posts received during one test, in order.
     */
    public final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(MyEventTools event) {
        events.add(event.tempStatus);
    }

    @Before
    public void member() {
        // With openid "oid1", the gesture is read and written under "oid1gesture_pwd", which
        // stored() reads.
        SPUtils.put(app(), "openid", "oid1");   // as LoginActivity stores it
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // Unregistered after each test so this instance no longer collects posts once its test is
        // over.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The key extra decides the posted status: in these tests key 0 posts 7 and key 5 posts 5.
     */
    private SafeOptionActivity gesturePage(int key) {
        return open(SafeOptionActivity.class, intent(SafeOptionActivity.class).putExtra("key", key));
    }

    /** Draws through cells numbered 1-9 (rows from the top left) on the page's lock view. */
    private static void draw(Activity page, int... cells) {
        // Cells are numbered 1-9 across rows: cell 6 gives column (6-1)%3 = 2 and row (6-1)/3 = 1,
        // so it is touched at x = width*2.5/3 and y = height*1.5/3, the centre of that cell.
        MaterialLockView v = page.findViewById(R.id.pattern);
        // Before layout the width is 0 and every touch would land at the corner, so the drawing
        // waits for it.
        await(() -> v.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = v.getWidth() * ((cells[i] - 1) % 3 + 0.5f) / 3;
            y = v.getHeight() * ((cells[i] - 1) / 3 + 0.5f) / 3;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The lift is sent at the last cell touched; without it the view never ends the drawing.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String stored() {
        return stored("oid1gesture_pwd");
    }

    /** Job 10: set a gesture (drawn twice), then verify it: event 7, 手势验证成功, the page closes. */
    @Test
    public void setThenVerifyGesture() {
        SafeOptionActivity set = gesturePage(0);
        assertTrue(shown(set).contains("请设置手势密码"));
        draw(set, 1, 2, 3, 6);
        assertTrue(shown(set).contains("请再设置一次手势"));
        draw(set, 1, 2, 3, 6);
        assertEquals("设置成功", toast());
        // The gesture is stored as the digits of the cells in drawing order.
        assertEquals("1236", stored());
        assertTrue(set.isFinishing());

        SafeOptionActivity check = gesturePage(0);
        assertTrue(shown(check).contains("请滑动进行手势密码验证"));
        draw(check, 1, 2, 3, 6);
        assertEquals("手势验证成功", toast());
        assertEquals("[7]", events.toString());
        assertTrue(check.isFinishing());
    }

    /** Fewer than 4 cells and a different second drawing store nothing; a wrong check keeps the page; the caller's key is posted; gestures are per openid. */
    @Test
    public void gestureRules() {
        SafeOptionActivity set = gesturePage(0);
        draw(set, 1, 2, 3);
        assertEquals("至少连接4个点", toast());
        draw(set, 1, 2, 3, 6);
        // The second drawing adds cell 9, so it differs from the first and nothing is stored.
        draw(set, 1, 2, 3, 6, 9);
        assertEquals("两次设置的手势不一致", toast());
        assertEquals("", stored());
        assertFalse(set.isFinishing());

        // A gesture is seeded directly, so the page opens in check mode without setting one first.
        SPUtils.put(app(), "oid1gesture_pwd", "1236");
        SafeOptionActivity check = gesturePage(5);
        draw(check, 1, 4, 7, 8);
        assertEquals("手势验证不正确", toast());
        assertFalse(check.isFinishing());
        draw(check, 1, 2, 3, 6);
        // The wrong drawing posted nothing; only the correct one posts the caller's key 5.
        assertEquals("[5]", events.toString());

        // Another openid reads another key, which is empty, so the page asks for a new gesture.
        SPUtils.put(app(), "openid", "oid2");
        assertTrue(shown(gesturePage(0)).contains("请设置手势密码"));
    }

    private static void send(Activity page, String code) {
        type(page, R.id.code_et, code);
        // Pressing send does the check and the toast at once, so callers read toast() right after
        // without waiting.
        click(page.findViewById(R.id.send_bt));
    }

    /** Job 10: reset by SMS: mobile from member_info, code sent (act=sendcode), the right code clears the gesture and opens SafeOptionActivity. */
    @Test
    public void resetGestureBySms() {
        login();
        SPUtils.put(app(), "oid1gesture_pwd", "1236");
        ResetGestureActivity page = open(ResetGestureActivity.class, intent(ResetGestureActivity.class));
        TextView sendCode = page.findViewById(R.id.send_code_btn);
        // The mobile number is filled from the member_info reply after the screen opens, so the
        // test waits for it.
        await(() -> "13800000000".contentEquals(((EditText) page.findViewById(R.id.acc_et)).getText()));
        click(sendCode);
        // The send button is disabled while its countdown runs, which shows the code request was
        // sent.
        await(() -> !sendCode.isEnabled());
        send(page, server.smsCode("13800000000"));
        assertEquals("", stored());
        assertTrue(page.isFinishing());
        assertTrue(shown(open(next(SafeOptionActivity.class))).contains("请设置手势密码"));
    }

    /** Reset rules: a bad mobile, a code before one is sent, an empty or wrong code; the gesture stays. */
    @Test
    public void resetGestureRules() {
        login();
        SPUtils.put(app(), "oid1gesture_pwd", "1236");
        ResetGestureActivity page = open(ResetGestureActivity.class, intent(ResetGestureActivity.class));
        TextView sendCode = page.findViewById(R.id.send_code_btn);
        EditText mobile = page.findViewById(R.id.acc_et);
        await(() -> mobile.length() > 0);
        mobile.setText("12345");
        click(sendCode);
        assertEquals("请输入正确的手机号", toast());
        mobile.setText("13700000008");
        send(page, "1234");
        assertEquals("验证码不正确", toast());
        click(sendCode);
        await(() -> !sendCode.isEnabled());
        // The code goes to the logged-in account's phone, not to the number typed in the field.
        assertNull("the code goes to the account's own phone", server.smsCode("13700000008"));
        send(page, "");
        assertEquals("请输入验证码！", toast());
        // Whatever code the account's phone got, this picks the other of "1000" and "1001", so the
        // code is always wrong.
        send(page, server.smsCode("13800000000").equals("1000") ? "1001" : "1000");
        assertEquals("验证码不正确", toast());
        assertEquals("1236", stored());
        assertFalse(page.isFinishing());
    }
}
