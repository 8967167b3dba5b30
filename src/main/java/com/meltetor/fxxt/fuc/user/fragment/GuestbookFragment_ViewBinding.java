/*
 * Assigns GuestbookFragment's title bar, pull-to-refresh layout and list from the given root view
 * by id, and nulls them in unbind. No listeners are attached, so unbinding only releases these
 * three fields; a second unbind throws.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class GuestbookFragment_ViewBinding implements Unbinder {
  private GuestbookFragment target;

  @UiThread
  public GuestbookFragment_ViewBinding(GuestbookFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view there
    // has another type.
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestbookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.refreshLayout = null;
    target.functionList = null;
  }
}
