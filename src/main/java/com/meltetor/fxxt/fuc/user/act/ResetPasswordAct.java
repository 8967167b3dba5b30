/*
 * Drives a password-reset screen in which the user picks a dialling region, requests a
 * verification code for a phone number and then submits a new password together with that code.
 * The region picker stores the chosen index in areaCodeIndex. Both network requests read that
 * index to build the mobile value, prefixing the matching qhs entry. A successful code request
 * starts a countdown on the send-code button, and a successful reset closes the screen.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.picker.SinglePicker;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.TimeCountUtil;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.entity.CodeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class ResetPasswordAct extends BaseActivity {
    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.acc_et)
    EditText accEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.send_code_btn)
    TextView sendCodeBtn;
    @BindView(R.id.send_bt)
    Button sendBt;

    /**
     * Created afresh on each successful code request and given the send-code button.
     */
    TimeCountUtil countUtil;
    /**
     * Entries must stay in the same order as the picker labels in showQuHaoChoose, because the
     * picked position indexes this list directly.
     */
    List<String> qhs = new ArrayList<>();
    /**
     * Defaults to 0, the first picker entry; at index 0 the number is sent exactly as typed.
     */
    int areaCodeIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_resetpassword);
        // Must run before any bound field is used, including the listeners set just below.
        ButterKnife.bind(this);

        metitle.setlImgClick(view -> finish());

        type.setOnClickListener(view -> showQuHaoChoose());

        qhs.add("a86");
        qhs.add("a886");
        qhs.add("a852");
        qhs.add("a853");
        qhs.add("a60");
        qhs.add("a65");
    }

    /**
     * Builds a new picker with six labels on each tap. Its selection updates both the label and
     * areaCodeIndex, which the requests read later.
     */
    private void showQuHaoChoose() {
        List<String> strs = new ArrayList<>();
        strs.add("中国（+86）");
        strs.add("台湾（+886）");
        strs.add("香港（+852）");
        strs.add("澳门（+853）");
        strs.add("马来西亚（+60）");
        strs.add("新加坡（+65）");
        SinglePicker<String> picker = new SinglePicker<>(this, strs);
        picker.setItemWidth(100);
        picker.setOnItemPickListener((position, item) -> {
            areaCodeIndex = position;
            type.setText(item);
        });
        picker.show();
    }

    @OnClick({R.id.send_code_btn, R.id.send_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_code_btn:
                showProgressDialog("获取中,请稍候...");
                setCode();
                break;
            case R.id.send_bt:
                // The checks run in order (code present, password present, password at least 6
                // characters), and the first one that fails shows its message and skips the
                // request. For example, code "1234" with password "12345" stops at the length
                // check.
                if (TextUtils.isEmpty(codeEt.getText().toString())) {
                    toast("请输入验证码！");
                    break;
                }
                if (TextUtils.isEmpty(pwdEt.getText().toString())) {
                    toast("请设置密码");
                    break;
                }
                if (pwdEt.getText().toString().length() < 6) {
                    toast("密码长度不能小于6");
                    break;
                }
                ResetPassword();
                break;
        }
    }

    private void setCode() {
        showProgressDialog("获取中,请稍候...");
        postData("http://app-server.example/api.php", getCodeParams())
                .execute(new JsonCallback<Result<CodeEntity>>() {
                    @Override
                    public void onSuccess(Result<CodeEntity> codeEntityOkGoResponse, Call call, Response response) {
                        dismissProgressDialog();
                        // On a success code, counts down 1000*60 = 60000 ms in 1000 ms steps on
                        // the send-code button. Any other code only relabels the button so the
                        // user can ask again.
                        if (codeEntityOkGoResponse.code == Constants.status.success) {
                            countUtil = new TimeCountUtil(ResetPasswordAct.this, 1000 * 60, 1000, sendCodeBtn);
                            countUtil.start();
                        } else {
                            sendCodeBtn.setText("重新获取");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Every failure path closes the progress dialog, shows the exception
                        // message and relabels the button.
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        toast(e.getMessage());
                        sendCodeBtn.setText("重新获取");
                    }
                });
    }

    private void ResetPassword() {
        showProgressDialog("请稍候....");
        Map<String, String> map = new HashMap<>();
        map.put("act", "member_pwd_forget");
        map.put("pwd", pwdEt.getText().toString());
        map.put("code", codeEt.getText().toString());
        // For example, index 1 with input "0912" sends qhs.get(1) followed by "0912", while index
        // 0 sends "0912" alone.
        map.put("mobile", areaCodeIndex == 0 ? accEt.getText().toString() : qhs.get(areaCodeIndex) + accEt.getText().toString());
        postData("https://app-server.example/api.php", map).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                // Only a success code closes the screen. On any other code the server message is
                // shown and the form stays filled in for another try.
                if (stringResult.code == Constants.status.success) {
                    toast(stringResult.message);
                    finish();
                } else {
                    toast(stringResult.message);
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

    /**
     * Math.random() is in [0, 1), so the product lies in [0, 9000), the cast gives 0 to 8999, and
     * adding 1000 gives a four-digit value from 1000 to 9999.
     */
    public int generateCode() {
        return (int) (Math.random() * 9000) + 1000;
    }


    private Map<String, String> getCodeParams() {
        // A TreeMap keeps the parameters ordered by key, so "act" always comes before "mobile".
        SortedMap<String, String> map = new TreeMap<>();
        map.put("act", "sendcode");
        map.put("mobile", areaCodeIndex == 0 ? accEt.getText().toString() : qhs.get(areaCodeIndex) + accEt.getText().toString());
        return map;
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 50 instead of using the base class
        // behaviour.
        StatusBarUtil.setTranslucent(this, 50);
    }
}
