/*
 * Gives typed access to the views of the dialog_view_gqgm layout: an image, a text view, a
 * RadioGroup holding four RadioButtons, and a Button. Each inflate overload ends either in
 * DataBindingUtil.inflate or in bind, and bind checks the root's layout tag before the constructor
 * pulls the nine slots out of mapBindings. Because the layout binds no variables, setVariable and
 * onFieldChange reject everything. The dirty flags only say whether executeBindings has run since
 * the last invalidateAll.
 */
package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

public class DialogViewGqgmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each put pairs a view id with an array slot. Slots 1 to 8 come from ids, and slot 0 is
     * reserved for the root view, which is located by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltetor.fxxt.R.id.close, 1);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.msg, 2);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.rg, 3);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.yue, 4);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.wx, 5);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.yl, 6);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.zfb, 7);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.bt, 8);
    }
    /**
     * All bits set at construction, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button bt;
    public final android.widget.ImageView close;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView msg;
    public final android.widget.RadioGroup rg;
    public final android.widget.RadioButton wx;
    public final android.widget.RadioButton yl;
    public final android.widget.RadioButton yue;
    public final android.widget.RadioButton zfb;

    public DialogViewGqgmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 plus eight id entries. The four buttons sit at 4 to 7 (yue 4,
        // wx 5, yl 6, zfb 7) inside rg at 3, so the casts below must follow that table.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bt = (android.widget.Button) bindings[8];
        this.close = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With the tag now null, passing this root to bind again would throw.
        this.mboundView0.setTag(null);
        this.msg = (android.widget.TextView) bindings[2];
        this.rg = (android.widget.RadioGroup) bindings[3];
        this.wx = (android.widget.RadioButton) bindings[5];
        this.yl = (android.widget.RadioButton) bindings[6];
        this.yue = (android.widget.RadioButton) bindings[4];
        this.zfb = (android.widget.RadioButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag bit and asks for a rebind. Any variables added to the
                // layout would need bits of their own here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the one in executeBindings, so a reset there is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means no local field id is handled, so every change notice returns
        // false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags is all this does, since no view here is driven by an
            // expression.
            mDirtyFlags = 0;
        }
    }
    public static DialogViewGqgmBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DialogViewGqgmBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogViewGqgmBinding>inflate(inflater, com.meltetor.fxxt.R.layout.dialog_view_gqgm, root, attachToRoot, bindingComponent);
    }
    public static DialogViewGqgmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DialogViewGqgmBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attach false gives a detached root that still carries the layout tag
        // bind expects.
        return bind(inflater.inflate(com.meltetor.fxxt.R.layout.dialog_view_gqgm, null, false), bindingComponent);
    }
    public static DialogViewGqgmBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialogViewGqgmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view not tagged as this layout's root, including a root whose tag an
        // earlier binding cleared to null.
        if (!"layout/dialog_view_gqgm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogViewGqgmBinding(bindingComponent, view);
    }
}
