/*
 * Connects GoodsListFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each id in source, casts the view to the field's type and assigns it on
 * target. The four sort buttons get a debouncing listener that forwards to target.onClick. unbind
 * reverses all of this by clearing every field and detaching the listeners. It may run only once
 * per binding.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class GoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private GoodsListFragment target;

  /**
   * The four click-bound views are kept here so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View globalView;
  private View salseVolumeView;
  private View priceView;
  private View filterView;

  @UiThread
  public GoodsListFragment_ViewBinding(final GoodsListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.tvGlobal = Utils.findRequiredViewAsType(source, R.id.tv_global, "field 'tvGlobal'", TextView.class);
    target.imgGlobal = Utils.findRequiredViewAsType(source, R.id.img_global, "field 'imgGlobal'", ImageView.class);
    // The button is looked up once and used both for the field and for the click listener, so the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.btn_global, "field 'btnGlobal' and method 'onClick'");
    target.btnGlobal = Utils.castView(view, R.id.btn_global, "field 'btnGlobal'", RelativeLayout.class);
    globalView = view;
    // The debouncing listener drops a click that arrives right after another before it reaches
    // onClick. This is why the fragment's posted performClick still triggers a load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSalseVolume = Utils.findRequiredViewAsType(source, R.id.tv_salse_volume, "field 'tvSalseVolume'", TextView.class);
    target.imgTvSalse = Utils.findRequiredViewAsType(source, R.id.img_tv_salse, "field 'imgTvSalse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_salse_volume, "field 'btnSalseVolume' and method 'onClick'");
    target.btnSalseVolume = Utils.castView(view, R.id.btn_salse_volume, "field 'btnSalseVolume'", RelativeLayout.class);
    salseVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'imgPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_price, "field 'btnPrice' and method 'onClick'");
    target.btnPrice = Utils.castView(view, R.id.btn_price, "field 'btnPrice'", RelativeLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.imgFilter = Utils.findRequiredViewAsType(source, R.id.img_filter, "field 'imgFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
    target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", RelativeLayout.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  /**
   * Must run on the UI thread, and subclasses must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    // A second unbind throws instead of failing silently, because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind call hits the check above.
    this.target = null;

    // Setting these fields to null is what lets the fragment's async callbacks see that
    // refreshLayout is gone.
    target.metitle = null;
    target.tvGlobal = null;
    target.imgGlobal = null;
    target.btnGlobal = null;
    target.tvSalseVolume = null;
    target.imgTvSalse = null;
    target.btnSalseVolume = null;
    target.tvPrice = null;
    target.imgPrice = null;
    target.btnPrice = null;
    target.tvFilter = null;
    target.imgFilter = null;
    target.btnFilter = null;
    target.functionList = null;
    target.refreshLayout = null;

    // Removing each listener drops the anonymous class's reference to target, so the button no
    // longer keeps the fragment reachable.
    globalView.setOnClickListener(null);
    globalView = null;
    salseVolumeView.setOnClickListener(null);
    salseVolumeView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
