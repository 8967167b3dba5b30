/*
 * Shows the user agreement page in a WebView, with a progress bar and back navigation inside the
 * page. onCreate binds the views, then initWebView configures the settings, loads the page and
 * installs the clients. The chrome client drives the progress bar. Both the title's left image and
 * the back key step back through WebView history before closing the activity.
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
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {


  @BindView(R.id.metitle)
  MeTitle mMetitle;
  @BindView(R.id.useragreement_web)
  WebView webv;
  @BindView(R.id.verticalSeekBar)
  ProgressBar verticalSeekBar;
  @BindView(R.id.activity_user_agreement)
  LinearLayout mActivityUserAgreement;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_agreement);
    ButterKnife.bind(this);
    initWebView();
    // Mirrors onBackPressed: it walks back through pages opened inside the WebView and finishes
    // only once there is no history left.
    mMetitle.setlImgClick(v -> {
      if (webv.canGoBack()) {
        webv.goBack();
      } else {
        finish();
      }
    });
  }

  /**
   * 初始化webview设置
   */
  private void initWebView() {
    //禁用WebView缩放
    webv.getSettings().setBuiltInZoomControls(false);
    webv.getSettings().setSupportZoom(false);
    //隐藏webview缩放按钮
    webv.getSettings().setDisplayZoomControls(false);
    //适应屏幕内容
    webv.getSettings().setLayoutAlgorithm(
      WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    //隐藏垂直滚动条
    webv.setVerticalScrollBarEnabled(false);
    webv.setVerticalScrollBarEnabled(false);
    // 共同设置使WebView自适应屏幕大小
    webv.getSettings().setUseWideViewPort(true);
    webv.getSettings().setLoadWithOverviewMode(true);
    WebSettings settings = webv.getSettings();
    webv.canGoBack();
    // JavaScript is enabled before loadUrl so the page's scripts can run on the first load.
    settings.setJavaScriptEnabled(true);
    //加载用户协议
    webv.loadUrl("http://shop.example/index.php?mod=mobile&name=addon9&do=singlepage&id=5");
    settings.setPluginState(WebSettings.PluginState.ON);

    webv.setWebChromeClient(new WebsChromeClient());
    webv.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded in this same WebView and true is returned, so navigation stays in
        // the activity and builds the history that the back handling uses.
        view.loadUrl(url);
        return true;
      }
    });
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtil.setTranslucent(this, 50);
  }


  private class WebsChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView view, int newProgress) {

      // At 100 the page is done and the bar is hidden; any lower value shows the bar on a 0 to 100
      // scale, so 40 fills it to 40%.
      if (newProgress == 100) {
        verticalSeekBar.setVisibility(View.GONE); //加载完网页进度条消失
      } else {
        verticalSeekBar.setVisibility(View.VISIBLE); //开始加载网页时显示进度条
        verticalSeekBar.setMax(100); //设置 进度条的最大限度为100
        verticalSeekBar.setProgress(newProgress);          //设置进度条的进度
      }
      super.onProgressChanged(view, newProgress);

    }
  }


  @Override
  public void onBackPressed() {
    if (webv.canGoBack()) {
      webv.goBack();
    } else {
      finish();
    }
  }

}
