/*
 * Connects ShopCarFragment's fields to views found under a root view, and routes clicks on the
 * select-all checkbox and the submit button to the fragment's onClick. The constructor fills every
 * field and throws if a required view is missing or of the wrong type. unbind nulls those fields
 * again and detaches the two click listeners. One binding serves one view tree and can be unbound
 * only once.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Held apart from the target's fields so that unbind can still reach these views to remove their
   * listeners after the fields are nulled.
   */
  private View frgSelcAllView;
  private View frgSubShopView;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    // The description string is what appears in the error when this id is absent from the layout.
    View view = Utils.findRequiredView(source, R.id.frg_selc_all, "field 'frgSelcAll' and method 'onClick'");
    target.frgSelcAll = Utils.castView(view, R.id.frg_selc_all, "field 'frgSelcAll'", CheckBox.class);
    frgSelcAllView = view;
    // The debouncing listener ignores further clicks until the current one has been posted
    // through, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hj = Utils.findRequiredViewAsType(source, R.id.hj, "field 'hj'", TextView.class);
    target.fragShopCarPri = Utils.findRequiredViewAsType(source, R.id.frag_shop_car_pri, "field 'fragShopCarPri'", TextView.class);
    // view is reused for the second clickable view; its own field and listener reference are kept
    // separately below.
    view = Utils.findRequiredView(source, R.id.frg_sub_shop, "field 'frgSubShop' and method 'onClick'");
    target.frgSubShop = Utils.castView(view, R.id.frg_sub_shop, "field 'frgSubShop'", Button.class);
    frgSubShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frgShopBottom = Utils.findRequiredViewAsType(source, R.id.frg_shop_bottom, "field 'frgShopBottom'", LinearLayout.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", LinearLayout.class);
    target.noDataRelayout = Utils.findRequiredViewAsType(source, R.id.no_data_relayout, "field 'noDataRelayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // A second unbind call throws here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.functionList = null;
    target.frgSelcAll = null;
    target.hj = null;
    target.fragShopCarPri = null;
    target.frgSubShop = null;
    target.frgShopBottom = null;
    target.showLayout = null;
    target.noDataRelayout = null;
    target.refreshLayout = null;

    // Removing the listeners drops the views' references to the fragment held through the
    // anonymous click classes.
    frgSelcAllView.setOnClickListener(null);
    frgSelcAllView = null;
    frgSubShopView.setOnClickListener(null);
    frgSubShopView = null;
  }
}
