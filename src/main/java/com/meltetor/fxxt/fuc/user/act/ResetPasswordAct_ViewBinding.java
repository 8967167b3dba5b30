/*
 * Binds ResetPasswordAct's title, type label, account, code and password fields, plus two
 * clickable views whose debouncing listeners pass the clicked view to the activity's onClick. The
 * binding keeps both clicked views so that unbind, after nulling the seven fields, can remove
 * their listeners; unbind throws if called twice.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

/**
 * Binds ResetPasswordAct's views; the send-code text and the submit button both go to onClick.
 */
public class ResetPasswordAct_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ResetPasswordAct target;

  private View sendCodeBtnView;
  private View sendBtView;

  @UiThread
  public ResetPasswordAct_ViewBinding(ResetPasswordAct target) {
    // Searches the decor view, which holds the layout's ids only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordAct_ViewBinding(final ResetPasswordAct target, View source) {
    this.target = target;

    View view;
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.accEt = Utils.findRequiredViewAsType(source, R.id.acc_et, "field 'accEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    // The field is typed TextView, so castView accepts any TextView subclass under this id; the
    // same onClick receives both views and must branch on the view passed in.
    view = Utils.findRequiredView(source, R.id.send_code_btn, "field 'sendCodeBtn' and method 'onClick'");
    target.sendCodeBtn = Utils.castView(view, R.id.send_code_btn, "field 'sendCodeBtn'", TextView.class);
    sendCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
    target.sendBt = Utils.castView(view, R.id.send_bt, "field 'sendBt'", Button.class);
    sendBtView = view;
    // Debouncing drops a second tap on the submit button that arrives before the listener's
    // re-enable post has run, so onClick is called once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordAct target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.type = null;
    target.accEt = null;
    target.codeEt = null;
    target.pwdEt = null;
    target.sendCodeBtn = null;
    target.sendBt = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    sendCodeBtnView.setOnClickListener(null);
    sendCodeBtnView = null;
    sendBtView.setOnClickListener(null);
    sendBtView = null;
  }
}
