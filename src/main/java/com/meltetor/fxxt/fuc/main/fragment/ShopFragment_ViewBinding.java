/*
 * Fills ShopFragment's view fields from the root view the fragment passes in and wires two
 * tappable views to its onViewClicked; unbind undoes both.
 */
package com.meltetor.fxxt.fuc.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;

/**
 * Binds ShopFragment's home views; the search text and the cart icon go to onViewClicked.
 */
public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private ShopFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View searchTxtView;
  private View carImgView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then cast, so the same instance fills mSearchTxt and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.search_txt, "field 'mSearchTxt' and method 'onViewClicked'");
    target.mSearchTxt = Utils.castView(view, R.id.search_txt, "field 'mSearchTxt'", TextView.class);
    searchTxtView = view;
    // The debouncing listener ignores taps that come before the main thread has run its posted
    // re-enable, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each required lookup fails with an IllegalStateException naming the field when the id is
    // missing or the view has another type.
    target.mSearchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.car_img, "field 'mCarImg' and method 'onViewClicked'");
    target.mCarImg = Utils.castView(view, R.id.car_img, "field 'mCarImg'", ImageView.class);
    carImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    // Kept as a plain View, so any layout type is accepted for this id.
    target.mFakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchTxt = null;
    target.mSearchLl = null;
    target.mCarImg = null;
    target.mRv = null;
    target.mRefreshLayout = null;
    target.mFakeStatusBar = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    searchTxtView.setOnClickListener(null);
    searchTxtView = null;
    carImgView.setOnClickListener(null);
    carImgView = null;
  }
}
