/*
 * Fetches the article address from the api and shows that page in a WebView. baseInit wires the
 * title arrow, and the back callback of a CommonNoTitleActivity host, to onBackLis, then starts
 * initData. The request callback either shows an empty view or passes the address to initWebView,
 * and on error it offers a retry that runs initData again. onDestroyView removes the back callback
 * so the activity stops calling into a fragment whose views are unbound.
 */
package com.meltetor.fxxt.fuc.news.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.news.entity.NewsZcEntity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 新闻详情 (flag 21): the article page of act=article in a WebView. Links open inside it; the
 * title's back arrow and the back key go back in the page history first and close the page at
 * its start.
 */
public class NewsDetailsFragment extends BaseFragment implements CommonNoTitleActivity.onBackLis {

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.news_details_pb)
    ProgressBar progressBar;
    @BindView(R.id.news_details_webview)
    WebView webv;

    public static NewsDetailsFragment newInstance() {
        return new NewsDetailsFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_news_details;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        metitle.setlImgClick((View view) -> onBackLis());
        // Only a CommonNoTitleActivity host gets the back callback; any other host gets just the
        // title arrow.
        if (mContext instanceof CommonNoTitleActivity) {
            ((CommonNoTitleActivity) mContext).setBackLis(this);
        }
        initLoadingView(webv);
        showLoading();
        initData();
    }

    @Override
    public void onBackLis() {
        // Each press walks back one history entry, and only at the first page does finish close
        // the activity.
        if (webv != null && webv.canGoBack()) {
            webv.goBack();
        } else {
            mContext.finish();
        }
    }

    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "article");
        postData("http://shop.example/api.php", params).execute(new JsonCallback<Result<NewsZcEntity.DataBean>>() {
            @Override
            public void onSuccess(Result<NewsZcEntity.DataBean> result, Call call, Response response) {
                closeView();
                // Null data, a null article and an empty string all count as no content, so
                // loadUrl never receives an empty address.
                if (result.data == null || result.data.article == null || result.data.article.isEmpty()) {
                    showEmptyView("暂无内容");
                } else {
                    initWebView(result.data.article);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                // The retry handler shows the loading view again before repeating the same
                // request.
                showNetWorkError((View view) -> {
                    showLoading();
                    initData();
                });
            }
        });
    }

    final void initWebView(String url) {
        WebSettings settings = webv.getSettings();
        // JavaScript is enabled for the loaded page, and wide viewport with overview mode fits
        // wide pages to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides only at 100, so it shows again when a followed link starts
                // loading.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        webv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link here keeps navigation inside this WebView,
                // which builds the history that onBackLis walks.
                view.loadUrl(url);
                return true;
            }
        });
        webv.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        if (mContext instanceof CommonNoTitleActivity) {
            ((CommonNoTitleActivity) mContext).removeBackLis();
        }
        super.onDestroyView();
    }
}
