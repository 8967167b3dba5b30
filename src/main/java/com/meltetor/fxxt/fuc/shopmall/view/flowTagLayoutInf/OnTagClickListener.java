/*
 * Callback a FlowTagLayout uses to report which tag view was tapped, by position.
 */
package com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf;

import android.view.View;

import com.meltetor.fxxt.fuc.shopmall.view.FlowTagLayout;

/**
 * 点击事件响应
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
