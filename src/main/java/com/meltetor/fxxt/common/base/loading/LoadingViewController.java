package com.meltetor.fxxt.common.base.loading;

import android.view.View;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.config.Constants;

/**
 * The page states over one content view: loading, empty (with a message), network error (tap to
 * retry), login needed (tap to log in), and the content itself. Each state view is inflated once.
 */
public class LoadingViewController {
    private final IVaryViewHelper helper;
    private View loadingView, emptyView, errorView, loginView;

    public LoadingViewController(IVaryViewHelper helper) {
        this.helper = helper;
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = helper.inflate(R.layout.base_state_loading);
            ((TextView) loadingView.findViewById(R.id.base_state_msg)).setText(Constants.loding_data);
        }
        helper.showLayout(loadingView);
    }

    /**
     * listener may be null: then tapping the empty view does nothing.
     */
    public void showEmpty(String msg, View.OnClickListener listener) {
        if (emptyView == null) emptyView = helper.inflate(R.layout.base_state_empty);
        ((TextView) emptyView.findViewById(R.id.base_state_msg)).setText(msg == null || msg.isEmpty() ? Constants.no_data : msg);
        emptyView.setOnClickListener(listener);
        emptyView.setClickable(listener != null);
        helper.showLayout(emptyView);
    }

    public void showNetworkError(View.OnClickListener listener) {
        if (errorView == null) errorView = helper.inflate(R.layout.base_state_error);
        ((TextView) errorView.findViewById(R.id.base_state_msg)).setText(Constants.status.failnet);
        errorView.findViewById(R.id.base_state_btn).setOnClickListener(listener);
        errorView.setOnClickListener(listener);
        errorView.setClickable(listener != null);
        helper.showLayout(errorView);
    }

    public void showLoginTips(View.OnClickListener listener) {
        if (loginView == null) loginView = helper.inflate(R.layout.base_state_login);
        loginView.findViewById(R.id.base_state_btn).setOnClickListener(listener);
        helper.showLayout(loginView);
    }

    public void restore() {
        helper.restoreView();
    }

}
