/*
 * Assigns twenty views of RegisterActivity's layout to its fields; eight of them also get
 * debouncing click listeners that forward to onViewClicked, and the binding keeps those eight
 * views itself for unbind. The constructor interleaves plain lookups and click bindings; a missing
 * id or a wrong view type stops it with IllegalStateException and leaves the fields assigned so
 * far in place. unbind clears all twenty fields, then detaches and drops the eight listeners, and
 * may be called once.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.StateButton;

/**
 * Binds RegisterActivity's views and its eight click targets. The activity names those targets
 * by number in @OnClick; res/values/public.xml pins each of those numbers to the id named here
 * (icon_close 0x7f0f012d, code_img 0x7f0f012f, code_txt 0x7f0f0132, register_bt 0x7f0f0139, back
 * 0x7f0f013a, ewm 0x7f0f013b, user_agree 0x7f0f013c, private_agree 0x7f0f013d). ewm has no case
 * in onViewClicked, so its clicks do nothing.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until the first unbind.
   */
  private RegisterActivity target;

  /**
   * One field per click target, kept so unbind can still reach the views after it has nulled the
   * activity's own references.
   */
  private View iconCloseView;
  private View registerBtView;
  private View codeImgView;
  private View codeTxtView;
  private View userAgreeView;
  private View privateAgreeView;
  private View backView;
  private View ewmView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Single-argument form for an activity; the decor view holds these ids only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each click binding looks the view up untyped, casts it for the activity's field, then stores
    // the same view here for later detaching.
    view = Utils.findRequiredView(source, R.id.icon_close, "field 'mIconClose' and method 'onViewClicked'");
    target.mIconClose = Utils.castView(view, R.id.icon_close, "field 'mIconClose'", ImageView.class);
    iconCloseView = view;
    // All eight listeners make the same call, so onViewClicked must branch on the clicked view.
    // The debounce sits in the listener, so a fast second tap is dropped before onViewClicked ever
    // sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views get no listener, so unbind only has to null their fields.
    target.mTelEt = Utils.findRequiredViewAsType(source, R.id.tel_et, "field 'mTelEt'", EditText.class);
    target.mTelCodeEt = Utils.findRequiredViewAsType(source, R.id.tel_code_et, "field 'mTelCodeEt'", EditText.class);
    // The id recument_et feeds the field mRecument; the names differ, so search by the id when
    // changing the layout.
    target.mRecument = Utils.findRequiredViewAsType(source, R.id.recument_et, "field 'mRecument'", EditText.class);
    target.mRealnameEt = Utils.findRequiredViewAsType(source, R.id.realname_et, "field 'mRealnameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_bt, "field 'mRegisterBt' and method 'onViewClicked'");
    // mRegisterBt is typed StateButton; castView throws if the layout puts another view type under
    // register_bt.
    target.mRegisterBt = Utils.castView(view, R.id.register_bt, "field 'mRegisterBt'", StateButton.class);
    registerBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.psdEt = Utils.findRequiredViewAsType(source, R.id.psd_et, "field 'psdEt'", EditText.class);
    target.rpsdEt = Utils.findRequiredViewAsType(source, R.id.rpsd_et, "field 'rpsdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_img, "field 'mCodeImg' and method 'onViewClicked'");
    target.mCodeImg = Utils.castView(view, R.id.code_img, "field 'mCodeImg'", ImageView.class);
    codeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgCodeEt = Utils.findRequiredViewAsType(source, R.id.img_code_et, "field 'mImgCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_txt, "field 'mCodeTxt' and method 'onViewClicked'");
    target.mCodeTxt = Utils.castView(view, R.id.code_txt, "field 'mCodeTxt'", TextView.class);
    codeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agree, "field 'mUserAgree' and method 'onViewClicked'");
    target.mUserAgree = Utils.castView(view, R.id.user_agree, "field 'mUserAgree'", TextView.class);
    userAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_agree, "field 'mPrivateAgree' and method 'onViewClicked'");
    target.mPrivateAgree = Utils.castView(view, R.id.private_agree, "field 'mPrivateAgree'", TextView.class);
    privateAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ewm, "field 'mEwm' and method 'onViewClicked'");
    target.mEwm = Utils.castView(view, R.id.ewm, "field 'mEwm'", ImageView.class);
    ewmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views, the SeekBar sb among them, are bound without listeners; this
    // binding gives them no behaviour.
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.mCtyImg = Utils.findRequiredViewAsType(source, R.id.cty_img, "field 'mCtyImg'", ImageView.class);
    target.mTelCtyTxt = Utils.findRequiredViewAsType(source, R.id.tel_cty_txt, "field 'mTelCtyTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Clearing this.target before anything else makes a repeated call throw here rather than fail
    // on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity no longer refers to these views after
    // unbinding.
    target.mIconClose = null;
    target.mTelEt = null;
    target.mTelCodeEt = null;
    target.mRecument = null;
    target.mRealnameEt = null;
    target.mRegisterBt = null;
    target.psdEt = null;
    target.rpsdEt = null;
    target.mCodeImg = null;
    target.mImgCodeEt = null;
    target.mCodeTxt = null;
    target.mUserAgree = null;
    target.mPrivateAgree = null;
    target.back = null;
    target.mEwm = null;
    target.sb = null;
    target.tv = null;
    target.type = null;
    target.mCtyImg = null;
    target.mTelCtyTxt = null;

    // Removing the listeners drops the views' hold on the target through the anonymous classes.
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
    registerBtView.setOnClickListener(null);
    registerBtView = null;
    codeImgView.setOnClickListener(null);
    codeImgView = null;
    codeTxtView.setOnClickListener(null);
    codeTxtView = null;
    userAgreeView.setOnClickListener(null);
    userAgreeView = null;
    privateAgreeView.setOnClickListener(null);
    privateAgreeView = null;
    backView.setOnClickListener(null);
    backView = null;
    ewmView.setOnClickListener(null);
    ewmView = null;
  }
}
