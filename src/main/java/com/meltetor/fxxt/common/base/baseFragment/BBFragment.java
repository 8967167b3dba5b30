package com.meltetor.fxxt.common.base.baseFragment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * BaseFragment whose layout is a data-binding layout: mBinding holds its views, then
 * baseInitView() runs (instead of ButterKnife and baseInit).
 */
public abstract class BBFragment<VB extends ViewDataBinding> extends BaseFragment {
    public VB mBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getContentLayout(), container, false);
        mRootView = mBinding.getRoot();
        baseInitView();
        return mRootView;
    }

    protected void baseInitView() {
    }
}
