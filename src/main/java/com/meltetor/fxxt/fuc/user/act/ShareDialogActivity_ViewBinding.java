/*
 * Connects ShareDialogActivity's fields to the views in its layout and wires the cancel button,
 * then releases them again. Construction looks up the grid, the cancel button and the root layout
 * by id. unbind later nulls those fields and detaches the click listener, so it must follow
 * construction exactly once.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;

public class ShareDialogActivity_ViewBinding implements Unbinder {
  private ShareDialogActivity target;

  private View cancelBtnShareView;

  @UiThread
  public ShareDialogActivity_ViewBinding(ShareDialogActivity target) {
    // Uses the activity window's decor view as the root, so the views must already be inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialogActivity_ViewBinding(final ShareDialogActivity target, View source) {
    this.target = target;

    View view;
    target.ShareGridview = Utils.findRequiredViewAsType(source, R.id.Share_gridview, "field 'ShareGridview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn_share, "field 'cancelBtnShare' and method 'onClick'");
    target.cancelBtnShare = Utils.castView(view, R.id.cancel_btn_share, "field 'cancelBtnShare'", Button.class);
    // Kept so unbind can remove the listener after the target's fields are cleared.
    cancelBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.activityShareDialog = Utils.findRequiredViewAsType(source, R.id.activity_share_dialog, "field 'activityShareDialog'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ShareGridview = null;
    target.cancelBtnShare = null;
    target.activityShareDialog = null;

    cancelBtnShareView.setOnClickListener(null);
    cancelBtnShareView = null;
  }
}
