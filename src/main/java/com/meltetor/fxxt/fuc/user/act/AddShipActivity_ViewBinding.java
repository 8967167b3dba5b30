/*
 * ButterKnife view binding for AddShipActivity. The constructor looks up each annotated view by id
 * in the source view, casts it to its field's type and stores it on the activity. It also wires
 * the address, toggle and submit views to the activity's onClick through debouncing listeners.
 * unbind reverses all of this: it nulls the fields and detaches the listeners, and it may run only
 * once per binding.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class AddShipActivity_ViewBinding implements Unbinder {
  private AddShipActivity target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View addressView;
  private View checkboxView;
  private View addBtView;

  @UiThread
  public AddShipActivity_ViewBinding(AddShipActivity target) {
    // The activity form binds against the window's decor view, so every bound id must already be
    // in the content view when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddShipActivity_ViewBinding(AddShipActivity target, View source) {
    this.target = target;

    target.mAddShipName = Utils.findRequiredViewAsType(source, R.id.add_ship_name, "field 'mAddShipName'", EditText.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.add_ship_tel, "field 'tel'", EditText.class);
    target.viewDiv = Utils.findRequiredView(source, R.id.view_div, "field 'viewDiv'");
    // A missing id fails with the quoted description, and a view of the wrong type fails in
    // castView.
    View view = Utils.findRequiredView(source, R.id.add_ship_address, "field 'address' and method 'onClick'");
    target.address = Utils.castView(view, R.id.add_ship_address, "field 'address'", TextView.class);
    addressView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // cleared on the main thread. Because of this, a fast double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idaddLayout = Utils.findRequiredViewAsType(source, R.id.idadd_layout, "field 'idaddLayout'", LinearLayout.class);
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.add_ship_detail_address, "field 'detailAddress'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.add_ship_code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'ch' and method 'onClick'");
    target.ch = Utils.castView(view, R.id.checkbox, "field 'ch'", ToggleButton.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bt, "field 'addBt' and method 'onClick'");
    target.addBt = Utils.castView(view, R.id.add_bt, "field 'addBt'", Button.class);
    addBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.activityAddShip = Utils.findRequiredViewAsType(source, R.id.activity_add_ship, "field 'activityAddShip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddShipActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddShipName = null;
    target.tel = null;
    target.viewDiv = null;
    target.address = null;
    target.idaddLayout = null;
    target.detailAddress = null;
    target.code = null;
    target.ch = null;
    target.addBt = null;
    target.metitle = null;
    target.activityAddShip = null;

    // Each listener holds the activity it forwards to, so detaching them drops the views' path
    // back to the activity.
    addressView.setOnClickListener(null);
    addressView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    addBtView.setOnClickListener(null);
    addBtView = null;
  }
}
