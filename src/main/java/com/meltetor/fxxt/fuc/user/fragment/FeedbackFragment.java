/*
 * Lets the user send a feedback message to the shop API. Tapping post_btn checks that the
 * complaint text is not empty, shows a progress dialog and posts it as "act"="evaluation",
 * "op"="message". The dialog is dismissed on both success and error. On a success code the server
 * message is shown and the host activity finishes; on any other outcome the user stays on the
 * screen with a toast.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.widget.MeTitle;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackFragment extends BaseFragment {




    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.complaint_edt)
    EditText complaintEdt;
    @BindView(R.id.post_btn)
    Button postBtn;

    public FeedbackFragment() {
        // Required empty public constructor
    }


    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // The title's left image closes the host activity.
        metitle.setlImgClick((View view) -> mContext.finish());
    }

    @Override
    protected int getContentLayout() {

        return R.layout.fragment_feedback;
    }


    @OnClick(R.id.post_btn)
    public void onClick() {
        // Blank input is stopped here with a toast, so no request or dialog is started for it.
        if (TextUtils.isEmpty(complaintEdt.getText().toString())) {
            toast("内容不能为空");
        } else {
            // The dialog is shown before the request so the user cannot submit again while it
            // runs; both callbacks dismiss it.
            showProgressDialog("内容提交中,请稍后...");
            Submi_Feedback();
        }
    }

    private void Submi_Feedback() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "evaluation");
        hashMap.put("op", "message");
        // The message is read from the field again when the request is built.
        hashMap.put("message", complaintEdt.getText().toString());
        postData("http://shop.example/api.php",hashMap).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                if (stringResult.code == Constants.status.success) {
                    toast(stringResult.message);
                    // The activity is closed only after a success code. Failures keep the screen
                    // open with the text intact so it can be resent.
                    mContext.finish();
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
}
