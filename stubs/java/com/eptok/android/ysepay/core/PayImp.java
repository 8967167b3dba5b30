// Stand-in for the Ysepay SDK's PayImp: opens the stand-in pay screen, which answers through onActivityResult.
package com.eptok.android.ysepay.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PayImp {

    /** The request code the SDK starts its pay screen with; the result comes back under it. */
    public static final int REQUEST_CODE = 65280;

    /**
     * Starts the pay screen for the order with startActivityForResult(.., 65280) on the given activity. Its
     * RESULT_OK intent carries short "code", "message", "orderId" (trade no) and "outOrderId".
     */
    public static void pay(Context context, RequestEntity request) {
        Intent intent = new Intent(context, YsePayActivity.class)
                .putExtra("channel", request.channel)
                .putExtra("tradeNo", request.tradeNo)
                .putExtra("outTradeNo", request.outTradeNo);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }
}
