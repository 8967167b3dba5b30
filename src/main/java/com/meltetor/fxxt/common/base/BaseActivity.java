package com.meltetor.fxxt.common.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.loading.LoadingViewController;
import com.meltetor.fxxt.common.base.loading.VaryViewHelper;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Base of every screen: requests (postData adds the stored token), toasts, dialogs, navigation,
 * login state and the loading / empty / network-error / login-tip states over a content view
 * (initLoadingView first). setStatusBar runs after setContentView(int); subclasses override it.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    private ProgressDialog mProgressDialog;
    private LoadingViewController mLoadingView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /* ---------------- requests ---------------- */

    /**
     * A form POST to url with params and the stored token (form field "token", when logged in).
     */
    public PostRequest postData(String url, Map<String, String> params) {
        PostRequest request = OkGo.post(url);
        request.tag(this);
        String token = getToken();
        if (!token.isEmpty()) request.params("token", token);
        if (params != null) request.params(params);
        return request;
    }

    public PostRequest postData(Map<String, String> params) {
        return postData(Constants.base_url, params);
    }

    /* ---------------- login state ---------------- */

    private String getToken() {
        Object token = SPUtils.get(this, Constants.token, "");
        return token == null ? "" : token.toString();
    }

    /**
     * True when a token is stored; no prompt.
     */
    public boolean IsLogin() {
        return !getToken().isEmpty();
    }

    /**
     * True when a token is stored; otherwise tells the user and opens the login screen.
     */
    public boolean isLogin() {
        if (IsLogin()) return true;
        toast("请先登录");
        openActivity(LoginActivity.class);
        return false;
    }

    public String getOpenId() {
        return (String) SPUtils.get(this, Constants.openid, "");
    }

    /**
     * The gesture password stored for the current openid, "" when none.
     */
    public String getGesture_Pwd() {
        return (String) SPUtils.get(this, getOpenId() + Constants.gesture_pwd, "");
    }

    /* ---------------- messages and dialogs ---------------- */

    public void toast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void snackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog(Constants.loding_data);
    }

    public void showProgressDialog(String msg) {
        if (isFinishing()) return;
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
    }

    /**
     * A message with an OK button.
     */
    public void msgDialog(String msg) {
        if (isFinishing()) return;
        msgDialogBuilder(msg).setPositiveButton("确定", null).show();
    }

    /**
     * Title and message only; the caller adds the buttons.
     */
    public AlertDialog.Builder msgDialogBuilder(String msg) {
        return new AlertDialog.Builder(this).setTitle("提示").setMessage(msg);
    }

    /**
     * 确定 runs listener; 取消 closes the dialog (a caller may replace either button).
     */
    public AlertDialog.Builder msgDialogBuilder(String msg, DialogInterface.OnClickListener listener) {
        return msgDialogBuilder(msg).setPositiveButton("确定", listener)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /* ---------------- navigation and clicks ---------------- */

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Clicks on view, at most one a second, until this screen is destroyed.
     */
    public Observable<Object> rxClick(View view) {
        return RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Object>bindToLifecycle());
    }

    /* ---------------- loading / empty / error / login-tip states ---------------- */

    /**
     * The view whose place the state views take.
     */
    public void initLoadingView(View contentView) {
        mLoadingView = new LoadingViewController(new VaryViewHelper(contentView));
    }

    public void showLoading() {
        if (mLoadingView != null) mLoadingView.showLoading();
    }

    public void showContent() {
        if (mLoadingView != null) mLoadingView.restore();
    }

    public void closeView() {
        showContent();
    }

    public void showEmptyView(String msg) {
        showEmptyView(msg, null);
    }

    public void showEmptyView(String msg, View.OnClickListener listener) {
        if (mLoadingView != null) mLoadingView.showEmpty(msg, listener);
    }

    public void showNetWorkError(View.OnClickListener listener) {
        if (mLoadingView != null) mLoadingView.showNetworkError(listener);
    }

    public void showLoginTips(View.OnClickListener listener) {
        if (mLoadingView != null) mLoadingView.showLoginTips(listener);
    }
}
