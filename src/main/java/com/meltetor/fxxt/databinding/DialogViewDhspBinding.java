/*
 * Binds the dialog_view_dhsp layout to typed view fields. The static inflate and bind factories
 * produce a root view and check its layout tag, and the constructor then resolves eight views
 * through mapBindings using the id-to-slot table from the static block. The layout has no
 * variables or observable fields. The dirty-flag methods therefore only record whether a rebind is
 * pending, and executeBindings just clears that record. A fresh binding reports pending bindings
 * until its first executeBindings.
 */
package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

public class DialogViewDhspBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is kept for the
     * root, which is found through its layout tag rather than an id, so the seven ids fill slots 1
     * to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltetor.fxxt.R.id.close, 1);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.iv, 2);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.title, 3);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.cost, 4);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.name, 5);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.address, 6);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.confirm, 7);
    }
    /**
     * Starts with every bit set, so a new binding counts as pending even before invalidateAll
     * runs. Reads and writes are guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.EditText address;
    public final android.widget.ImageView close;
    public final android.widget.Button confirm;
    public final android.widget.TextView cost;
    public final android.widget.ImageView iv;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText name;
    public final android.widget.TextView title;

    public DialogViewDhspBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 8 is the array length: one root slot plus seven id entries. For example, close is
        // mapped to 1, so bindings[1] is cast to ImageView below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.address = (android.widget.EditText) bindings[6];
        this.close = (android.widget.ImageView) bindings[1];
        this.confirm = (android.widget.Button) bindings[7];
        this.cost = (android.widget.TextView) bindings[4];
        this.iv = (android.widget.ImageView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag means a later bind call on this same view fails the tag
        // check and throws.
        this.mboundView0.setTag(null);
        this.name = (android.widget.EditText) bindings[5];
        this.title = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables that would need separate
                // flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout declares no variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags to zero under the lock is the whole effect. It makes
            // hasPendingBindings return false, since there are no expressions to apply to the
            // views.
            mDirtyFlags = 0;
        }
    }
    public static DialogViewDhspBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogViewDhspBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogViewDhspBinding>inflate(inflater, com.meltetor.fxxt.R.layout.dialog_view_dhsp, root, attachToRoot, bindingComponent);
    }
    public static DialogViewDhspBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogViewDhspBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then routes through bind so the tag check still
        // runs.
        return bind(inflater.inflate(com.meltetor.fxxt.R.layout.dialog_view_dhsp, null, false), bindingComponent);
    }
    public static DialogViewDhspBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogViewDhspBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout fails here. So does a root whose tag an earlier binding
        // cleared, and in that case the message ends with null.
        if (!"layout/dialog_view_dhsp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogViewDhspBinding(bindingComponent, view);
    }
}
