package com.meltetor.fxxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;
import com.meltetor.fxxt.fuc.user.act.RegisterActivity;
import com.meltetor.fxxt.fuc.user.act.ResetPasswordAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Issue 11 jobs 1 and 2: LoginActivity, and the way to RegisterActivity and back. */
public class LoginTest extends LoginCase {

    /** Job 1: from the logged-out 个人中心 tab, a password log-in stores the token and switches the tab to the member. */
    @Test
    public void passwordLoginSwitchesPersonTabAndIsRemembered() {
        MainActivity main = open(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        tap(root, "个人中心");
        await(() -> root.findViewById(R.id.relayout_head) != null);
        assertEquals(View.GONE, root.findViewById(R.id.relayout_head).getVisibility());
        root.findViewById(R.id.no_login_tips).performClick();
        LoginActivity login = open(LoginActivity.class, next(LoginActivity.class));
        type(login, R.id.acc_et, "13800000000");
        type(login, R.id.pwd_et, "123456");
        click(login, R.id.login_bt);
        await(login::isFinishing);
        awaitToast("登录成功！");
        assertFalse(stored("token").isEmpty());
        assertEquals("1", stored("login_mode"));
        await(() -> texts(root).contains("13800000000"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.relayout_head).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.no_login_tips).getVisibility());

        assertEquals("13800000000", text(open(LoginActivity.class, null), R.id.acc_et));
    }

    /** Job 1: the log-in button waits for both fields; a wrong password and a disabled account show the server's word. */
    @Test
    public void loginNeedsBothFieldsAndShowsServerRefusals() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.acc_et, "13800000000");
        assertFalse(login.findViewById(R.id.login_bt).isEnabled());
        type(login, R.id.pwd_et, "654321");
        assertTrue(login.findViewById(R.id.login_bt).isEnabled());
        click(login, R.id.login_bt);
        awaitToast("账号或密码错误");

        type(login, R.id.acc_et, "13900000000");
        type(login, R.id.pwd_et, "123456");
        click(login, R.id.login_bt);
        awaitToast("账户已被禁用");
        assertFalse(login.isFinishing());
        assertEquals("", stored("token"));
    }

    /** Job 1: WeChat and QQ go to the sign-in stand-in, whose answer the screen shows; 忘记密码 opens ResetPasswordAct. */
    @Test
    public void thirdPartySignInShowsAnswerAndForgotPasswordOpensReset() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.wx_login);
        await(() -> dialogText().contains("微信登录不可用"));
        click(login, R.id.qq_login);
        await(() -> dialogText().contains("QQ登录不可用"));
        assertEquals("", stored("token"));

        click(login, R.id.forget_pwd);
        next(ResetPasswordAct.class);
    }

    /** Job 2: 新用户注册 opens RegisterActivity for a result; after signing up the new phone is filled in and logs in. */
    @Test
    public void registerFromLoginFillsNewPhoneBack() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.new_user);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), started.intent.getComponent().getClassName());

        RegisterActivity register = open(RegisterActivity.class, started.intent);
        RegisterTest.fill(register, "13700000001", "13800000000");
        RegisterTest.sendCode(register);
        type(register, R.id.tel_code_et, server.smsCode("13700000001"));
        click(register, R.id.register_bt);
        await(register::isFinishing);
        awaitToast("注册成功，快去登录吧!");
        handBack(login, started.intent, register);
        assertEquals("13700000001", text(login, R.id.acc_et));

        type(login, R.id.pwd_et, "abc123");
        click(login, R.id.login_bt);
        await(login::isFinishing);
        assertFalse(stored("token").isEmpty());
    }
}
