/*
 * Shows a web page in a WebView, with the address and an optional title taken from the launching
 * intent. startActivity packs both under the keys "url" and "title", and initView reads them back
 * before initWeb runs. initWeb sets up the view and loads the address. It also installs two
 * clients: one drives the progress bar, the other routes every clicked link. Links that
 * parseScheme accepts go out as system intents, and all others load in the same view.
 */
package com.meltetor.fxxt.fuc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.databinding.ActWebBinding;

/**
 * webView
 */

public class WebActivity extends BBActivity<ActWebBinding> {
    /**
     * Address to load. It stays empty when the intent has no extras, and it is passed to loadUrl
     * unchanged.
     */
    String url = "";

    /**
     * Writes the keys "url" and "title", which initView reads back; a null title becomes the empty
     * string when read, so no title is set.
     */
    public static void startActivity(Context mContext, String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_web;
    }

    @Override
    protected void initView() {
        // Both extras are optional. Without a bundle the url stays empty and the title view is
        // left untouched.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
            // The default "" makes a missing title count as empty, so setcTxt is only called for a
            // real title.
            if (!getIntent().getExtras().getString("title", "").isEmpty())
                mBinding.mt.setcTxt(getIntent().getExtras().getString("title", ""));
        }


        initWeb();
    }

    private void initWeb() {

        Log.e("initWeb", "initWeb: " + url);

        //不使用内置缩放控件
        mBinding.wv.getSettings().setBuiltInZoomControls(false);
        //不支持缩放
        mBinding.wv.getSettings().setSupportZoom(false);
        //不显示缩放按钮
        mBinding.wv.getSettings().setDisplayZoomControls(false);
        mBinding.wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //滚动条
        mBinding.wv.setVerticalScrollBarEnabled(false);
        mBinding.wv.setVerticalScrollBarEnabled(false);
        //大视图模式
        mBinding.wv.getSettings().setUseWideViewPort(true);
        //和setUseWideViewPort(true)一起解决网页自适应问题
        mBinding.wv.getSettings().setLoadWithOverviewMode(true);
        // Same settings object as above, held in a local for the remaining calls.
        WebSettings mWebSettings = mBinding.wv.getSettings();
        mWebSettings.setAllowFileAccess(true);
        // File access stays on for the view itself, while scripts on file URLs cannot read other
        // files or other origins.
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setDomStorageEnabled(true);
        mBinding.wv.canGoBack();
        mWebSettings.setJavaScriptEnabled(true);
        //加载URL
        mBinding.wv.loadUrl(url);
        //支持插件
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mBinding.wv.setWebChromeClient(new WebsChromeClient());
        // The client returns true for every URL, so the view never follows a link on its own; each
        // navigation passes through the branch below.
        mBinding.wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (parseScheme(url)) {
                    try {
                        Uri.parse(url);
                        // Reads the URL as an intent: URI. Clearing the component and selector
                        // leaves the system to pick the handler from the action, data and the
                        // BROWSABLE category. Any exception, such as a malformed URI or no app to
                        // handle it, is swallowed and the page stays as it was.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    // Non-matching links are loaded again in the same view, which keeps the user
                    // inside the app.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * Returns true only when the URL contains "platformapi/startapp". Every other URL returns
     * false, including ones that contain "web-other".
     */
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startapp")) {
            return true;
        } else if (url.contains("web-other")) {

        }
        return false;
    }


    /**
     * Maps page-load progress, reported as 0 to 100, onto the pb progress bar.
     */
    private class WebsChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, a progress of 40 shows the bar at 40 of 100, and reaching 100 hides it.
            if (newProgress == 100) {
                mBinding.pb.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                mBinding.pb.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                mBinding.pb.setMax(100);//设置进度条最大值
                mBinding.pb.setProgress(newProgress);//设置进度条当前值
            }
            super.onProgressChanged(view, newProgress);
        }


    }
}
