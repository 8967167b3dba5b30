/*
 * Wires SafeOptionActivity's lock pattern view and tips text to their layout views and clears both
 * fields again on unbind. The one-argument constructor searches the window's decor view, and
 * unbind may run only once.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MaterialLockView;

public class SafeOptionActivity_ViewBinding implements Unbinder {
  private SafeOptionActivity target;

  @UiThread
  public SafeOptionActivity_ViewBinding(SafeOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeOptionActivity_ViewBinding(SafeOptionActivity target, View source) {
    this.target = target;

    target.materialLockView = Utils.findRequiredViewAsType(source, R.id.pattern, "field 'materialLockView'", MaterialLockView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeOptionActivity target = this.target;
    // Clearing target before the fields means a second unbind fails here instead of writing to an
    // activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialLockView = null;
    target.mTips = null;
  }
}
