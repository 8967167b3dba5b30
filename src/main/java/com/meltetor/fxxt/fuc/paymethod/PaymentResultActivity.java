package com.meltetor.fxxt.fuc.paymethod;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.util.MyEventTools;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果. Extras, as the payment hand-offs put them:
 * payname (银联 / 微信 / 云集寳 / 余额), resultStatus ("true"/"false" for balance payments, the
 * payment SDK's code as text for 微信, where "0" is success), message, and for 银联 "data": the
 * Intent UnionPay returned, whose "pay_result" is success / fail / cancel.
 * A successful payment posts MyEventTools(4) so the order lists reload.
 */
public class PaymentResultActivity extends BaseActivity {

    TextView statusTv;
    TextView wayTv;
    TextView messageTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        statusTv = (TextView) findViewById(R.id.pay_result_status);
        wayTv = (TextView) findViewById(R.id.pay_result_way);
        messageTv = (TextView) findViewById(R.id.pay_result_message);
        findViewById(R.id.pay_result_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        showResult(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }

    private void showResult(Bundle bundle) {
        String payname = bundle.getString("payname", "");
        String status = bundle.getString("resultStatus");
        String message = bundle.getString("message");
        boolean success;
        if ("银联".equals(payname)) {
            Intent data = bundle.getParcelable("data");
            String payResult = data == null ? null : data.getStringExtra("pay_result");
            success = "success".equalsIgnoreCase(payResult);
            if (message == null) {
                if (success) {
                    message = "";
                } else if ("cancel".equalsIgnoreCase(payResult)) {
                    message = "您已取消支付";
                } else if ("fail".equalsIgnoreCase(payResult)) {
                    message = "银联支付失败";
                } else {
                    message = "未获取到支付结果";
                }
            }
        } else {
            success = "true".equals(status) || "0".equals(status);
        }
        statusTv.setText(success ? "支付成功" : "支付失败");
        statusTv.setTextColor(success ? 0xFF2E9E44 : ContextCompat.getColor(this, R.color.colorPrimary));
        wayTv.setText(payname.isEmpty() ? "" : "支付方式：" + payname);
        messageTv.setText(message == null ? "" : message);
        if (success) {
            EventBus.getDefault().post(new MyEventTools(4));
        }
    }
}
