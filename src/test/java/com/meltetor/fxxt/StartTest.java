package com.meltetor.fxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.splash.act.GuideActivity;
import com.meltetor.fxxt.fuc.splash.act.SlpashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start: the launcher's splash, after 2 s the guide on a first launch, its enter button, then the main
 * screen with the home sections from the server; a second launch goes straight to the main screen.
 * Run alone (README's start command) it prints what each screen shows.
 */
public class StartTest extends MallTestCase {

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The next screen started, passing over requests without a component (permission prompts). */
    private static Intent nextStarted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        await(() -> (next[0] = app.getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        show(activity);
        return activity;
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + "\n"
                + texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void launcherOpensGuideThenMainWithHomeSections() {
        Intent launch = launcher();
        assertEquals(SlpashActivity.class.getName(), launch.getComponent().getClassName());
        open(SlpashActivity.class, launch);
        Intent guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = open(GuideActivity.class, guide);
        guideActivity.findViewById(R.id.btn_guide_enter).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        await(() -> texts(mainActivity.getWindow().getDecorView()).contains("精选商城"));
        show(mainActivity);
        String home = texts(mainActivity.getWindow().getDecorView());
        for (String tab : new String[] {"商城", "分类", "购物车", "个人中心"}) {
            assertTrue(tab, home.contains(tab));
        }

        open(SlpashActivity.class, launcher());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
