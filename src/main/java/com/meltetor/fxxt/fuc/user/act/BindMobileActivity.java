/*
 * Lets a user who arrived from a third-party login (login_mode 2 with a unionid, or 3 with an
 * openid, read from the launching Intent) bind a mobile number and log in. Tapping the send-code
 * button checks the number, generates a four-digit code on the device and posts it with the
 * number. Only when the server accepts it is the code remembered in sendcode and a 60-second
 * countdown started. Tapping submit compares the typed code and number against what was
 * remembered, then posts the login request. On success it stores the token, openid and login mode,
 * posts an event, and closes both the login screen and this one.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.tools.TimeCountUtil;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.entity.CodeEntity;
import com.meltetor.fxxt.fuc.user.entity.LoginEntity;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends BaseActivity {
    @BindView(R.id.metitle)
    MeTitle mMetitle;
    @BindView(R.id.acc_et)
    EditText accEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_btn)
    TextView mSendCodeBtn;
    @BindView(R.id.send_bt)
    Button mSendBt;
    @BindView(R.id.activity_bind_mobile)
    LinearLayout mActivityBindMobile;
    Intent mIntent;

    /**
     * Filled only when login_mode is 2; otherwise stays null and is never sent.
     */
    private String unionid;
    /**
     * Filled only when login_mode is 3.
     */
    private String qq_openid;

    /**
     * Code the server confirmed it sent, or -1 when none is valid. It is set only in the success
     * callback of setCode and reset to -1 on any failure.
     */
    int sendcode = -1;
    /**
     * Overwritten by getCodeParams on every send request, before the server answers, so it can
     * differ from sendcode while a request is in flight.
     */
    int generate_code = -1;
    /**
     * The number the confirmed code went to. Submit refuses if the number field has been edited
     * since.
     */
    String sendSucPhone = "";
    TimeCountUtil countUtil;
    /**
     * 0 when the Intent carries no extra; only 2 and 3 add an identifier to the login request and
     * are persisted.
     */
    int login_mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mMetitle.setlImgClick(v -> finish());
        mIntent = getIntent();
        login_mode = mIntent.getIntExtra("login_mode",0);
        if (login_mode == 2) {
            unionid = mIntent.getStringExtra("unionid");
        } else if (login_mode ==3) {
            qq_openid = mIntent.getStringExtra("openid");
        }
    }


    /**
     * Reads both fields at call time. For any mode other than 2 or 3 the map holds only act,
     * mobile and code.
     */
    private Map<String, String> getLoginParams() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "login");
        map.put("mobile", accEt.getText().toString());
        map.put("code", codeEt.getText().toString());
        if (login_mode == 2) {
            map.put("unionid", unionid);
        } else if (login_mode == 3) {
            map.put("qq_openid", qq_openid);
        }
        return map;
    }

    @OnClick({R.id.send_code_btn, R.id.send_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code_btn:
                if (!NumberUtils.isMobileNum(accEt.getText().toString())) {
                    toast("请输入正确的手机号");
                } else {
                    setCode();
                }
                break;
            case R.id.send_bt:
                if (!NumberUtils.isMobileNum(accEt.getText().toString())) {
                    toast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(codeEt.getText().toString())) {
                    toast("请输入验证码！");
                } else {
                    //判断接口是否返回了验证码
                    if (sendcode != -1 && TextUtils.equals(codeEt.getText().toString(), "" + sendcode)) {//获取成功
                        if (!accEt.getText().toString().equals(sendSucPhone)) { //发送的号码与输入的不一致
                            toast("验证码不正确");
                        } else {//可以登录了
                            LoginMoeth();
                        }
                    } else {
                        toast("验证码不正确");
                    }
                }
                break;
        }
    }

    private void LoginMoeth() {
        showProgressDialog("请稍候....");
        postData("https://shop.example/api.php", getLoginParams()).execute(new JsonCallback<Result<LoginEntity>>() {
            @Override
            public void onSuccess(Result<LoginEntity> result, Call call, Response response) {
                dismissProgressDialog();
                if (result.code == Constants.status.success) {

                    // Only modes 2 and 3 write login_mode; other modes leave any earlier stored
                    // value as it is.
                    switch (login_mode) {
                        case 2:
                            SPUtils.put(BindMobileActivity.this, "login_mode", "2");
                            break;
                        case 3:
                            SPUtils.put(BindMobileActivity.this, "login_mode", "3");
                            break;
                    }
                    SPUtils.put(BindMobileActivity.this, "token", result.data.token);
                    SPUtils.put(BindMobileActivity.this, "openid", result.data.openid);
                    // setResult must come before finish() for the caller to receive 200. Finishing
                    // LoginActivity too keeps Back from returning to the login screen.
                    setResult(200);
                    EventBus.getDefault().post(new MyEventTools(2));
                    if (LoginActivity.instance != null) {
                        LoginActivity.instance.finish();
                    }
                    finish();
                    toast("登录成功！");

                } else {
                    toast(result.message);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }

    private void setCode() {
        showProgressDialog("获取中,请稍候...");
        postData("https://shop.example/api.php", getCodeParams()).execute(new JsonCallback<Result<CodeEntity>>() {
            @Override
            public void onSuccess(Result<CodeEntity> result, Call call, Response response) {
                dismissProgressDialog();
                if (result.code == Constants.status.success) {
                    // Copied here rather than when the request is built, so a failed send never
                    // makes its code acceptable.
                    sendcode = generate_code;
                    sendSucPhone = accEt.getText().toString();
                    // Counts down 60000 ms in 1000 ms ticks on mSendCodeBtn. Each successful send
                    // creates a new timer.
                    countUtil = new TimeCountUtil(BindMobileActivity.this, 60000L, 1000L, mSendCodeBtn);
                    countUtil.start();

                } else {
                    // Failure also invalidates any earlier confirmed code, so the user must
                    // request a new one.
                    mSendCodeBtn.setText("重新获取");
                    sendcode = -1;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
                mSendCodeBtn.setText("重新获取");
                sendcode = -1;
            }
        });
    }

    // four-digit verification code in the range 1000..9999
    public int generateCode() {
        // nextInt(9000) yields 0..8999; adding 1000 shifts this so 0 becomes 1000 and 8999 becomes
        // 9999.
        return new SecureRandom().nextInt(9000) + 1000;
    }

    private Map<String, String> getCodeParams() {
        generate_code = generateCode();
        // A TreeMap iterates keys alphabetically, so the parameters come out as act, code, mobile.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("act", "sendcode");
        map.put("mobile", accEt.getText().toString());
        map.put("code", "" + generate_code);
        return map;
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 50 instead of the base activity's default.
        StatusBarUtil.setTranslucent(this, 50);
    }


}
