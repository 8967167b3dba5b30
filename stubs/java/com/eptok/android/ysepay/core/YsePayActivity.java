// Stand-in for the Ysepay SDK's pay screen: no Ysepay/WeChat pay service here, so it closes at once, unpaid.
package com.eptok.android.ysepay.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class YsePayActivity extends Activity {

    /** The code answered: the payment was not made. */
    public static final short CODE_NOT_PAID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        setResult(RESULT_OK, new Intent()
                .putExtra("code", CODE_NOT_PAID)
                .putExtra("message", "支付未完成：未接入银盛支付服务")
                .putExtra("orderId", in.getStringExtra("tradeNo"))
                .putExtra("outOrderId", in.getStringExtra("outTradeNo")));
        finish();
    }
}
