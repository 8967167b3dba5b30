/*
 * Drives RegisterActivity as LoginActivity's new-user link opens it: area-code picker, captcha
 * image, slider check, SMS code, referrer and the order of its field checks. fromLogin, fill and
 * sendCode are shared with other log-in tests. The referrer path renders a member's QR code in
 * EWMDialog, hands that bitmap to FrameSource as the camera picture, and lets CaptureActivity scan
 * it and return the number. Results of activities started for a result are delivered back with
 * handBack.
 */
package com.meltetor.fxxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import camera.standin.FrameSource;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.CaptureActivity;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;
import com.meltetor.fxxt.fuc.user.act.RegisterActivity;
import com.meltetor.fxxt.fuc.user.act.UserAgreementActivity;
import com.meltetor.fxxt.fuc.user.fragmentdialog.EWMDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Issue 11 job 4: RegisterActivity's parts, the referrer scanned from EWMDialog's code, and its checks. */
public class RegisterTest extends LoginCase {

    /**
     * The picture set for the QR scan is cleared after each test, so a later scanner starts with
     * no picture.
     */
    @After
    public void blankCamera() {
        FrameSource.setPicture(null);
    }

    /** RegisterActivity as LoginActivity's 新用户注册 opens it. */
    static RegisterActivity fromLogin() {
        // The register screen is opened with the very intent LoginActivity started, so it sees the
        // same extras and request.
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.new_user);
        return open(RegisterActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);
    }

    /**
     * Fills every field except the SMS code; "abc123" in both password boxes is the password the
     * log-in test later uses.
     */
    static void fill(RegisterActivity register, String tel, String referrer) {
        type(register, R.id.tel_et, tel);
        type(register, R.id.recument_et, referrer);
        type(register, R.id.realname_et, "新会员");
        type(register, R.id.psd_et, "abc123");
        type(register, R.id.rpsd_et, "abc123");
    }

    /** Slides the check to the end and asks for the SMS code; waits for the countdown. */
    static void sendCode(RegisterActivity register) {
        // Sets the progress straight to the maximum instead of dragging; the send-code button has
        // to be clicked anyway.
        SeekBar sb = register.findViewById(R.id.sb);
        sb.setProgress(sb.getMax());
        click(register, R.id.code_txt);
        // The countdown text shows that the code request was accepted, so server.smsCode can be
        // read after this returns.
        await(() -> text(register, R.id.code_txt).endsWith("秒后重新获取"));
    }

    /** A finger pressed at the slider's start, moved to x and lifted. */
    private static void drag(SeekBar sb, float x) {
        // All three events share down time t and are spaced 50 ms apart; y is the slider's
        // vertical middle, and the press starts at x = 0.
        long t = SystemClock.uptimeMillis();
        float y = sb.getHeight() / 2f;
        sb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        sb.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        sb.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Job 4: area code, captcha refresh, slider, SMS code, referrer scanned from a member's QR code, register. */
    @Test
    public void registerWithAreaCodeSliderAndScannedReferrer() {
        RegisterActivity register = fromLogin();
        click(register, R.id.type);
        pick(1);
        assertEquals("台湾（+886）", text(register, R.id.type));

        ImageView captcha = register.findViewById(R.id.code_img);
        Bitmap first = ((BitmapDrawable) captcha.getDrawable()).getBitmap();
        click(register, R.id.code_img);
        assertNotSame(first, ((BitmapDrawable) captcha.getDrawable()).getBitmap());

        SeekBar sb = register.findViewById(R.id.sb);
        // Released halfway, the slider snaps back to 0 and the send-code button stays hidden; only
        // a drag to the full width completes the check.
        drag(sb, sb.getWidth() / 2f);
        assertEquals(0, sb.getProgress());
        assertEquals("请按住滑块，拖动到最右边", text(register, R.id.tv));
        assertEquals(View.GONE, register.findViewById(R.id.code_txt).getVisibility());
        drag(sb, sb.getWidth());
        assertEquals("完成验证", text(register, R.id.tv));
        assertEquals(View.VISIBLE, register.findViewById(R.id.code_txt).getVisibility());

        // A number with the picked area code's format; the referrer is left empty here and filled
        // by the scan below.
        fill(register, "0912345678", "");
        click(register, R.id.code_txt);
        await(() -> text(register, R.id.code_txt).endsWith("秒后重新获取"));
        type(register, R.id.tel_code_et, server.smsCode("0912345678"));

        EWMDialog ewm = EWMDialog.newInstance("13800000000");
        ewm.show(register.getSupportFragmentManager(), "ewm");
        // Lets the dialog's fragment create its view, so ewm_img holds the rendered code before
        // its bitmap is read.
        idle();
        ImageView code = ewm.getView().findViewById(R.id.ewm_img);
        // That bitmap becomes the camera's picture, so CaptureActivity decodes the member number
        // "13800000000".
        FrameSource.setPicture(((BitmapDrawable) code.getDrawable()).getBitmap());
        ewm.dismiss();
        // Granted before the click, so the screen goes straight to the scanner rather than asking,
        // unlike the refused case below.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(register, R.id.ewm);
        ShadowActivity.IntentForResult scan = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity capture = open(CaptureActivity.class, scan.intent);
        await(capture::isFinishing);
        // Passes CaptureActivity's result to RegisterActivity's onActivityResult, which puts the
        // scanned number into the referrer field.
        handBack(register, scan.intent, capture);
        assertEquals("13800000000", text(register, R.id.recument_et));

        click(register, R.id.register_bt);
        await(register::isFinishing);
        // The screen finishes with result code 200 and the new username, which LoginActivity reads
        // to fill its phone box.
        assertEquals(200, shadowOf(register).getResultCode());
        assertEquals("0912345678", shadowOf(register).getResultIntent().getStringExtra("username"));
        login();
        // The referrer's team list, fetched after logging in as the referrer, now contains the new
        // member.
        assertTrue(api("act", "myteam", "op", "list", "team", "1").toString().contains("0912345678"));
    }

    /** Each numbered click target reaches its own case: 返回, the clear icon and both agreement links. */
    @Test
    public void numberedClickTargetsReachTheirCases() {
        RegisterActivity register = fromLogin();
        type(register, R.id.tel_et, "13700000002");
        click(register, R.id.icon_close);
        assertEquals("", text(register, R.id.tel_et));
        click(register, R.id.private_agree);
        next(UserAgreementActivity.class);
        click(register, R.id.user_agree);
        next(UserAgreementActivity.class);
        assertFalse(register.isFinishing());
        click(register, R.id.back);
        assertTrue(register.isFinishing());
    }

    /** The form is checked in order with the screen's messages, then the server's: code, referrer, password. */
    @Test
    public void registerChecksEachFieldThenTheServer() {
        RegisterActivity register = fromLogin();
        assertFalse(register.findViewById(R.id.register_bt).isEnabled());
        type(register, R.id.tel_et, "13700000003");
        assertTrue(register.findViewById(R.id.register_bt).isEnabled());
        // Each row is {field id name, value typed, toast expected after pressing register}; a null
        // name presses with nothing new typed. The rows run in order, so each builds on the fields
        // typed before it: for example, the seventh row fixes the password, and the wrong code
        // "000000" then reaches the server's "验证码错误".
        String[][] steps = {
                {null, null, "请输入验证码"},
                {"tel_code_et", "000000", "请输入推荐人"},
                {"recument_et", "13800000000", "请输入真实姓名"},
                {"realname_et", "新会员", "请输入密码并确认密码"},
                {"psd_et", "abc123", "请输入密码并确认密码"},
                {"rpsd_et", "abc124", "两次输入的密码不一致"},
                {"rpsd_et", "abc123", "验证码错误"},
                {"recument_et", "13600000000", "推荐人不存在"},
        };
        for (String[] step : steps) {
            // The id name is turned into a resource id at run time, which lets the table hold
            // names instead of R.id constants.
            if (step[0] != null) type(register, register.getResources().getIdentifier(step[0], "id",
                    register.getPackageName()), step[1]);
            click(register, R.id.register_bt);
            awaitToast(step[2]);
        }
        // A real code is sent now, so the only fault left is the three-letter password.
        sendCode(register);
        type(register, R.id.recument_et, "13800000000");
        type(register, R.id.tel_code_et, server.smsCode("13700000003"));
        type(register, R.id.psd_et, "abc");
        type(register, R.id.rpsd_et, "abc");
        click(register, R.id.register_bt);
        awaitToast("密码不能少于6位");
        assertFalse(register.isFinishing());
    }

    /** The scan waits for the camera permission: refused, the screen says so and no scanner opens. */
    @Test
    public void scanWithoutCameraPermissionSaysSo() {
        RegisterActivity register = fromLogin();
        click(register, R.id.ewm);
        // Without a granted camera permission the click asks for it instead of starting the
        // scanner.
        ShadowActivity.PermissionsRequest asked = shadowOf(register).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        register.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        awaitToast("权限获取失败");
        // Drains every activity started for a result; none may carry request code 2000, so a
        // refusal opens no scanner.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(register).getNextStartedActivityForResult()) != null; )
            assertNotEquals(2000, started.requestCode);
    }
}
