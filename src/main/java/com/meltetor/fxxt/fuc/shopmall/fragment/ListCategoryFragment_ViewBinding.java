/*
 * Fills the category list fragment's view fields when constructed and undoes it in unbind. It
 * keeps the two clickable views itself so their listeners can be removed later. Both clicks call
 * the same onClick, which receives the clicked view.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

/**
 * Binds ListCategoryFragment's search bar, title, list and refresh layout; the back icon and the
 * search button go to onClick.
 */
public class ListCategoryFragment_ViewBinding implements Unbinder {
  private ListCategoryFragment target;

  /**
   * These hold the clickable views apart from the target's fields, because unbind nulls the fields
   * first and still needs the views to detach the listeners.
   */
  private View backImgView;
  private View searchTxbtnView;

  @UiThread
  public ListCategoryFragment_ViewBinding(final ListCategoryFragment target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the uncast view can be kept for the listener. The message names
    // both the field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores further bound clicks until the next frame, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchTxt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'searchTxt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_txbtn, "field 'searchTxbtn' and method 'onClick'");
    target.searchTxbtn = Utils.castView(view, R.id.search_txbtn, "field 'searchTxbtn'", TextView.class);
    searchTxbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", MeTitle.class);
    // v is bound as a plain View with no cast, so any view type at that id is accepted.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'mSearchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.searchTxt = null;
    target.searchTxbtn = null;
    target.functionList = null;
    target.mTitle = null;
    target.v = null;
    target.refreshLayout = null;
    target.mSearchLayout = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    backImgView.setOnClickListener(null);
    backImgView = null;
    searchTxbtnView.setOnClickListener(null);
    searchTxbtnView = null;
  }
}
