package com.meltetor.fxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.splash.act.GuideActivity;
import com.meltetor.fxxt.fuc.splash.act.SlpashActivity;

import org.junit.Test;

/**
 * The start: the launcher's splash, after 2 s the guide on a first launch, its 跳过, then the main
 * screen with the home sections from the server; a second launch goes straight to the main screen.
 * Run alone (README's start command) it prints what each screen shows.
 */
public class StartTest extends MallTestCase {

    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static <T extends Activity> T show(T activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + shown(activity));
        return activity;
    }

    @Test
    public void launcherOpensGuideThenMainWithHomeSections() {
        Intent launch = launcher();
        assertEquals(SlpashActivity.class.getName(), launch.getComponent().getClassName());
        show(open(SlpashActivity.class, launch));
        GuideActivity guideActivity = show(open(GuideActivity.class, next(GuideActivity.class)));
        guideActivity.findViewById(R.id.tv_guide_skip).performClick();

        MainActivity mainActivity = open(MainActivity.class, next(MainActivity.class));
        await(() -> shown(mainActivity).contains("精选商城"));
        String home = shown(show(mainActivity));
        for (String tab : new String[] {"商城", "分类", "购物车", "个人中心"}) {
            assertTrue(tab, home.contains(tab));
        }

        show(open(SlpashActivity.class, launcher()));
        next(MainActivity.class);
    }
}
