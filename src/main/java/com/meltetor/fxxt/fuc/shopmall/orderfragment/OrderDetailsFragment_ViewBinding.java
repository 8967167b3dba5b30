/*
 * Binds the views of the order details layout onto an OrderDetailsFragment's fields and wires
 * seven order menu buttons to its onClick(View). The constructor looks up each id under the given
 * source view and assigns the result to the fragment, failing if a required view is missing or of
 * the wrong class. unbind() reverses this: it nulls every bound field, removes the seven click
 * listeners and marks the binding as cleared, so a second call throws. The fragment's fields are
 * usable only between construction and unbind().
 */
package com.meltetor.fxxt.fuc.shopmall.orderfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind() sets it to null, which is how a repeated
   * unbind() is detected.
   */
  private OrderDetailsFragment target;

  /**
   * The binding keeps its own references to the seven menu button views because unbind() nulls the
   * fragment's fields first and still needs these views to detach their listeners.
   */
  private View btnOrderMenu1View;
  private View btnOrderMenu2View;
  private View btnOrderMenu3View;
  private View btnOrderMenu4View;
  private View btnOrderMenu5View;
  private View btnOrderMenu6View;
  private View btnOrderMenu7View;

  /**
   * Must run on the UI thread, with source being the root that holds every id below; each lookup
   * throws if its view is absent, so the layout must contain all of them, including the seven menu
   * buttons.
   */
  @UiThread
  public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view and casts it to the given class in one step; the
    // quoted field name is used only in the error message when the lookup or cast fails.
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.orderStatusImg = Utils.findRequiredViewAsType(source, R.id.order_status_img, "field 'orderStatusImg'", ImageView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    target.addReyout = Utils.findRequiredViewAsType(source, R.id.add_reyout, "field 'addReyout'", ImageView.class);
    target.shName = Utils.findRequiredViewAsType(source, R.id.sh_name, "field 'shName'", TextView.class);
    target.shPhone = Utils.findRequiredViewAsType(source, R.id.sh_phone, "field 'shPhone'", TextView.class);
    target.shAddress = Utils.findRequiredViewAsType(source, R.id.sh_address, "field 'shAddress'", TextView.class);
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    target.chooseAddRyout = Utils.findRequiredViewAsType(source, R.id.choose_add_ryout, "field 'chooseAddRyout'", RelativeLayout.class);
    target.rvChildListView = Utils.findRequiredViewAsType(source, R.id.rvChildListView, "field 'rvChildListView'", RecyclerView.class);
    target.chiHjTxt = Utils.findRequiredViewAsType(source, R.id.chi_hj_txt, "field 'chiHjTxt'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.paytypeTv = Utils.findRequiredViewAsType(source, R.id.paytype_tv, "field 'paytypeTv'", TextView.class);
    target.deliveryModeTv = Utils.findRequiredViewAsType(source, R.id.delivery_mode_tv, "field 'deliveryModeTv'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.freightPrice = Utils.findRequiredViewAsType(source, R.id.freight_price, "field 'freightPrice'", TextView.class);
    // Bound as a plain View, so no cast is done and any view class under this id is accepted.
    target.viewDiv = Utils.findRequiredView(source, R.id.view_div, "field 'viewDiv'");
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    // For each clickable button the view is fetched untyped first, so the same instance can be
    // cast into the fragment's field, stored for unbind() and given a listener.
    View view = Utils.findRequiredView(source, R.id.btn_order_menu1, "field 'btnOrderMenu1' and method 'onClick'");
    target.btnOrderMenu1 = Utils.castView(view, R.id.btn_order_menu1, "field 'btnOrderMenu1'", TextView.class);
    btnOrderMenu1View = view;
    // Every menu button forwards to the same target.onClick(View) with the clicked view, so that
    // one handler must tell the seven buttons apart by the view it receives; the debouncing
    // listener drops rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_menu2, "field 'btnOrderMenu2' and method 'onClick'");
    target.btnOrderMenu2 = Utils.castView(view, R.id.btn_order_menu2, "field 'btnOrderMenu2'", TextView.class);
    btnOrderMenu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_menu3, "field 'btnOrderMenu3' and method 'onClick'");
    target.btnOrderMenu3 = Utils.castView(view, R.id.btn_order_menu3, "field 'btnOrderMenu3'", TextView.class);
    btnOrderMenu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_menu4, "field 'btnOrderMenu4' and method 'onClick'");
    target.btnOrderMenu4 = Utils.castView(view, R.id.btn_order_menu4, "field 'btnOrderMenu4'", TextView.class);
    btnOrderMenu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_menu5, "field 'btnOrderMenu5' and method 'onClick'");
    target.btnOrderMenu5 = Utils.castView(view, R.id.btn_order_menu5, "field 'btnOrderMenu5'", TextView.class);
    btnOrderMenu5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_menu6, "field 'btnOrderMenu6' and method 'onClick'");
    target.btnOrderMenu6 = Utils.castView(view, R.id.btn_order_menu6, "field 'btnOrderMenu6'", TextView.class);
    btnOrderMenu6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_menu7, "field 'btnOrderMenu7' and method 'onClick'");
    target.btnOrderMenu7 = Utils.castView(view, R.id.btn_order_menu7, "field 'btnOrderMenu7'", TextView.class);
    btnOrderMenu7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound after the buttons; the order of lookups only decides which missing id is
    // reported first.
    target.orderToo = Utils.findRequiredViewAsType(source, R.id.order_too, "field 'orderToo'", LinearLayout.class);
    target.dispatchname = Utils.findRequiredViewAsType(source, R.id.dispatchname, "field 'dispatchname'", TextView.class);
  }

  /**
   * Clears the binding; call it once when the fragment's views are torn down, since afterward the
   * bound fields are null and the views are no longer referenced from here.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsFragment target = this.target;
    // A second unbind() finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view hierarchy, so the views can
    // be freed while the fragment object lives on.
    target.metitle = null;
    target.orderStatusImg = null;
    target.orderStatusTv = null;
    target.addReyout = null;
    target.shName = null;
    target.shPhone = null;
    target.shAddress = null;
    target.relativeLayout1 = null;
    target.chooseAddRyout = null;
    target.rvChildListView = null;
    target.chiHjTxt = null;
    target.orderNumberTv = null;
    target.orderTimeTv = null;
    target.paytypeTv = null;
    target.deliveryModeTv = null;
    target.tv = null;
    target.goodsPrice = null;
    target.freightPrice = null;
    target.viewDiv = null;
    target.payPrice = null;
    target.btnOrderMenu1 = null;
    target.btnOrderMenu2 = null;
    target.btnOrderMenu3 = null;
    target.btnOrderMenu4 = null;
    target.btnOrderMenu5 = null;
    target.btnOrderMenu6 = null;
    target.btnOrderMenu7 = null;
    target.orderToo = null;
    target.dispatchname = null;

    // Each anonymous listener holds the target, so removing it cuts the link from the button back
    // to the fragment before the stored view is forgotten.
    btnOrderMenu1View.setOnClickListener(null);
    btnOrderMenu1View = null;
    btnOrderMenu2View.setOnClickListener(null);
    btnOrderMenu2View = null;
    btnOrderMenu3View.setOnClickListener(null);
    btnOrderMenu3View = null;
    btnOrderMenu4View.setOnClickListener(null);
    btnOrderMenu4View = null;
    btnOrderMenu5View.setOnClickListener(null);
    btnOrderMenu5View = null;
    btnOrderMenu6View.setOnClickListener(null);
    btnOrderMenu6View = null;
    btnOrderMenu7View.setOnClickListener(null);
    btnOrderMenu7View = null;
  }
}
