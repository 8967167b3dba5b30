package com.meltetor.fxxt.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.lzy.okgo.OkGo;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.user.act.AboutActivity;
import com.meltetor.fxxt.fuc.user.act.HelpDocumentationActivity;
import com.meltetor.fxxt.fuc.user.act.UserAgreementActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

/** Issue 11 job 6: the about, help and agreement pages from their entries (settings, the register screen). */
public class InfoPagesTest extends LoginCase {

    /** The page the screen's web view was asked to load, as the stand-in server serves it. */
    private static String page(Activity activity) {
        String url = shadowOf((WebView) activity.findViewById(R.id.useragreement_web)).getLastLoadedUrl();
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(OkGo.resolve(url)).build()).execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Job 6: 关于我们 shows the version, 帮助文档 the help page, 《用户协议》 the user agreement. */
    @Test
    public void aboutHelpAndAgreementOpenTheirPages() {
        login();
        View person = open(MainActivity.class, null).getWindow().getDecorView();
        tap(person, "个人中心");
        await(() -> person.findViewById(R.id.set) != null);
        person.findViewById(R.id.set).performClick();
        CommonNoTitleActivity settings = open(CommonNoTitleActivity.class, next());
        await(() -> shown(settings).contains("关于我们"));
        tap(settings, "关于我们");
        assertTrue(shown(open(AboutActivity.class, next())).contains("版本号：V1.1.3"));
        tap(settings, "帮助文档");
        assertTrue(page(open(HelpDocumentationActivity.class, next())).contains("帮助文档"));

        click(RegisterTest.fromLogin(), R.id.user_agree);
        assertTrue(page(open(UserAgreementActivity.class, next())).contains("用户协议与隐私政策"));
    }
}
