/*
 * Binds FeedbackFragment's title bar and text fields from the fragment's inflated view, and
 * attaches a debouncing listener to the post button that calls the fragment's no-argument onClick.
 * There is no single-argument constructor, so the caller must pass the fragment's root view; the
 * fields are valid only between construction and unbind.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

/**
 * Binds FeedbackFragment's title, its two text fields and the post button, whose clicks go to
 * onClick().
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a second unbind finds it null and throws.
   */
  private FeedbackFragment target;

  /**
   * Kept so unbind can detach the listener after the fragment's postBtn field has been nulled.
   */
  private View postBtnView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.complaintEdt = Utils.findRequiredViewAsType(source, R.id.complaint_edt, "field 'complaintEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.post_btn, "field 'postBtn' and method 'onClick'");
    target.postBtn = Utils.castView(view, R.id.post_btn, "field 'postBtn'", Button.class);
    postBtnView = view;
    // The clicked view is not passed on because onClick takes no arguments; in this binding it is
    // reached only from the post button.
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
    FeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.edtTitle = null;
    target.complaintEdt = null;
    target.postBtn = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    postBtnView.setOnClickListener(null);
    postBtnView = null;
  }
}
