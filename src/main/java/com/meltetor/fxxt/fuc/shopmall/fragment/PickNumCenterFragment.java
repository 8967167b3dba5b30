/*
 * Shows the pick-number center layout and adds nothing of its own: baseInit only defers to
 * BaseFragment, so any setup comes from the superclass.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;

public class PickNumCenterFragment extends BaseFragment {
    public static PickNumCenterFragment newInstance() {
        PickNumCenterFragment fragment = new PickNumCenterFragment();
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_picknumcenter;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
    }
}
