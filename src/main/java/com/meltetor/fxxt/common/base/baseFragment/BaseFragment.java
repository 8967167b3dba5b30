/*
 * Base for fragments whose host is a BaseActivity. onAttach stores the host as mContext.
 * onCreateView then inflates getContentLayout() without attaching it, binds ButterKnife fields to
 * that root and calls baseInit, so subclass views exist when baseInit runs. Requests, toasts,
 * dialogs, navigation and login checks pass straight to mContext, so they need onAttach to have
 * run first. The loading, empty, error and login-tip views belong to this fragment and do nothing
 * until initLoadingView is called.
 */
package com.meltetor.fxxt.common.base.baseFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okgo.request.PostRequest;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.base.loading.LoadingViewController;
import com.meltetor.fxxt.common.base.loading.VaryViewHelper;

import java.util.Map;

import butterknife.ButterKnife;

/**
 * Base of the fragments: inflates getContentLayout(), binds ButterKnife, then baseInit(). mContext
 * is the hosting BaseActivity; requests, toasts, dialogs and login checks go through it. The
 * loading / empty / error / login-tip states are this fragment's own (initLoadingView first).
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Read from the runtime class, so each subclass gets its own name rather than "BaseFragment".
     */
    protected final String TAG = getClass().getSimpleName();
    protected BaseActivity mContext;
    protected View mRootView;
    private LoadingViewController mLoadingView;

    protected abstract int getContentLayout();

    protected void baseInit() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity does not extend BaseActivity.
        mContext = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(getContentLayout(), container, false);
        // Binding comes before baseInit so the annotated fields are already set when subclass
        // setup reads them.
        ButterKnife.bind(this, mRootView);
        baseInit();
        return mRootView;
    }

    /* ---------------- through the activity ---------------- */

    public PostRequest postData(String url, Map<String, String> params) {
        // The activity adds its stored token and tags the request with itself, not with this
        // fragment.
        return mContext.postData(url, params);
    }

    public PostRequest postData(Map<String, String> params) {
        return mContext.postData(params);
    }

    public void toast(String msg) {
        mContext.toast(msg);
    }

    public void showProgressDialog() {
        mContext.showProgressDialog();
    }

    public void showProgressDialog(String msg) {
        mContext.showProgressDialog(msg);
    }

    public void dismissProgressDialog() {
        mContext.dismissProgressDialog();
    }

    public void msgDialog(String msg) {
        mContext.msgDialog(msg);
    }

    public AlertDialog.Builder msgDialogBuilder(String msg, DialogInterface.OnClickListener listener) {
        return mContext.msgDialogBuilder(msg, listener);
    }

    public void openActivity(Class<?> cls) {
        mContext.openActivity(cls);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        mContext.openActivity(cls, bundle);
    }

    /**
     * Token stored? Otherwise tells the user and opens the login screen.
     */
    public boolean isLogin() {
        return mContext.isLogin();
    }

    /**
     * Token stored? No prompt.
     */
    public boolean IsLogin() {
        return mContext.IsLogin();
    }

    public String getGesture_Pwd() {
        return mContext.getGesture_Pwd();
    }

    /* ---------------- loading / empty / error / login-tip states ---------------- */

    public void initLoadingView(View contentView) {
        // Must run before any of the show methods below; until then they all return without doing
        // anything.
        mLoadingView = new LoadingViewController(new VaryViewHelper(contentView));
    }

    public void showLoading() {
        if (mLoadingView != null) mLoadingView.showLoading();
    }

    public void closeView() {
        if (mLoadingView != null) mLoadingView.restore();
    }

    public void showEmptyView(String msg) {
        // No listener is passed, so from a fragment the empty view is never clickable.
        if (mLoadingView != null) mLoadingView.showEmpty(msg, null);
    }

    public void showNetWorkError(View.OnClickListener listener) {
        if (mLoadingView != null) mLoadingView.showNetworkError(listener);
    }

    public void showLoginTips(View.OnClickListener listener) {
        if (mLoadingView != null) mLoadingView.showLoginTips(listener);
    }
}
