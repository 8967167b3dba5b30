/*
 * Binds the return-request layout's views onto a ReturnedGoodsFragment and routes the submit
 * button's clicks to its no-argument onClick(). unbind() nulls those fields, detaches the button
 * listener and throws if it is called a second time.
 */
package com.meltetor.fxxt.fuc.shopmall.orderfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class ReturnedGoodsFragment_ViewBinding implements Unbinder {
  private ReturnedGoodsFragment target;

  /**
   * Held separately because unbind() nulls the fragment's submitApplyBtn field before it removes
   * this view's listener.
   */
  private View submitApplyBtnView;

  @UiThread
  public ReturnedGoodsFragment_ViewBinding(final ReturnedGoodsFragment target, View source) {
    this.target = target;

    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.ordersnTv = Utils.findRequiredViewAsType(source, R.id.ordersn_tv, "field 'ordersnTv'", TextView.class);
    target.rvChildListView = Utils.findRequiredViewAsType(source, R.id.rvChildListView, "field 'rvChildListView'", RecyclerView.class);
    target.chiHjTxt = Utils.findRequiredViewAsType(source, R.id.chi_hj_txt, "field 'chiHjTxt'", TextView.class);
    target.reasonEdt = Utils.findRequiredViewAsType(source, R.id.reason_edt, "field 'reasonEdt'", EditText.class);
    // Fetched untyped so that one instance serves the cast field, the stored reference and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.submitApply_btn, "field 'submitApplyBtn' and method 'onClick'");
    target.submitApplyBtn = Utils.castView(view, R.id.submitApply_btn, "field 'submitApplyBtn'", Button.class);
    submitApplyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since the fragment's handler takes no arguments and
        // checks the reason text itself.
        target.onClick();
      }
    });
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnedGoodsFragment target = this.target;
    // Stops a second unbind(), which would otherwise run on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.ordersnTv = null;
    target.rvChildListView = null;
    target.chiHjTxt = null;
    target.reasonEdt = null;
    target.submitApplyBtn = null;
    target.reasonTv = null;

    submitApplyBtnView.setOnClickListener(null);
    submitApplyBtnView = null;
  }
}
