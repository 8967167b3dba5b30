/*
 * Connects BindMobileActivity's annotated fields to views found under a root view and routes
 * clicks on both buttons to its onViewClicked. The constructor does all lookups at once, and
 * unbind reverses them. unbind nulls the fields, detaches the listeners and drops its own
 * reference, so it may run only once per binding.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View sendCodeBtnView;

  private View sendBtView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the activity window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised if the id is absent or has the
    // wrong type.
    target.mMetitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'mMetitle'", MeTitle.class);
    target.accEt = Utils.findRequiredViewAsType(source, R.id.acc_et, "field 'accEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_btn, "field 'mSendCodeBtn' and method 'onViewClicked'");
    target.mSendCodeBtn = Utils.castView(view, R.id.send_code_btn, "field 'mSendCodeBtn'", TextView.class);
    // Kept so unbind can detach the listener after the target's field is nulled.
    sendCodeBtnView = view;
    // Debouncing collapses rapid repeated taps into one call, so a double tap does not fire two
    // send-code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_bt, "field 'mSendBt' and method 'onViewClicked'");
    target.mSendBt = Utils.castView(view, R.id.send_bt, "field 'mSendBt'", Button.class);
    sendBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActivityBindMobile = Utils.findRequiredViewAsType(source, R.id.activity_bind_mobile, "field 'mActivityBindMobile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind fails here instead of hitting null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetitle = null;
    target.accEt = null;
    target.codeEt = null;
    target.mSendCodeBtn = null;
    target.mSendBt = null;
    target.mActivityBindMobile = null;

    // Removing listeners drops the anonymous classes' hold on the activity, which lets it be
    // collected.
    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    sendBtView.setOnClickListener(null);
    sendBtView = null;
  }
}
