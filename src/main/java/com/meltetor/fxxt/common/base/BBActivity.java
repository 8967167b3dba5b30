/*
 * A base activity that inflates a data-binding layout from getLayoutId and makes its root the
 * content view. It then colours the status bar and finally calls initView for subclasses.
 */
package com.meltetor.fxxt.common.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;

public abstract class BBActivity<VB extends ViewDataBinding> extends BaseActivity {

    public VB mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so mBinding is already set when initView runs and
        // subclasses can use it there.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        // This calls super.setContentView directly, so any subclass override of setContentView is
        // skipped here.
        super.setContentView(mBinding.getRoot());
        setStatusBar();
        initView();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary), 0);
    }

    protected void initView() {

    }

    @LayoutRes
    protected abstract int getLayoutId();
}
