/*
 * Connects AfterSalesServiceFragment's annotated fields to their views and clears them again. The
 * constructor looks up the title, list, refresh layout, WebView and progress bar in source by id
 * and assigns each to the fragment. unbind nulls those fields and drops the fragment reference.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class AfterSalesServiceFragment_ViewBinding implements Unbinder {
  private AfterSalesServiceFragment target;

  @UiThread
  public AfterSalesServiceFragment_ViewBinding(AfterSalesServiceFragment target, View source) {
    this.target = target;

    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.webv = Utils.findRequiredViewAsType(source, R.id.news_webview, "field 'webv'", WebView.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSalesServiceFragment target = this.target;
    // After the first unbind target is null, so calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five bound fields are cleared so the fragment stops holding its views after unbinding.
    target.metitle = null;
    target.functionList = null;
    target.refreshLayout = null;
    target.webv = null;
    target.verticalSeekBar = null;
  }
}
