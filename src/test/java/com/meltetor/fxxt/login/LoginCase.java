package com.meltetor.fxxt.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.meltetor.fxxt.MallTestCase;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the log-in and sign-up tests: taps that forget earlier toasts, and dialogs. */
abstract class LoginCase extends MallTestCase {

    /**
     * Taps a view and lets the main looper run what the tap posted. The toasts shown so far are forgotten first, so
     * awaitToast sees only what followed the tap, even when another screen toasts in between.
     */
    static void click(Activity activity, int id) {
        ShadowToast.reset();
        click(activity.findViewById(id));
    }

    /** Waits for a toast saying text since the last tap (any of them, where MallTestCase's waits for the latest). */
    protected static void awaitToast(String text) {
        await(() -> ShadowToast.showedToast(text));
    }

    /** The texts of the dialog shown last ("" when none). */
    static String dialogText() {
        Dialog dialog = dialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Picks the item at index in the list dialog shown last (the area-code picker). */
    static void pick(int index) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }
}
