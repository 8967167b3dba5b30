/*
 * Binds act_cps when it is inflated through DataBindingUtil or through bind. The constructor uses
 * mapBindings to fill a slot array from the id table, keeps the root and the two views, then calls
 * invalidateAll to ask for a rebind. With nothing bound, executeBindings only clears mDirtyFlags,
 * so hasPendingBindings turns false after that first pass.
 */
package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;

/**
 * Holds direct references to the views of act_cps: the refresh layout and the product-type
 * list. It has no variables and no bound expressions.
 */
public class ActCpsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public final RecyclerView rv;
    public final TwinklingRefreshLayout trl;

    static {
        // Slots 1 to 2 are the views below. Slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.trl, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }

    public ActCpsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the highest id slot, 2, plus the root at 0. Keep this in step with the table
        // above.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched on the root; setRootTag then puts the binding's
        // own tag there.
        this.mboundView0.setTag(null);
        this.rv = (RecyclerView) bindings[2];
        this.trl = (TwinklingRefreshLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, since the layout binds no expressions; any nonzero value makes
            // hasPendingBindings true until executeBindings runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so a caller setting any variable gets false and nothing
        // changes.
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ActCpsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActCpsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActCpsBinding) DataBindingUtil.inflate(inflater, R.layout.act_cps, root, attachToRoot, bindingComponent);
    }

    public static ActCpsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActCpsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params; bind then checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.act_cps, null, false), bindingComponent);
    }

    public static ActCpsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActCpsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must name this exact layout. A view inflated from any other layout, or one whose
        // tag is already cleared, fails this test.
        if ("layout/act_cps_0".equals(view.getTag())) {
            return new ActCpsBinding(bindingComponent, view);
        }
        // For example, a view with no tag fails with the message ending in "view:null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
