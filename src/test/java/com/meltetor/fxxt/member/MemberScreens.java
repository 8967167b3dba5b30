package com.meltetor.fxxt.member;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;

import org.junit.Before;

/** Opens the member's screens as the app does and closes them after each test (their EventBus subscriptions go too). */
abstract class MemberScreens extends MallTestCase {

    /** Storage granted (MainActivity asks on start); a start of a screen the manifest lacks fails as on a device. */
    @Before
    public void device() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app()).checkActivities(true);
    }

    @Override
    protected boolean closesScreens() {
        return true;
    }

    /** CommonNoTitleActivity with a flag, as comeHere(context, new TitleEntity(flag)) starts it. */
    CommonNoTitleActivity flag(int flag) {
        return open(CommonNoTitleActivity.class, intent(CommonNoTitleActivity.class).putExtra("data", new TitleEntity(flag)));
    }

    /** The next screen the app started is this one, and it opens and stays open. */
    Activity opened(Class<?> expected) {
        Activity page = open(next(expected));
        assertFalse(expected.getSimpleName() + " closed at once", page.isFinishing());
        return page;
    }

    /** Nothing started since the last look (permission prompts aside). */
    static boolean nothingStarted() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) return false;
        }
        return true;
    }
}
