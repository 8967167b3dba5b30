package com.meltetor.fxxt.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.user.act.AboutActivity;
import com.meltetor.fxxt.fuc.user.act.BanksListAct;
import com.meltetor.fxxt.fuc.user.act.HelpDocumentationActivity;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;
import com.meltetor.fxxt.fuc.user.act.ServiceAddressActivity;

import org.junit.Test;

/** 设置 (flag 25) with log out, 个人资料 (flag 17) and 修改密码 (flag 18). */
public class SettingsTest extends MemberScreens {

    private static AlertDialog alert() {
        return (AlertDialog) dialog();
    }

    private static void answer(int button) {
        click(alert().getButton(button));
    }

    /** Job 9: each settings row opens its page; 退出登录 (confirmed) clears the token and MainActivity goes to login (login_mode 2: the WeChat revoke goes to the sign-in stand-in, which has no answer to check). */
    @Test
    public void settingsRowsOpenTheirPagesAndLogOut() {
        login();
        SPUtils.put(app(), "login_mode", "2");
        open(MainActivity.class, intent(MainActivity.class));
        CommonNoTitleActivity settings = flag(25);
        awaitShown(settings, "退出登录");
        tap(settings, "我的银行卡");
        next(BanksListAct.class);
        tap(settings, "修改资料");
        assertEquals(17, flagOf(next(CommonNoTitleActivity.class)));
        tap(settings, "收货地址管理");
        assertEquals("Setint", next(ServiceAddressActivity.class).getStringExtra("Tag"));
        tap(settings, "关于我们");
        next(AboutActivity.class);
        tap(settings, "帮助文档");
        next(HelpDocumentationActivity.class);

        tap(settings, "退出登录");
        assertTrue(texts(alert().getWindow().getDecorView()).contains("退出当前登录状态?"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", stored("token"));
        next(LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    /** Settings rows that need a member send a guest to login; 取消 on the log-out question keeps the member logged in. */
    @Test
    public void settingsNeedALoginAndLogOutCanBeCancelled() {
        CommonNoTitleActivity settings = flag(25);
        awaitShown(settings, "我的银行卡");
        tap(settings, "我的银行卡");
        assertEquals("请先登录", toast());
        next(LoginActivity.class);

        login();
        tap(settings, "退出登录");
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(stored("token").isEmpty());
        assertFalse(settings.isFinishing());
    }

    /** Job 8: 个人资料 shows member_info; editing 姓名 saves it (member_info update) and reloads; 修改密码 opens flag 18. */
    @Test
    public void userCenterShowsAndEditsTheMember() {
        login();
        CommonNoTitleActivity page = flag(17);
        awaitShown(page, "张三");
        for (String s : new String[]{"手机号\n13800000000", "会员等级\n经理", "性别\n男", "邮箱\nzhangsan@example.com"})
            assertTrue(s, shown(page).contains(s));

        edit(page, "张三", "王五");
        awaitToast("修改成功");
        awaitShown(page, "姓名\n王五");
        page.findViewById(R.id.user_center_pwd).performClick();
        assertEquals(18, flagOf(next(CommonNoTitleActivity.class)));
    }

    private static void edit(Activity page, String shownValue, String newValue) {
        tap(page, shownValue);
        ((EditText) find(alert().getWindow().getDecorView(), v -> v instanceof EditText)).setText(newValue);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** 个人资料: 性别 from a list; the server's refusals are shown and change nothing; a stale login shows 请先登录. */
    @Test
    public void userCenterEditRulesAndStaleLogin() {
        login();
        CommonNoTitleActivity page = flag(17);
        awaitShown(page, "张三");
        tap(page, "男");
        ListView items = alert().getListView();
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        awaitShown(page, "性别\n女");

        edit(page, "zhangsan@example.com", "not-an-email");
        awaitToast("邮箱格式不正确");
        edit(page, "张三", "");
        awaitToast("请输入真实姓名");
        assertTrue(shown(page).contains("姓名\n张三") && shown(page).contains("zhangsan@example.com"));

        SPUtils.put(app(), "token", "stale");
        CommonNoTitleActivity stale = flag(17);
        awaitShown(stale, "请先登录");
    }

    private static void fill(Activity page, String original, String fresh, String again) {
        type(page, R.id.original_pssd, original);
        type(page, R.id.new_password, fresh);
        type(page, R.id.again_new_password, again);
        click(page.findViewById(R.id.submit_btn));
    }

    /** Job 11: 修改密码 (act=member_pwd) logs out: token cleared, 个人资料 and this page closed, MainActivity goes to login. */
    @Test
    public void changePasswordLogsOut() {
        login();
        open(MainActivity.class, intent(MainActivity.class));
        CommonNoTitleActivity center = flag(17);
        awaitShown(center, "张三");
        CommonNoTitleActivity page = flag(18);
        fill(page, "123456", "abcdef", "abcdef");
        awaitToast("密码修改成功，请重新登录");
        assertEquals("", stored("token"));
        assertTrue(page.isFinishing() && center.isFinishing());
        next(LoginActivity.class);
        assertEquals(200, api("act", "login", "mobile", "13800000000", "pwd", "abcdef").get("code").getAsInt());
    }

    /** 修改密码: each field rule with its message, and the server refusing a wrong original; the member stays logged in. */
    @Test
    public void changePasswordRules() {
        login();
        CommonNoTitleActivity page = flag(18);
        String[][] cases = {{"", "abcdef", "abcdef", "请输入原始密码"}, {"123456", "", "abcdef", "请输入新密码"},
                {"123456", "abcdef", "", "请输入新密码"}, {"123456", "abc", "abc", "密码至少为6位数"},
                {"123456", "abcdef", "abcdeg", "两次输入的密码不一致"}};
        for (String[] c : cases) {
            fill(page, c[0], c[1], c[2]);
            assertEquals(c[3], toast());
        }
        fill(page, "wrong1", "abcdef", "abcdef");
        awaitToast("原密码错误");
        assertFalse(stored("token").isEmpty() || page.isFinishing());
    }
}
