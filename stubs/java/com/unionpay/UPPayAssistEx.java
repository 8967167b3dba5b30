// Stand-in for the UnionPay SDK's UPPayAssistEx: opens the stand-in pay screen, which answers through onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0, PLUGIN_NOT_FOUND = -1;
    /** The request code the SDK starts its pay screen with; the result comes back under it. */
    public static final int REQUEST_CODE = 10;

    /**
     * Starts the pay screen for tn with startActivityForResult(.., 10) on the given activity; its result
     * intent carries "pay_result". Returns PLUGIN_NOT_FOUND when context is no Activity.
     */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) return PLUGIN_NOT_FOUND;
        Intent intent = new Intent(context, PayActivity.class).putExtra("tn", tn).putExtra("mode", mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
