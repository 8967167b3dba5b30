/*
 * Fills PlaceOrderActivity's order-screen fields by id and attaches debouncing click listeners to
 * three views. The constructor does every lookup in one pass and fails on the first missing or
 * mistyped view. unbind nulls each field, then detaches the three listeners, and can run only
 * once.
 */
package com.meltetor.fxxt.fuc.shopmall.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

/**
 * Binds PlaceOrderActivity's views. The address row, the payment row and the pay button go to
 * onClick.
 */
public class PlaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value marks the bindings as cleared.
   */
  private PlaceOrderActivity target;

  /**
   * The three clickable views, kept apart from the target's fields so unbind can still reach them
   * after nulling those fields.
   */
  private View chooseAddRyoutView;
  private View payRelayoutView;
  private View btImmediatelyPayView;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    // Passing the decor view searches the whole window, so setContentView must come before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    this.target = target;

    // Holds each clickable view from its lookup through the cast into the field and the listener
    // setup.
    View view;
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.icRi = Utils.findRequiredViewAsType(source, R.id.ic_ri, "field 'icRi'", ImageView.class);
    // findRequiredView followed by castView gives one lookup for both the field and the listener,
    // and a type mismatch reports the field description.
    view = Utils.findRequiredView(source, R.id.choose_add_ryout, "field 'chooseAddRyout' and method 'onClick'");
    target.chooseAddRyout = Utils.castView(view, R.id.choose_add_ryout, "field 'chooseAddRyout'", RelativeLayout.class);
    chooseAddRyoutView = view;
    // Taps on the address row reach the activity's onClick with the view itself, so onClick can
    // tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields are found and cast in one call, and each throws an IllegalStateException naming
    // the field if it is absent.
    target.shName = Utils.findRequiredViewAsType(source, R.id.sh_name, "field 'shName'", TextView.class);
    target.addressFalse = Utils.findRequiredViewAsType(source, R.id.address_false, "field 'addressFalse'", ImageView.class);
    target.addReyout = Utils.findRequiredViewAsType(source, R.id.add_reyout, "field 'addReyout'", ImageView.class);
    target.shPhone = Utils.findRequiredViewAsType(source, R.id.sh_phone, "field 'shPhone'", TextView.class);
    target.shAddress = Utils.findRequiredViewAsType(source, R.id.sh_address, "field 'shAddress'", TextView.class);
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    target.mjText = Utils.findRequiredViewAsType(source, R.id.mj_text, "field 'mjText'", TextView.class);
    target.fexpressList = Utils.findRequiredViewAsType(source, R.id.fexpress_list, "field 'fexpressList'", RecyclerView.class);
    target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.remark_edt, "field 'remarkEdt'", EditText.class);
    target.relayoutRemark = Utils.findRequiredViewAsType(source, R.id.relayout_remark, "field 'relayoutRemark'", RelativeLayout.class);
    target.icZfImg = Utils.findRequiredViewAsType(source, R.id.ic_zf_img, "field 'icZfImg'", ImageView.class);
    // The id is pay_Relayout with a capital R, and the lookup fails at start-up if the layout
    // spells it differently.
    view = Utils.findRequiredView(source, R.id.pay_Relayout, "field 'payRelayout' and method 'onClick'");
    target.payRelayout = Utils.castView(view, R.id.pay_Relayout, "field 'payRelayout'", RelativeLayout.class);
    payRelayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout1 = Utils.findRequiredViewAsType(source, R.id.relativeLayout1, "field 'relativeLayout1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_immediately_pay, "field 'btImmediatelyPay' and method 'onClick'");
    target.btImmediatelyPay = Utils.castView(view, R.id.bt_immediately_pay, "field 'btImmediatelyPay'", Button.class);
    btImmediatelyPayView = view;
    // Because the listener debounces, a second quick tap on the pay button is dropped until the
    // main thread runs the posted re-enable, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityPlaceOrder = Utils.findRequiredViewAsType(source, R.id.activity_place_order, "field 'activityPlaceOrder'", LinearLayout.class);
    target.tvPayTotal = Utils.findRequiredViewAsType(source, R.id.tv_pay_total, "field 'tvPayTotal'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.proNumber = Utils.findRequiredViewAsType(source, R.id.pro_number, "field 'proNumber'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // Throws on a second call instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping views alive after unbinding, and any
    // later use of them sees null.
    target.metitle = null;
    target.icRi = null;
    target.chooseAddRyout = null;
    target.shName = null;
    target.addressFalse = null;
    target.addReyout = null;
    target.shPhone = null;
    target.shAddress = null;
    target.functionList = null;
    target.mjText = null;
    target.fexpressList = null;
    target.remarkEdt = null;
    target.relayoutRemark = null;
    target.icZfImg = null;
    target.payRelayout = null;
    target.relativeLayout1 = null;
    target.btImmediatelyPay = null;
    target.activityPlaceOrder = null;
    target.tvPayTotal = null;
    target.scrollview = null;
    target.proNumber = null;
    target.priceText = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    chooseAddRyoutView.setOnClickListener(null);
    // Each holder field is nulled after its listener is removed, so this binding no longer
    // references any view.
    chooseAddRyoutView = null;
    payRelayoutView.setOnClickListener(null);
    payRelayoutView = null;
    btImmediatelyPayView.setOnClickListener(null);
    btImmediatelyPayView = null;
  }
}
