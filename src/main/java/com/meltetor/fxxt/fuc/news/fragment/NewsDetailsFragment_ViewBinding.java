/*
 * Fills NewsDetailsFragment's title, progress bar and WebView fields from the fragment's root
 * view; unbind sets them back to null.
 */
package com.meltetor.fxxt.fuc.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
  private NewsDetailsFragment target;

  /**
   * The only constructor takes the root to search, so the caller must pass its inflated view.
   */
  @UiThread
  public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
    this.target = target;

    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.news_details_pb, "field 'progressBar'", ProgressBar.class);
    // Each lookup fails with an IllegalStateException naming the field if the id is absent or the
    // view has another type.
    target.webv = Utils.findRequiredViewAsType(source, R.id.news_details_webview, "field 'webv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.progressBar = null;
    target.webv = null;
  }
}
