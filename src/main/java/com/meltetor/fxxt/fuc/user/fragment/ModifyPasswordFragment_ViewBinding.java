/*
 * Binds ModifyPasswordFragment's title bar, three password fields with their text views and a
 * submit button from the fragment's root view, routing submit clicks through a debouncing listener
 * to the fragment's no-argument onClick. The binding keeps the submit view so unbind can detach
 * that listener after nulling the eight fields; unbind throws if the binding is already cleared.
 */
package com.meltetor.fxxt.fuc.user.fragment;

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
 * Binds ModifyPasswordFragment's three password fields with their labels, and sends submit clicks
 * to onClick().
 */
public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it serves as the already-cleared flag.
   */
  private ModifyPasswordFragment target;

  private View submitBtnView;

  /**
   * Takes the root view explicitly because a fragment has no window of its own; pass the view the
   * fragment inflated.
   */
  @UiThread
  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    // Each lookup is independent of the others and throws if its id is absent from source.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.originalPssd = Utils.findRequiredViewAsType(source, R.id.original_pssd, "field 'originalPssd'", EditText.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.againNewPassword = Utils.findRequiredViewAsType(source, R.id.again_new_password, "field 'againNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    // Debouncing drops a second tap that arrives before the listener re-enables, so a double tap
    // submits once.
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
    ModifyPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.tv = null;
    target.originalPssd = null;
    target.tv1 = null;
    target.newPassword = null;
    target.tv2 = null;
    target.againNewPassword = null;
    target.submitBtn = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
