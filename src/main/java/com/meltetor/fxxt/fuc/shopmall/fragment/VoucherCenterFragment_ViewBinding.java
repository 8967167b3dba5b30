/*
 * Fills VoucherCenterFragment's title, amount field and tag layout from a root view, throwing if
 * any of them is missing or of the wrong type, and nulls the same three fields on unbind. It
 * attaches no click listeners, so unbind only has fields to clear.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.shopmall.view.FlowTagLayout;

public class VoucherCenterFragment_ViewBinding implements Unbinder {
  private VoucherCenterFragment target;

  @UiThread
  public VoucherCenterFragment_ViewBinding(VoucherCenterFragment target, View source) {
    this.target = target;

    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.monetEdt = Utils.findRequiredViewAsType(source, R.id.monet_edt, "field 'monetEdt'", EditText.class);
    target.speciHotGrid = Utils.findRequiredViewAsType(source, R.id.speci_hot_grid, "field 'speciHotGrid'", FlowTagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherCenterFragment target = this.target;
    // Unbinding twice throws rather than clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.monetEdt = null;
    target.speciHotGrid = null;
  }
}
