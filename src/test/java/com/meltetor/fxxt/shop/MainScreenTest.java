/*
 * Robolectric tests of MainActivity against the mall test server. The tests check the update
 * dialog shown when the server reports a newer version, what accepting, cancelling or refusing
 * storage then does, that the bottom tabs switch fragments, that the back key exits, and how a
 * disabled account and an EventBus event move the screen. Each test opens its own MainActivity
 * through ShopCase's main(), which grants storage and waits for the home sections to load. The tab
 * and assertShown helpers rely on the tab bar children being in the same order as TABS.
 */
package com.meltetor.fxxt.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.*;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.util.*;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.main.fragment.*;
import com.meltetor.fxxt.fuc.shopmall.fragment.*;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.*;

/** Issue 8, jobs 1-4: MainActivity's version check, tabs, back key and app events. */
public class MainScreenTest extends ShopCase {
    /**
     * Index i is both the tab position clicked by tab(main, i) and the fragment assertShown
     * expects to be visible for it, so the order must match the tab bar.
     */
    private static final Class<?>[] TABS = {ShopFragment.class, ListCategoryFragment.class, ShopCarFragment.class, PersonFragment.class};

    static void tab(MainActivity main, int position) {
        // The tab bar's third child (index 2) holds the tab buttons; for example, position 3
        // clicks the fourth button, which should show PersonFragment.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabView)).getChildAt(2)).getChildAt(position));
    }

    static void assertShown(MainActivity main, int position) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments of classes outside TABS get index -1 and are skipped, so nested or helper
            // fragments do not fail the check.
            int i = Arrays.asList(TABS).indexOf(f.getClass());
            // Only the fragment at position may be visible and each other tab fragment must be
            // hidden; the message names the class that is wrong.
            if (i >= 0) assertEquals(TABS[i].getSimpleName(), i == position, !f.isHidden());
        }
    }

    private static AlertDialog updateDialog() {
        // The dialog opens only after the version reply arrives, so the test waits for it instead
        // of reading dialog() at once.
        await(() -> dialog() instanceof AlertDialog && dialog().isShowing());
        AlertDialog dialog = (AlertDialog) dialog();
        assertEquals("检测到有新版本，是否立即更新？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void job1_versionCheck_aNewerVersionIsDownloadedAndInstalled() {
        main();
        // Waits until the version request has been answered, so the null dialog below means no
        // update was offered rather than one not shown yet.
        quiet();
        assertNull("same version: nothing", dialog());

        server.version("1.1.4");
        MainActivity main = main();
        click(updateDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // DownloadDialog fetches url_down, hands the file to the installer and closes
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda hand back the intent; getNextStartedActivity
        // consumes each started activity, so any earlier non-VIEW starts are passed over.
        await(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The apk is handed over as a content URI from the app's FileProvider authority rather
        // than as a file path.
        assertEquals("com.meltetor.fxxt.fileprovider", install[0].getData().getAuthority());
        assertTrue(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "fxxt-1.1.3.apk").length() > 0);
    }

    @Test
    public void updateCancelledExits_storageRefusedCloses() {
        server.version("1.1.4");
        main();
        AlertDialog dialog = updateDialog();
        SecurityManager before = System.getSecurityManager();
        // Turns System.exit into a SecurityException that carries the status; checkPermission
        // allows everything else, which also lets the finally block put the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        } catch (RuntimeException e) {
            // The exit exception may arrive wrapped by the click dispatch, so the cause chain is
            // searched for it.
            for (Throwable t = e; t != null; t = t.getCause()) if (t instanceof SecurityException) exit = t.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Opened directly rather than through main(), which would grant the storage permission
        // denied just above.
        MainActivity refused = open(MainActivity.class, null);
        click(updateDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        // Robolectric does not answer permission requests itself, so the test replies to the
        // activity's own request with every permission denied.
        int[] answers = new int[asked.requestedPermissions.length];
        Arrays.fill(answers, PackageManager.PERMISSION_DENIED);
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, answers);
        assertEquals("权限获取失败", toast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void job2_bottomTabsSwitchTheirFragments() {
        MainActivity main = main();
        assertShown(main, 0);
        // Ending on 0 checks that the first tab is shown again and the others are hidden after
        // switching away.
        for (int position : new int[] {1, 2, 3, 0}) {
            tab(main, position);
            assertShown(main, position);
        }
    }

    @Test
    public void job3_backTwiceWithin2sExitsOnEveryTab() throws InterruptedException {
        for (int position = 0; position < 4; position++) {
            MainActivity main = main();
            tab(main, position);
            // Clears the kill recorded by the previous iteration, so the assertFalse below sees
            // only this press.
            ShadowProcess.clearKilledProcesses();
            press(main, KeyEvent.KEYCODE_BACK);
            assertEquals("再按一次退出程序", toast());
            // On the last tab a second press after more than two seconds counts as a new first
            // press, so the process must still be alive before the third press.
            if (position == 3) {
                Thread.sleep(2100); // the app reads the wall clock
                press(main, KeyEvent.KEYCODE_BACK);
            }
            assertFalse(ShadowProcess.wasKilled(Process.myPid()));
            press(main, KeyEvent.KEYCODE_BACK);
            assertTrue("tab " + position, ShadowProcess.wasKilled(Process.myPid()));
        }
    }

    @Test
    public void job4_disabledAccountLogsOut_event9ShowsTheCart() {
        login();
        MainActivity main = main();
        // The account is disabled only after main() has loaded, so the member lookup on the
        // personal tab is the request that finds it disabled.
        server.disable("13800000000");
        tab(main, 3); // 个人中心 asks for the member
        next(LoginActivity.class);
        // Logging out leaves the stored token as an empty string.
        assertEquals("", SPUtils.get(main, "token", ""));

        // idle() runs the main looper so subscribers that switch fragments have handled event code
        // 9 before the cart tab (index 2) is checked.
        EventBus.getDefault().post(new MyEventTools(9));
        idle();
        assertShown(main, 2);
    }
}
