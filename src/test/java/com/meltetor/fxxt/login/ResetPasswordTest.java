/*
 * Tests ResetPasswordAct as LoginActivity's forgot-password link opens it. The first test changes
 * the password with a real SMS code and then logs in with it on the same LoginActivity. The second
 * walks the checks in the order the screen applies them, first its own messages and then the
 * server's replies, with one field changed per press.
 */
package com.meltetor.fxxt.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;
import com.meltetor.fxxt.fuc.user.act.ResetPasswordAct;

import org.junit.Test;

/** Issue 11 job 5: ResetPasswordAct from LoginActivity's 忘记密码. */
public class ResetPasswordTest extends LoginCase {

    /**
     * Clicks 忘记密码 and opens the next started activity with that intent, so the reset screen runs
     * as the log-in screen launched it.
     */
    private static ResetPasswordAct fromLogin(LoginActivity login) {
        click(login, R.id.forget_pwd);
        return open(ResetPasswordAct.class, next());
    }

    /** Job 5: area code, SMS code and a new password, which then logs in. */
    @Test
    public void resetWithSmsCodeThenLogInWithNewPassword() {
        LoginActivity login = open(LoginActivity.class, null);
        ResetPasswordAct reset = fromLogin(login);
        click(reset, R.id.type);
        // Index 2 in the area-code list is 香港（+852）, as the assertion shows.
        pick(2);
        assertEquals("香港（+852）", text(reset, R.id.type));
        type(reset, R.id.acc_et, "13800000000");
        click(reset, R.id.send_code_btn);
        await(() -> text(reset, R.id.send_code_btn).endsWith("秒后重新获取"));
        // The code is read from the server after the countdown has started, so it is the one sent
        // to this phone.
        type(reset, R.id.code_et, server.smsCode("13800000000"));
        type(reset, R.id.pwd_et, "654321");
        click(reset, R.id.send_bt);
        await(reset::isFinishing);
        awaitToast("密码重置成功，请重新登录");

        // The log-in screen stays open under the reset screen, so the new password is tried there
        // directly.
        type(login, R.id.acc_et, "13800000000");
        type(login, R.id.pwd_et, "654321");
        click(login, R.id.login_bt);
        await(login::isFinishing);
    }

    /** The screen's checks (code, password given and 6 long), then the server's: phone, code, registered phone. */
    @Test
    public void resetChecksFieldsThenTheServer() {
        ResetPasswordAct reset = fromLogin(open(LoginActivity.class, null));
        type(reset, R.id.acc_et, "138");
        click(reset, R.id.send_code_btn);
        awaitToast("手机号格式不正确");
        // After a refused format check the button reads 重新获取 instead of a countdown, so no code
        // was sent.
        assertEquals("重新获取", text(reset, R.id.send_code_btn));

        type(reset, R.id.acc_et, "13800000000");
        click(reset, R.id.send_bt);
        awaitToast("请输入验证码！");
        type(reset, R.id.code_et, "000000");
        click(reset, R.id.send_bt);
        awaitToast("请设置密码");
        type(reset, R.id.pwd_et, "12345");
        click(reset, R.id.send_bt);
        awaitToast("密码长度不能小于6");
        type(reset, R.id.pwd_et, "654321");
        click(reset, R.id.send_bt);
        // "000000" passes the screen's checks, so this message comes from the server; changing
        // only the phone then gives the server's not-registered reply.
        awaitToast("验证码错误");
        type(reset, R.id.acc_et, "13600000000");
        click(reset, R.id.send_bt);
        awaitToast("该手机号未注册");
        assertFalse(reset.isFinishing());
    }
}
