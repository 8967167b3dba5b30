/*
 * Binds the review fragment's title bar, goods display, rating bar, text field and submit button
 * to its fields, and routes submit clicks to the fragment's no-argument onClick. On unbind it
 * clears every field and removes the button's listener.
 */
package com.meltetor.fxxt.fuc.shopmall.orderfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class EvaluateOrdreFragment_ViewBinding implements Unbinder {
  private EvaluateOrdreFragment target;

  /**
   * Kept apart from target.submitBtn because unbind nulls that field before it detaches the
   * listener.
   */
  private View submitBtnView;

  @UiThread
  public EvaluateOrdreFragment_ViewBinding(final EvaluateOrdreFragment target, View source) {
    this.target = target;

    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.evaluate_goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.evaluate_goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.evaluate_goods_price, "field 'goodsPrice'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.evaluate_order_id, "field 'orderId'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.evaluate_rating, "field 'ratingBar'", RatingBar.class);
    target.contentEdt = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'contentEdt'", EditText.class);
    // The description names both the field and the method, so a missing id reports both in the
    // exception.
    View view = Utils.findRequiredView(source, R.id.evaluate_submit, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.evaluate_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's onClick takes no argument. The
        // debouncing listener ignores further taps until the next frame.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateOrdreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metitle = null;
    target.goodsImg = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.orderId = null;
    target.ratingBar = null;
    target.contentEdt = null;
    target.submitBtn = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the button no
    // longer keeps the fragment reachable.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
