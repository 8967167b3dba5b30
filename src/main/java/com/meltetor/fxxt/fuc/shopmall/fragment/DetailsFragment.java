/*
 * Shows one goods item's detail HTML in a WebView. newInstance puts the goods id into the
 * arguments bundle, onCreate reads it back into goodsid, and baseInit then configures the WebView
 * before posting an act=detail request with that id. On a success code the returned info.content
 * is wrapped with an image width style and loaded as HTML; on any other code or an error the
 * message is toasted. A WebChromeClient mirrors page load progress into a ProgressBar and hides it
 * once loading reaches 100.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.fuc.shopmall.entity.GoodsDetailEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Fragment that holds the detail WebView and its loading bar, both injected by ButterKnife from
 * the fragment_details layout.
 */
public class DetailsFragment extends BaseFragment {
    @BindView(R.id.goods_webview)
    WebView webv;
    @BindView(R.id.verticalSeekBar)
    ProgressBar verticalSeekBar;
    /**
     * Stays null when the fragment was created without arguments, and getPar then puts null under
     * id.
     */
    String goodsid;

    /**
     * Stores param1 under the goodsid key, the same key onCreate reads; creating the fragment with
     * its constructor alone skips this and leaves goodsid null.
     */
    public static DetailsFragment newInstance(String param1) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putString("goodsid", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept across fragment re-creation, so reading them here restores goodsid
        // after a configuration change as well.
        if (getArguments() != null) {
            goodsid = getArguments().getString("goodsid");
        }
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // Settings and the chrome client are installed before the request goes out, so they are in
        // place by the time the response is loaded.
        initWebView();
        initData();
    }

    private void initData() {
        // Posts the act and id pairs from getPar and parses the reply as a Result whose data is
        // GoodsDetailEntity.DataBean.
        postData("http://shop.example/api.php", getPar()).execute(new JsonCallback<Result<GoodsDetailEntity.DataBean>>() {
            @Override
            public void onSuccess(Result<GoodsDetailEntity.DataBean> dataBeanResult, Call call, Response response) {
                // Only the success constant loads content; any other code shows the server message
                // instead.
                if (dataBeanResult.code == Constants.status.success) {
                    // The style rule stretches every img to the WebView width; with a null base
                    // URL, relative links in content resolve against about:blank.
                    webv.loadDataWithBaseURL(null, "<style>img{width:100%;}</style>" + dataBeanResult.data.info.content, "text/html", "utf-8", null);
                } else {
                    toast(dataBeanResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Lets the JsonCallback base handle the error first, then toasts the exception
                // message.
                super.onError(call, response, e);
                toast(e.getMessage());
            }
        });
    }

    /**
     * Builds the two form parameters act=detail and id=goodsid anew on each call, so it reflects
     * goodsid at call time.
     */
    public HashMap<String, String> getPar() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "detail");
        hashMap.put("id", goodsid);
        return hashMap;
    }

    private void initWebView() {
        // Zoom is turned off fully: pinch support as well as the built-in and on-screen controls.
        webv.getSettings().setBuiltInZoomControls(false);
        webv.getSettings().setSupportZoom(false);
        webv.getSettings().setDisplayZoomControls(false);
        // SINGLE_COLUMN fits content into one column as wide as the view, which together with the
        // img rule keeps wide images from overflowing.
        webv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webv.setVerticalScrollBarEnabled(false);
        // Wide viewport together with overview mode zooms out so the whole page width fits on
        // first load.
        webv.getSettings().setUseWideViewPort(true);
        webv.getSettings().setLoadWithOverviewMode(true);
        WebSettings settings = webv.getSettings();
        // Large default font size, used for text in content that sets no size of its own.
        settings.setDefaultFontSize(38);
        webv.canGoBack();
        // JavaScript is enabled, so scripts inside the returned content run.
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // Installs the progress listener that drives verticalSeekBar.
        webv.setWebChromeClient(new WebsChromeClient());
    }


    @Override
    protected int getContentLayout() {
        // The layout must contain goods_webview and verticalSeekBar for the bindings above.
        return R.layout.fragment_details;
    }

    //WebView进度
    private class WebsChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // At 100 the load is done and the bar is hidden; any smaller value shows it on a 0 to
            // 100 scale, so a progress of 40 fills it to 40 percent.
            if (progress == 100) {
                // Null checks cover callbacks that arrive while the bound view is not set.
                if (verticalSeekBar != null)
                    verticalSeekBar.setVisibility(View.GONE);
            } else {
                if (verticalSeekBar != null) {
                    verticalSeekBar.setVisibility(View.VISIBLE);
                    verticalSeekBar.setMax(100);
                    verticalSeekBar.setProgress(progress);
                }
            }
            super.onProgressChanged(view, progress);
        }
    }

}
