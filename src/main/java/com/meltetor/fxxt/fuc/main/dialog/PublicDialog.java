/*
 * Shows a web page inside a dialog window that fills the screen apart from a padded margin, with a
 * progress bar and a close button. onCreateView inflates the data-bound layout, strips the title,
 * makes the window transparent and full size, then calls initView. initView wires the close button
 * and calls initWeb. initWeb configures the WebView, loads a fixed page, and keeps link clicks
 * inside the view. WebsChromeClient feeds load progress into the bar held in the shared mBinding.
 */
package com.meltetor.fxxt.fuc.main.dialog;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.util.ConverUtil;
import com.meltetor.fxxt.databinding.FdPublicBinding;

public class PublicDialog extends DialogFragment{

    private FdPublicBinding mBinding;

    private int type = 0;

    public static PublicDialog newInstance(){
        PublicDialog dialog = new PublicDialog();
        return  dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent and attachToRoot false, so the dialog receives
        // the root returned at the end; mBinding must be set here before initView reads its close
        // button, web view and progress bar.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fd_public, null, false);
        // The title is removed before the fragment's view is returned and attached to the dialog,
        // while the window still accepts feature requests.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // The transparent background lets the layout draw its own shape. The decor padding of 20
        // dp at the sides and 50 dp at top and bottom leaves a margin around a window that is
        // stretched to MATCH_PARENT in both directions.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(ConverUtil.dp2px(getActivity(),20), ConverUtil.dp2px(getActivity(),50), ConverUtil.dp2px(getActivity(),20), ConverUtil.dp2px(getActivity(),50));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        // The close button dismisses the dialog from the onNoDoubleClick callback of the
        // NoDoubleClick listener.
        mBinding.close.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        initWeb();
    }

    private void initWeb() {
        mBinding.wv.getSettings().setBuiltInZoomControls(false);
        mBinding.wv.getSettings().setSupportZoom(false);
        mBinding.wv.getSettings().setDisplayZoomControls(false);
        mBinding.wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        mBinding.wv.setVerticalScrollBarEnabled(false);
        mBinding.wv.setVerticalScrollBarEnabled(false);
        mBinding.wv.getSettings().setUseWideViewPort(true);// 可任意比例缩放
        mBinding.wv.getSettings().setLoadWithOverviewMode(true);// setUseWideViewPort方法设置webview推荐使用的窗口。使用setLoadWithOverviewMode方法设置webview加载的页面的模式。
        WebSettings settings = mBinding.wv.getSettings();
        settings.setDefaultFontSize(38);
        mBinding.wv.canGoBack();
        // JavaScript is switched on just before the fixed page is requested, so scripts on it can
        // run.
        settings.setJavaScriptEnabled(true);
        mBinding.wv.loadUrl("https://shop.example/index.php?mod=mobile&name=addon9&do=singlepage&id=4");
        settings.setPluginState(WebSettings.PluginState.ON);
        mBinding.wv.setWebChromeClient(new PublicDialog.WebsChromeClient());
        mBinding.wv.setWebViewClient(new WebViewClient() {
            /**
             * 在WebView中而不是默认浏览器中显示页面
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the link into this same view keeps navigation
                // inside the dialog instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Drives mBinding.pb from WebView progress. Values 0 to 99 show the bar at that value out of a
     * maximum of 100, so 40 shows it 40 percent full; a value of 100 hides it.
     */
    private class WebsChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                // 网页加载完成
                mBinding.pb.setVisibility(View.GONE);
            } else {
                // 加载中
                mBinding.pb.setVisibility(View.VISIBLE);
                mBinding.pb.setMax(100);
                mBinding.pb.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

}
