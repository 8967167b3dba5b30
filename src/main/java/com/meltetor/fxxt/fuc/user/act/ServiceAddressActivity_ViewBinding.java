/*
 * Looks up ServiceAddressActivity's title bar, address list, add button and root layout in the
 * given view tree, stores them on the activity and routes button clicks to its onClick. unbind
 * reverses this once: it clears the four fields and detaches the button listener, and a second
 * call throws.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class ServiceAddressActivity_ViewBinding implements Unbinder {
  private ServiceAddressActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View addressBtnView;

  @UiThread
  public ServiceAddressActivity_ViewBinding(ServiceAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAddressActivity_ViewBinding(final ServiceAddressActivity target, View source) {
    this.target = target;

    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", XRecyclerView.class);
    // Found once without a type because the same view is used both for the field cast and for the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.address_btn, "field 'addressBtn' and method 'onClick'");
    target.addressBtn = Utils.castView(view, R.id.address_btn, "field 'addressBtn'", TextView.class);
    addressBtnView = view;
    // ButterKnife's debouncing listener ignores taps that arrive in quick succession before it
    // calls the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.activityServiceAddress = Utils.findRequiredViewAsType(source, R.id.activity_service_address, "field 'activityServiceAddress'", LinearLayout.class);
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAddressActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.functionList = null;
    target.addressBtn = null;
    target.activityServiceAddress = null;
    target.metitle = null;

    addressBtnView.setOnClickListener(null);
    addressBtnView = null;
  }
}
