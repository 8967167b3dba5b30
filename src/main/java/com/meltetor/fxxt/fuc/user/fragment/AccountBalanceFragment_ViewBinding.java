/*
 * Connects AccountBalanceFragment's annotated fields to their views and clears them again. The
 * constructor looks up each of the six views in source by id and assigns it to the fragment.
 * unbind then sets each field back to null and drops the fragment reference.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class AccountBalanceFragment_ViewBinding implements Unbinder {
  private AccountBalanceFragment target;

  @UiThread
  public AccountBalanceFragment_ViewBinding(AccountBalanceFragment target, View source) {
    this.target = target;

    target.mMetitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'mMetitle'", MeTitle.class);
    target.mImgMoney = Utils.findRequiredViewAsType(source, R.id.img_money, "field 'mImgMoney'", ImageView.class);
    target.mUserMoneyTv = Utils.findRequiredViewAsType(source, R.id.user_money_tv, "field 'mUserMoneyTv'", TextView.class);
    target.mRechargeBtn = Utils.findRequiredViewAsType(source, R.id.recharge_btn, "field 'mRechargeBtn'", Button.class);
    target.functionList = Utils.findRequiredViewAsType(source, R.id.function_list, "field 'functionList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled after this.target is cleared, so the fragment no longer holds views once
    // unbinding starts.
    target.mMetitle = null;
    target.mImgMoney = null;
    target.mUserMoneyTv = null;
    target.mRechargeBtn = null;
    target.functionList = null;
    target.refreshLayout = null;
  }
}
