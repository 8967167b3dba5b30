/*
 * Displays a fixed help page in a WebView with a progress bar above it. The title's left image and
 * the back key both step back through WebView history before leaving the activity. ButterKnife
 * fills the four view fields in onCreate, and this must happen before initWebView touches them.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.widget.MeTitle;

/**
 * Description: 帮助文档界面
 */

public class HelpDocumentationActivity extends BaseActivity {

    @BindView(R.id.metitle)
    MeTitle mMetitle;
    @BindView(R.id.verticalSeekBar)
    ProgressBar verticalSeekBar;
    @BindView(R.id.useragreement_web)
    WebView webv;
    @BindView(R.id.activity_help_documentation)
    LinearLayout mActivityHelpDocumentation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_documentation);
        // The bound fields are null until this call, so it must come before initWebView and the
        // title click setup.
        ButterKnife.bind(this);
        initWebView();
        // Behaves like onBackPressed: it goes back within the page history first and finishes only
        // when there is none.
        mMetitle.setlImgClick(view -> {
            if (webv.canGoBack()) {
                webv.goBack();
            } else {
                finish();
            }
        });
    }

    private void initWebView() {
        // Zoom is turned off entirely. A single-column layout, wide viewport and overview mode fit
        // the page to the screen width.
        webv.getSettings().setBuiltInZoomControls(false);
        webv.getSettings().setSupportZoom(false);
        webv.getSettings().setDisplayZoomControls(false);
        webv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webv.setVerticalScrollBarEnabled(false);
        webv.setVerticalScrollBarEnabled(false);
        webv.getSettings().setUseWideViewPort(true);
        webv.getSettings().setLoadWithOverviewMode(true);
        WebSettings settings = webv.getSettings();
        // The text is enlarged both by the LARGER text size and by a default font size of 38.
        settings.setTextSize(WebSettings.TextSize.LARGER);
        settings.setDefaultFontSize(38);
        webv.canGoBack();
        settings.setJavaScriptEnabled(true);
        webv.loadUrl("http://shop.example/index.php?mod=mobile&name=addon9&do=singlepage&id=3");
        settings.setPluginState(WebSettings.PluginState.ON);
        webv.setWebChromeClient(new WebsChromeClient());
        // Returning true after loading the url in this view keeps every link inside the activity.
        // Those navigations build the history that canGoBack and goBack use.
        webv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 设置状态栏
     **/
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 50);
    }

    @Override
    public void onBackPressed() {
        if (webv.canGoBack()) {
            webv.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * WebView加载进度的显示
     */
    private class WebsChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is hidden once loading reaches 100. Any lower value shows it, with a max of
            // 100 so newProgress maps directly.
            if (newProgress == 100) {
                verticalSeekBar.setVisibility(View.GONE);
            } else {
                verticalSeekBar.setVisibility(View.VISIBLE);
                verticalSeekBar.setMax(100);
                verticalSeekBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
