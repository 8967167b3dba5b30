/*
 * Shows a news page in a WebView whose address comes from the server. baseInit sets up
 * pull-to-refresh, then initData posts act=article; on a success code, initWebView configures the
 * web view and loads the returned article URL. Pulling to refresh reloads the current page, and
 * WebsChromeClient mirrors load progress into a progress bar and ends the refresh spinner. As
 * MainActivity's back listener, onback walks back through web history first, and otherwise needs
 * two presses within two seconds to end the process. The fake status bar is recoloured whenever
 * the fragment resumes or is shown again.
 */
package com.meltetor.fxxt.fuc.main.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.news.entity.NewsZcEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewsFragment extends BaseFragment implements MainActivity.onMainBackLis{

    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;

    @BindView(R.id.news_webview)
    WebView webv;

    @BindView(R.id.verticalSeekBar)
    ProgressBar verticalSeekBar;

    public static NewsFragment newInstance(){
        NewsFragment fragment = new NewsFragment();
        return  fragment;
    }

    /**
     * Holds the time of the last back press that showed the exit toast. Starting at 0 makes the
     * first press always fall into the toast branch.
     */
    long firstTime = 0;

    @Override
    protected void baseInit() {
        super.baseInit();
         // initView runs first so the refresh listener and loading view are in place before the
         // initData callback finishes refreshing and updates the loading view.
         initView();
         initData();
    }

    /**
     * Called from the initData success callback, so each retry through the network-error view
     * applies these settings again and installs new clients.
     */
    final void initWebView(final String url){
        webv.getSettings().setBuiltInZoomControls(false);
        webv.getSettings().setSupportZoom(false);
        webv.getSettings().setDisplayZoomControls(false);
        webv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        webv.setVerticalScrollBarEnabled(false);
        webv.setVerticalScrollBarEnabled(false);
        webv.getSettings().setUseWideViewPort(true);// 可任意比例缩放
        webv.getSettings().setLoadWithOverviewMode(true);// setUseWideViewPort方法设置webview推荐使用的窗口。使用setLoadWithOverviewMode方法设置webview加载的页面的模式。
        WebSettings settings = webv.getSettings();
        settings.setDefaultFontSize(38);
        webv.canGoBack();
        settings.setJavaScriptEnabled(true);
        webv.loadUrl(url);
        settings.setPluginState(WebSettings.PluginState.ON);
        webv.setWebChromeClient(new NewsFragment.WebsChromeClient());
        webv.setWebViewClient(new WebViewClient() {
            /**
             * 在WebView中而不是默认浏览器中显示页面
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link into this same view keeps browsing inside
                // the fragment.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onback() {
        // Back first steps through the web view's history; the exit logic runs only when there is
        // no page to go back to.
        if (webv.canGoBack()) {
            webv.goBack();
        } else {
            long secondTime = System.currentTimeMillis();
            // For example, if firstTime is 9000 and a press comes at 10000, the gap of 1000 is not
            // over 2000, so the process is killed. A press at 12000 gives 3000, so it toasts again
            // and resets firstTime to 12000.
            if (secondTime - firstTime > 2000) {
                toast("再按一次退出程序");
                firstTime = secondTime;
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * Any progress below 100 shows verticalSeekBar at that value out of 100 and ends the
     * pull-to-refresh spinner; a value of 100 hides the bar.
     */
    private class WebsChromeClient extends WebChromeClient{


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // 网页加载完成
                verticalSeekBar.setVisibility(View.GONE);
            } else {
                // 加载中
                verticalSeekBar.setVisibility(View.VISIBLE);
                verticalSeekBar.setMax(100);
                verticalSeekBar.setProgress(newProgress);
                mRefreshLayout.finishRefreshing();
            }

            super.onProgressChanged(view, newProgress);
        }
    }

    private void initView() {
        initLoadingView(mRefreshLayout);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh reloads whatever page the web view shows now rather than asking the
                // server for the address again, so initData is not repeated.
                webv.loadUrl(webv.getUrl());
            }
        });
    }

    final void initData(){
        Map<String,String> params = new HashMap<>();
        params.put("act","article");
        // The web view is configured and loaded only after this request succeeds; a non-success
        // code shows the server message in the empty view instead.
        postData("https://shop.example/api.php",params).execute(new JsonCallback<Result<NewsZcEntity.DataBean>>() {
            @Override
            public void onSuccess(Result<NewsZcEntity.DataBean> dataBeanResult, Call call, Response response) {
                mRefreshLayout.finishRefreshing();
                closeView();
                if(dataBeanResult.code == Constants.status.success){
                    initWebView(dataBeanResult.data.article);
                }else{
                    showEmptyView(dataBeanResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mRefreshLayout.finishRefreshing();
                toast(e.getMessage());
                // The click handler of the network-error view calls initData again, repeating the
                // whole request.
                showNetWorkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initData();
                    }
                });
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_news;
    }

    @Override
    public void onResume() {
        super.onResume();
        setFakeStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setFakeStatusBar();
        }
    }

    private void setFakeStatusBar() {
        // Tints the placeholder view under the status bar with colorPrimary. It runs both on
        // resume and when the fragment is unhidden, because showing a hidden fragment does not
        // trigger onResume.
        mFakeStatusBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
    }
}
