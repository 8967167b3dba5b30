/*
 * Assigns UserAgreementActivity's title bar, web view, progress bar and root layout to its fields
 * by id, and nulls them again in unbind. The progress bar is found under the id verticalSeekBar
 * and typed as ProgressBar; a view of any other type there makes the constructor throw.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // Uses the window's decor view as root, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    target.mMetitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'mMetitle'", MeTitle.class);
    // The web view sits under useragreement_web, not under an id that matches its field name.
    target.webv = Utils.findRequiredViewAsType(source, R.id.useragreement_web, "field 'webv'", WebView.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", ProgressBar.class);
    target.mActivityUserAgreement = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement, "field 'mActivityUserAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // this.target is cleared first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMetitle = null;
    target.webv = null;
    target.verticalSeekBar = null;
    target.mActivityUserAgreement = null;
  }
}
