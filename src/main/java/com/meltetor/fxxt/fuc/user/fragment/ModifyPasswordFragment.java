/*
 * Lets the user change their password: three text fields are checked locally in a fixed order,
 * then the new and old values are posted to the server. A progress dialog covers the request and
 * is dismissed on both success and error. A successful change also ends the local session: it
 * finishes UserCenterFragment's static instance when set, removes the stored token, posts an
 * EventBus event and finishes the host activity.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.widget.MeTitle;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ModifyPasswordFragment extends BaseFragment {


    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.original_pssd)
    EditText originalPssd;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.again_new_password)
    EditText againNewPassword;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    public static ModifyPasswordFragment newInstance() {
        return new ModifyPasswordFragment();
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // In this screen the right title image closes the host activity.
        metitle.setrImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        });
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_modify_password;
    }

    /**
     * Checks stop at the first failure with a toast: each field non-empty, new password at least 6
     * characters, then both new entries equal. Example: new "abc123" and confirm "abc124" pass the
     * empty and length checks, so the mismatch toast shows and nothing is sent.
     */
    @OnClick(R.id.submit_btn)
    public void onClick() {
        if (TextUtils.isEmpty(originalPssd.getText().toString())) {
            toast("请输入原始密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword.getText().toString())) {
            toast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(againNewPassword.getText().toString())) {
            toast("请输入新密码");
            return;
        }
        // The length rule applies only to the new password; a value of exactly 6 characters passes
        // because the test is less than 6.
        if (newPassword.getText().toString().length()<6){
            toast("密码至少为6位数");
            return;
        }
        if (!TextUtils.equals(newPassword.getText().toString(), againNewPassword.getText().toString())) {
            toast("两次输入的密码不一致");
            return;
        }
        showProgressDialog("修改中...请稍后");
        submitData();
    }

    private void submitData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "member_pwd");
        // The fields are read again here after validation; pwd carries the new password and oldpwd
        // the current one.
        map.put("pwd", newPassword.getText().toString());
        map.put("oldpwd", originalPssd.getText().toString());
        postData("https://shop.example/api.php", map)
                .execute(new JsonCallback<Result<String>>() {
                    @Override
                    public void onSuccess(Result<String> stringResult, Call call, Response response) {
                        // The dialog opened in onClick is closed before either branch runs.
                        dismissProgressDialog();
                        if (stringResult.code == Constants.status.success) {
                            toast(stringResult.message);
                            // On success the session is ended locally before this activity closes:
                            // the user center screen is finished when its static instance is set,
                            // the token preference is removed, and MyEventTools(1) is posted for
                            // any EventBus subscribers.
                            if (UserCenterFragment.instance != null)
                                UserCenterFragment.instance.finish();
                            SPUtils.remove(mContext, "token");
                            EventBus.getDefault().post(new MyEventTools(1));
                            mContext.finish();
                        } else {
                            toast(stringResult.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        // Errors only toast the exception message; the inputs stay filled so the
                        // user can submit again.
                        toast(e.getMessage());
                    }
                });
    }
}
