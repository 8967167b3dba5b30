/*
 * Holds typed references to the views of dv_system_gq_buy: a close image, an EditText, a
 * RadioGroup with four RadioButtons, and a Button. The factories inflate the layout or take an
 * existing root, bind rejects any root whose tag is not this layout's, and the constructor fills
 * the fields from the nine-slot array mapBindings returns. No variables are bound. The flag field
 * only marks whether a rebind is waiting, which executeBindings clears.
 */
package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

public class DvSystemGqBuyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. The ids take slots 1 to 8 (num at 2, rg at 3, buttons
     * at 4 to 7, bt at 8), and slot 0 is the tagged root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltetor.fxxt.R.id.close, 1);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.num, 2);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.rg, 3);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.yue, 4);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.wx, 5);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.yl, 6);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.zfb, 7);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.bt, 8);
    }
    /**
     * Every bit starts set, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.Button bt;
    public final android.widget.ImageView close;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.EditText num;
    public final android.widget.RadioGroup rg;
    public final android.widget.RadioButton wx;
    public final android.widget.RadioButton yl;
    public final android.widget.RadioButton yue;
    public final android.widget.RadioButton zfb;

    public DvSystemGqBuyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 9 covers the root plus eight ids. For instance, bt has slot 8, so bindings[8] is
        // cast to Button.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.bt = (android.widget.Button) bindings[8];
        this.close = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // After this the root no longer matches the tag test in bind, so a second bind on it
        // throws.
        this.mboundView0.setTag(null);
        this.num = (android.widget.EditText) bindings[2];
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
                // A single bit stands for "rebind needed", since there are no variables with flags
                // of their own. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means either construction or invalidateAll has run without a following
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the same lock as invalidateAll keeps the two from interleaving. Beyond
            // that there is nothing to apply.
            mDirtyFlags = 0;
        }
    }
    public static DvSystemGqBuyBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DvSystemGqBuyBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DvSystemGqBuyBinding>inflate(inflater, com.meltetor.fxxt.R.layout.dv_system_gq_buy, root, attachToRoot, bindingComponent);
    }
    public static DvSystemGqBuyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DvSystemGqBuyBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Skips a parent entirely, then hands the new root to bind so the tag is still verified.
        return bind(inflater.inflate(com.meltetor.fxxt.R.layout.dv_system_gq_buy, null, false), bindingComponent);
    }
    public static DvSystemGqBuyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DvSystemGqBuyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from another layout, or one already bound and so carrying a null tag, ends here
        // with a RuntimeException.
        if (!"layout/dv_system_gq_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DvSystemGqBuyBinding(bindingComponent, view);
    }
}
