/*
 * Shows an after-sales page inside a WebView, with pull-to-refresh to reload it. initData posts
 * "act"="article" to the shop API. On success it passes the returned zcjd value to initWebView,
 * which configures the WebView and loads that address. WebsChromeClient mirrors the page's load
 * progress in a progress bar and hides it once loading reaches 100. Load-more is switched off, so
 * refresh is the only way to fetch again.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.news.entity.NewsZcEntity;
import com.meltetor.fxxt.fuc.user.entity.AfterSalesServiceEntiyt;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AfterSalesServiceFragment extends BaseFragment {


    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    CommonAdapter<AfterSalesServiceEntiyt> adapter;
    List<AfterSalesServiceEntiyt> entiyList = new ArrayList<>();
    @BindView(R.id.news_webview)
    WebView webv;
    @BindView(R.id.verticalSeekBar)
    ProgressBar verticalSeekBar;

    public AfterSalesServiceFragment() {
        // Required empty public constructor
    }


    public static AfterSalesServiceFragment newInstance() {
        return new AfterSalesServiceFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_aftersalesservice;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Loading, empty and network-error views are attached around refreshLayout, the container
        // holding the web content.
        initLoadingView(refreshLayout);

        functionList.setLayoutManager(new LinearLayoutManager(mContext));

        // The content is a single page, so only pull-to-refresh is allowed.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }
        });
        initData();
    }

    /**
     * Each call, whether from start-up, refresh or network-error retry, fetches the article data
     * again and reloads the WebView.
     */
    final void initData() {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "article");
        postData("http://shop.example/api.php", hashMap)

                .execute(new JsonCallback<Result<NewsZcEntity.DataBean>>() {
                    @Override
                    public void onSuccess(Result<NewsZcEntity.DataBean> result, Call call, Response response) {

                        // The refresh spinner is stopped before the code check, so it ends on both
                        // success and server-side failure.
                        refreshLayout.finishRefreshing();
                        closeView();



                        if (result.code == Constants.status.success) {
                            // zcjd is used directly as the URL to load.
                            initWebView(result.data.zcjd);

                        } else {
                            showEmptyView(result.message);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshLayout.finishRefreshing();

                        toast(e.getMessage());
                        // The retry handler repeats the same request; there is no paging state to
                        // reset.
                        showNetWorkError((v) -> initData());
                    }
                });
    }

    /**
     * Settings are applied again on every load, so repeated refreshes leave the WebView configured
     * the same way.
     */
    final void initWebView(String url) {
        webv.getSettings().setBuiltInZoomControls(false);//是否使用内置缩放机制
        webv.getSettings().setSupportZoom(false);//是否支持缩放
        webv.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮
        webv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕，可是文字会变小
        webv.setVerticalScrollBarEnabled(false); //隐藏滚动条
        webv.setVerticalScrollBarEnabled(false);
        // Together with overview mode, a page with a wide viewport is zoomed out to fit the screen
        // width.
        webv.getSettings().setUseWideViewPort(true);
        webv.getSettings().setLoadWithOverviewMode(true);
        WebSettings webSettings = webv.getSettings();
        webSettings.setDefaultFontSize(38);
        webv.canGoBack();
        webSettings.setJavaScriptEnabled(true);
        webv.loadUrl(url);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webv.setWebChromeClient(new WebsChromeClient());
        // Links clicked in the page are loaded into this same WebView; returning true tells the
        // WebView the app has handled the URL itself.
        webv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;

            }

        });
    }


    /**
     * Drives verticalSeekBar from the WebView's progress values, which run from 0 to 100.
     */
    private class WebsChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value, e.g. 40, shows the bar at 40 of 100.
            if (newProgress == 100) {
                // 网页加载完成
                verticalSeekBar.setVisibility(View.GONE);
            } else {
                // 加载中
                verticalSeekBar.setVisibility(View.VISIBLE);
                verticalSeekBar.setMax(100);// 设置最大值
                verticalSeekBar.setProgress(newProgress);// 设置当前加载进度
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
