/*
 * Connects a UserCenterFragment's four view fields to views in its root and routes taps on the
 * password row to the fragment's onClick. unbind nulls those fields and removes the listener, and
 * may run only once. The constructor needs every listed id to be present in source.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class UserCenterFragment_ViewBinding implements Unbinder {
  private UserCenterFragment target;

  /**
   * Kept so unbind can detach the listener; the fragment itself has no field for this view.
   */
  private View userCenterPwdView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.user_center_content, "field 'content'", ScrollView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_center_head, "field 'userHead'", ImageView.class);
    target.rows = Utils.findRequiredViewAsType(source, R.id.user_center_rows, "field 'rows'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.user_center_pwd, "method 'onClick'");
    userCenterPwdView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's posted work has
    // run, so a double tap opens the password page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.content = null;
    target.userHead = null;
    target.rows = null;

    userCenterPwdView.setOnClickListener(null);
    userCenterPwdView = null;
  }
}
