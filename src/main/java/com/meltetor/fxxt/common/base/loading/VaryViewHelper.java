package com.meltetor.fxxt.common.base.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps the content view for another view in the content view's own slot of its parent (same
 * index and layout params), and back. A content view that has no parent yet (a fragment's root
 * before it is attached) gets the swap once it is attached.
 */
public class VaryViewHelper implements IVaryViewHelper {
    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;
    private View pendingView;

    public VaryViewHelper(View view) {
        this.view = view;
        this.currentView = view;
    }

    private boolean init() {
        if (parentView != null) return true;
        if (!(view.getParent() instanceof ViewGroup)) return false;
        parentView = (ViewGroup) view.getParent();
        params = view.getLayoutParams();
        viewIndex = parentView.indexOfChild(view);
        return true;
    }

    @Override
    public void showLayout(View layout) {
        if (!init()) {
            if (pendingView == null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        View v = pendingView;
                        pendingView = null;
                        if (v != null && init()) showLayout(v);
                    }
                });
            }
            pendingView = layout;
            return;
        }
        pendingView = null;
        if (currentView == layout) return;
        if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
        parentView.removeView(currentView);
        parentView.addView(layout, viewIndex, params);
        currentView = layout;
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }
}
