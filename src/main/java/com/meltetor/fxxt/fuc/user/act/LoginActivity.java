/*
 * Signs the user in through one of three routes: the account and password form, QQ authorisation
 * or WeChat authorisation, the last two through UMShareAPI. Each route builds a parameter map and
 * passes it to logOP, which posts it to the server. Each builder records its route in Login_mode
 * (1 password, 2 WeChat, 3 QQ) and keeps the social id, and logOP reads them back when the reply
 * arrives. A reply with user data saves the session in SPUtils, sets result 200, posts an event
 * and closes the screen. A successful reply without data sends WeChat or QQ users to
 * BindMobileActivity.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.widget.ImageTextView;
import com.meltetor.fxxt.common.widget.StateButton;
import com.meltetor.fxxt.fuc.user.entity.LoginEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe: 登录页面Activity
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.acc_et)
    EditText mAccEt;
    @BindView(R.id.pwd_et)
    EditText mPwdEt;
    @BindView(R.id.login_bt)
    StateButton mLoginBt;
    @BindView(R.id.new_user)
    TextView mNewUser;
    @BindView(R.id.forget_pwd)
    TextView mForgetPwd;
    @BindView(R.id.qq_login)
    ImageTextView mQQLogin;
    @BindView(R.id.wx_login)
    ImageTextView mWxLogin;
    /**
     * Rebuilt on each bind-mobile redirect; carries the social id and login_mode to
     * BindMobileActivity.
     */
    Bundle mBundle;
    /**
     * Route of the latest request: -1 before any attempt, 1 password, 2 WeChat, 3 QQ. It is set by
     * the get*Params builders before logOP posts and is read back in logOP's success callback.
     */
    private int Login_mode = -1;
    /**
     * Kept from the WeChat reply so that a success without data can forward it to
     * BindMobileActivity.
     */
    private String unionid;
    /**
     * Kept from the QQ reply for the same bind-mobile redirect.
     */
    private String openid;
    /**
     * Static handle on the live activity. It is set in initView and cleared in onDestroy only
     * while it still points to this instance, so destroying an older instance leaves a newer one's
     * reference in place.
     */
    public static LoginActivity instance=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Starts disabled, and the two watchers below turn it on once both fields hold text. The
        // account is prefilled from the value saved under "acc" after the last successful login.
        mLoginBt.setEnabled(false);
        instance = this;
        mAccEt.setText((String) SPUtils.get(this, "acc", ""));

        // Each watcher tests its own new text plus the other field's current text, so the button
        // follows both fields whichever one changes. For example, account "138" with an empty
        // password stays disabled.
        RxTextView.textChanges(mAccEt).subscribe(charSequence -> {
            if (!charSequence.toString().isEmpty() && !mPwdEt.getText().toString().isEmpty()) {
                mLoginBt.setEnabled(true);
            } else {
                mLoginBt.setEnabled(false);
            }
        });


        RxTextView.textChanges(mPwdEt).subscribe(charSequence -> {
            if (!charSequence.toString().isEmpty() && !mAccEt.getText().toString().isEmpty()) {
                mLoginBt.setEnabled(true);
            } else {
                mLoginBt.setEnabled(false);
            }
        });


        // Request code 0; the register screen's answer comes back through onActivityResult.
        rxClick(mNewUser).subscribe(o -> {
            startActivityForResult(new Intent(this, RegisterActivity.class), 0);
        });

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @OnClick({R.id.forget_pwd, R.id.login_bt, R.id.qq_login, R.id.wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd:
                openActivity(ResetPasswordAct.class);
                break;
            case R.id.login_bt:
                // The dialog is dismissed in both logOP callbacks.
                showProgressDialog("登录中...请稍候...");
                logOP(getLoginParams());
                break;
            case R.id.qq_login:
                QQLogin();
                break;
            case R.id.wx_login:
                wxLogin();
                break;
        }
    }

    //QQ回调，用于获取登录会话信息
    private void QQLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // QQ success is read from ret "0"; any other value ends in a failure toast without
                // contacting the server.
                if (map.get("ret").equals("0")) {
                    showProgressDialog("请稍候...");
                    logOP(getQQLoginParams(map));
                } else {
                    toast("登录失败");
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("QQLogin Err", "QQLogin Err：" + throwable.getMessage());
                msgDialog(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    //微信回调，用于获取登录会话信息
    private void wxLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The WeChat route requires openid here, while getWXLoginParams sends unionid.
                if (map.get("openid") == null) {
                    toast("登录失败");
                    return;
                }
                //登录操作
                showProgressDialog("请稍候...");
                logOP(getWXLoginParams(map));



            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.e("WXLogin Err", "WXLogin Err：" + throwable.getMessage());
                msgDialog(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    private void logOP(Map<String, String> loginParmas) {
        // Shared by all three routes. Login_mode, set by whichever builder produced loginParmas,
        // decides how a successful reply is handled.
        postData("https://shop.example/api.php", loginParmas).execute(new JsonCallback<Result<LoginEntity>>() {
            @Override
            public void onSuccess(Result<LoginEntity> loginEntityResult, Call call, Response response) {
                dismissProgressDialog();

                if (loginEntityResult.code == Constants.status.success) {
                    // A success with no user data sends WeChat (2) or QQ (3) users to
                    // BindMobileActivity with their id and mode. For mode 1 no case matches, and
                    // the screen stays as it is.
                    if (loginEntityResult.data == null) {
                          switch (Login_mode){
                              case 2:

                                  mBundle = new Bundle();
                                  mBundle.putString("unionid", unionid);
                                  mBundle.putInt("login_mode",2);

                                  openActivity(BindMobileActivity.class, mBundle);
                                  break;
                              case 3:

                                  mBundle = new Bundle();
                                  mBundle.putString("openid", openid);
                                  mBundle.putInt("login_mode",3);

                                  openActivity(BindMobileActivity.class, mBundle);
                                  break;
                          }
                    } else {
                        LoginEntity loginEntity = loginEntityResult.data;

                        // Saves the session before the result code and the event announce the
                        // login.
                        SPUtils.put(LoginActivity.this, "token", loginEntity.token);
                        SPUtils.put(LoginActivity.this, "openid", loginEntity.openid);

                        setResult(200);
                        EventBus.getDefault().post(new MyEventTools(2));

                        // Saved as the string "1", "2" or "3". Any other mode leaves the
                        // previously stored value untouched.
                        if (Login_mode==1){
                            SPUtils.put(LoginActivity.this, "login_mode", "1");
                        }else if(Login_mode==2){
                            SPUtils.put(LoginActivity.this, "login_mode", "2");
                        }else if(Login_mode==3){
                            SPUtils.put(LoginActivity.this, "login_mode", "3");
                        }

                        // The account text is saved after every successful route, including social
                        // ones; initView prefills it next time.
                        SPUtils.put(LoginActivity.this, "acc", mAccEt.getText().toString());

                        finish();
                        toast("登录成功！");
                    }

                } else {
                    // A non-success code only shows the server's message and leaves the form open.
                    toast(loginEntityResult.message);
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

    private Map<String, String> getLoginParams() {
        // The mode is set here rather than in logOP, so a builder must run before each request for
        // the callback to read the right route.
        Login_mode = 1;
        Map<String, String> map = new HashMap<>();
        map.put("act", "login");
        map.put("mobile", mAccEt.getText().toString());
        map.put("pwd", mPwdEt.getText().toString());
        return map;
    }


    private Map<String, String> getWXLoginParams(Map<String, String> wxmap) {
        Login_mode = 2;
        Map<String, String> map = new HashMap<>();
        map.put("act", "login");
        map.put("unionid", wxmap.get("unionid"));
        // Also kept in the field for a possible bind-mobile redirect.
        unionid = wxmap.get("unionid");
        return map;
    }

    private Map<String, String> getQQLoginParams(Map<String, String> qqmap) {

        Login_mode = 3;
        Map<String, String> map = new HashMap<>();
        map.put("act", "login");
        map.put("qq_openid", qqmap.get("openid"));
        openid = qqmap.get("openid");
        return map;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so that the QQ and WeChat authorisation flows
        // can deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only result code 200 copies the "username" extra into the account field.
        if (resultCode==200){
            mAccEt.setText(data.getStringExtra("username"));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
