package com.meltetor.fxxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.user.act.BindMobileActivity;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;

import org.junit.Test;

/**
 * Issue 11 job 3: BindMobileActivity, opened as LoginActivity opens it when a WeChat or QQ sign-in has no account
 * yet (the sign-in stand-in never signs in, so the bundle LoginActivity would pass is given here).
 */
public class BindMobileTest extends LoginCase {

    private BindMobileActivity bind(LoginActivity login) {
        return open(BindMobileActivity.class, new Intent(login, BindMobileActivity.class)
                .putExtra("unionid", "wx-union-1").putExtra("login_mode", 2));
    }

    private void sendCode(BindMobileActivity bind, String mobile) {
        type(bind, R.id.acc_et, mobile);
        click(bind, R.id.send_code_btn);
        await(() -> text(bind, R.id.send_code_btn).endsWith("秒后重新获取"));
    }

    /** Job 3: the code goes to the phone, and binding it logs in, closing the log-in screen too. */
    @Test
    public void codeThenBindingLogsInWithWeChat() {
        LoginActivity login = open(LoginActivity.class, null);
        BindMobileActivity bind = bind(login);
        sendCode(bind, "13700000005");
        type(bind, R.id.code_et, server.smsCode("13700000005"));
        click(bind, R.id.send_bt);
        await(bind::isFinishing);
        awaitToast("登录成功！");
        assertTrue(login.isFinishing());
        assertEquals("2", stored("login_mode"));
        assertFalse(stored("token").isEmpty());
    }

    /** The phone must be a mobile number, the code given, equal to the one sent and sent to this same phone. */
    @Test
    public void bindChecksPhoneAndCode() {
        BindMobileActivity bind = bind(open(LoginActivity.class, null));
        type(bind, R.id.acc_et, "1380000");
        click(bind, R.id.send_code_btn);
        awaitToast("请输入正确的手机号");
        type(bind, R.id.acc_et, "13700000006");
        click(bind, R.id.send_bt);
        awaitToast("请输入验证码！");
        type(bind, R.id.code_et, "1234");
        click(bind, R.id.send_bt);
        awaitToast("验证码不正确");

        sendCode(bind, "13700000006");
        type(bind, R.id.code_et, server.smsCode("13700000006"));
        type(bind, R.id.acc_et, "13700000007");
        click(bind, R.id.send_bt);
        awaitToast("验证码不正确");
        assertFalse(bind.isFinishing());
        assertEquals("", stored("token"));
        assertEquals("请输入验证码", api("act", "login", "mobile", "13700000006", "unionid", "wx-union-1").get("message").getAsString());
    }
}
