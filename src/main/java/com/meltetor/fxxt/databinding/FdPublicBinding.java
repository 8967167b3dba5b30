package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.meltetor.fxxt.R;

/**
 * Holds direct references to the views of fd_public, the notice dialog: the close icon, the
 * horizontal progress bar and the web view. It has no variables and no bound expressions.
 */
public class FdPublicBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView close;
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final ProgressBar pb;
    public final WebView wv;

    static {
        // Slots 1 to 3 are the views below. Slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.pb, 2);
        sViewsWithIds.put(R.id.wv, 3);
    }

    public FdPublicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots: the highest id slot, 3, plus the root at 0. Keep this in step with the table
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.close = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag cleared, binding the same root a second time fails the check in bind.
        this.mboundView0.setTag(null);
        this.pb = (ProgressBar) bindings[2];
        this.wv = (WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The flags are set under the lock. requestRebind is called after releasing it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * This layout declares no variables, so nothing is ever accepted.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply to the views, so this just resets the flags to 0.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static FdPublicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FdPublicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FdPublicBinding) DataBindingUtil.inflate(inflater, R.layout.fd_public, root, attachToRoot, bindingComponent);
    }

    public static FdPublicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FdPublicBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false leaves the inflated root unattached.
        return bind(inflater.inflate(R.layout.fd_public, null, false), bindingComponent);
    }

    public static FdPublicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FdPublicBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view inflated from another layout or already bound.
        if ("layout/fd_public_0".equals(view.getTag())) {
            return new FdPublicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
