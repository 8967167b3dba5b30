/*
 * Lets the user clear the stored gesture password once they prove they received a code on the
 * account's phone. On creation it loads member info to fill mobile and show it in the account
 * field. The send button checks the account field's format and then calls setCode. setCode makes a
 * fresh 4-digit code in getCodeParams, posts it with mobile, and copies it into sendcode only when
 * the server reports success. Confirming compares the typed code against sendcode; on a match it
 * removes the gesture entry, opens SafeOptionActivity and closes this screen.
 */
package com.meltetor.fxxt.fuc.user.act;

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
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.entity.CodeEntity;
import com.meltetor.fxxt.fuc.user.entity.UserInfoEntity;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class ResetGestureActivity extends BaseActivity {

    @BindView(R.id.acc_et)
    EditText accEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_btn)
    TextView mSendCodeBtn;
    @BindView(R.id.send_bt)
    Button mSendBt;
    @BindView(R.id.activity_reset_gesture)
    LinearLayout mActivityResetGesture;
    @BindView(R.id.metitle)
    MeTitle mMetitle;
    TimeCountUtil countUtil;

    /**
     * Holds the last code the server accepted; -1 means no code may pass the check.
     */
    int sendcode = -1;

    /**
     * Changes every time the request parameters are built, and reaches sendcode only after a
     * successful send.
     */
    int generate_code = -1;

    /** The account's own phone, where the code goes. */
    String mobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_gesture);
        ButterKnife.bind(this);
        initUserData();
        mMetitle.setlImgClick(view -> finish());
    }

    private void initUserData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "member_info");
        hashMap.put("op", "display");
        showProgressDialog("拼命加载中...");
        // On success this fills mobile and the account field from the returned member data; on
        // failure mobile stays "".
        postData("http://host.example/api.php", hashMap)
                .execute(new JsonCallback<Result<UserInfoEntity.DataBean>>() {
                    @Override
                    public void onSuccess(Result<UserInfoEntity.DataBean> dataBeanResult, Call call, Response response) {
                        dismissProgressDialog();
                        if (dataBeanResult.code == Constants.status.success) {
                            mobile = dataBeanResult.data.mobile;
                            accEt.setText(mobile);
                        } else {
                            toast(dataBeanResult.message);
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

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 50);
    }


    @OnClick({R.id.send_code_btn, R.id.send_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_code_btn:
                // The check reads the account field text, but the request sends the mobile value
                // loaded from the server.
                if (!NumberUtils.isMobileNum(accEt.getText().toString())) {
                    toast("请输入正确的手机号");
                } else {
                    setCode();
                }
                break;
            case R.id.send_bt:
                if (TextUtils.isEmpty(codeEt.getText().toString())) {
                    toast("请输入验证码！");
                } else if (sendcode == -1 ||
                        !TextUtils.equals(codeEt.getText().toString(), sendcode + "")) {
                    toast("验证码不正确");
                } else {
                    // The key joins getOpenId() with "gesture_pwd", so only the current account's
                    // gesture entry is removed.
                    SPUtils.remove(this, getOpenId() + "gesture_pwd");
                    openActivity(SafeOptionActivity.class);
                    finish();
                }
                break;
            default:
                break;
        }
    }


    private void setCode() {
        showProgressDialog("获取中,请稍候...");
        postData("http://host.example/api.php", getCodeParams()).execute(new JsonCallback<Result<CodeEntity>>() {
            @Override
            public void onSuccess(Result<CodeEntity> codeEntityOkGoResponse, Call call, Response response) {
                dismissProgressDialog();
                if (codeEntityOkGoResponse.code == Constants.status.success) {
                    // The code that was just sent becomes the one the confirm button accepts.
                    sendcode = generate_code;
                    countUtil = new TimeCountUtil(ResetGestureActivity.this, 60 * 1000, 1000, mSendCodeBtn);
                    countUtil.start();
                } else {
                    mSendCodeBtn.setText("重新获取");
                    // Resetting to -1 stops an older code from being accepted after a failed
                    // resend.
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

    //产生随机验证码
    public int generateCode() {
        // nextInt(9000) returns 0..8999, so the result always has four digits, 1000..9999.
        return 1000 + new SecureRandom().nextInt(9000);//生成4位的随机数
    }

    private Map<String, String> getCodeParams() {
        // Every request makes a new code, so only the code from the latest successful send is
        // checked.
        generate_code = generateCode();
        SortedMap<String, String> map = new TreeMap<>();
        map.put("act", "sendcode");
        map.put("mobile", mobile);
        map.put("code", generate_code + "");
        return map;
    }
}
