/*
 * Looks up LoginActivity's account and password fields, its four clickable views and the new-user
 * text in an inflated view tree, stores them on the activity, and wires the clickable ones to the
 * activity's click handler through debouncing listeners. The binding keeps its own reference to
 * each clicked view, so unbind can first clear the activity's fields and then detach those
 * listeners. Construction must run on the UI thread after the layout exists, and unbind may run
 * only once.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.ImageTextView;
import com.meltetor.fxxt.common.widget.StateButton;

/**
 * Binds LoginActivity's views. Login, forgotten password and the QQ and WeChat sign-ins go to
 * onViewClicked; new_user is only bound here, the activity sets its own click on it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null value marks a binding that has
   * already been cleared.
   */
  private LoginActivity target;

  /**
   * Held apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners from these views.
   */
  private View loginBtView;
  private View forgetPwdView;
  private View qqLoginView;
  private View wxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, which holds these ids only after setContentView has
    // inflated the layout; before that, the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAccEt = Utils.findRequiredViewAsType(source, R.id.acc_et, "field 'mAccEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'mPwdEt'", EditText.class);
    // The view is looked up untyped because it is needed both for the cast and for keeping as
    // loginBtView; the string names the field and method in the exception message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.login_bt, "field 'mLoginBt' and method 'onViewClicked'");
    target.mLoginBt = Utils.castView(view, R.id.login_bt, "field 'mLoginBt'", StateButton.class);
    loginBtView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // post has run, so a double tap reaches onViewClicked once; the handler tells the four views
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewUser = Utils.findRequiredViewAsType(source, R.id.new_user, "field 'mNewUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'onViewClicked'");
    target.mForgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "field 'mQQLogin' and method 'onViewClicked'");
    target.mQQLogin = Utils.castView(view, R.id.qq_login, "field 'mQQLogin'", ImageTextView.class);
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'mWxLogin' and method 'onViewClicked'");
    target.mWxLogin = Utils.castView(view, R.id.wx_login, "field 'mWxLogin'", ImageTextView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccEt = null;
    target.mPwdEt = null;
    target.mLoginBt = null;
    target.mNewUser = null;
    target.mForgetPwd = null;
    target.mQQLogin = null;
    target.mWxLogin = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    loginBtView.setOnClickListener(null);
    loginBtView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
