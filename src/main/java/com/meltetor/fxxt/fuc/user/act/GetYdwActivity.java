/*
 * Shows the "data" string extra from the launching intent in a single text view, so the intent
 * must carry that extra.
 */
package com.meltetor.fxxt.fuc.user.act;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.databinding.ActGetYdwBinding;

/**
 * 获得云点位
 */

public class GetYdwActivity extends BBActivity<ActGetYdwBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.act_get_ydw;
    }

    @Override
    protected void initView() {
        mBinding.tv.setText(String.format("已获得云点位：%s", getIntent().getExtras().getString("data")));
    }
}
