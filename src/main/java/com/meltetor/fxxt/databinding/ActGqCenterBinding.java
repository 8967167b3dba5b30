/*
 * Holds typed references to the widgets of the act_gq_center layout: a title bar, a refresh
 * layout, two text views, a button and two lists. The static table tells mapBindings which id goes
 * in which array slot, and the constructor casts those slots into final fields. Because nothing is
 * data-bound, the dirty flag is the only state, and it just tracks a pending rebind.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class ActGqCenterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven ids fill slots 1 to 7 and the root has slot 0, matching the count of 8 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button buy;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;
    public final TextView num;
    public final TextView preice;
    public final RecyclerView rv;
    public final RecyclerView rvRecorde;
    public final MeTitle title;
    public final TwinklingRefreshLayout trl;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.trl, 2);
        sViewsWithIds.put(R.id.num, 3);
        sViewsWithIds.put(R.id.preice, 4);
        sViewsWithIds.put(R.id.buy, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.rv_recorde, 7);
    }

    public ActGqCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.rv_recorde maps to 7, so bindings[7] is cast to RecyclerView for
        // rvRecorde. A layout widget of another type would make this cast fail.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buy = (Button) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root after use, so the same view cannot pass bind's check again.
        this.mboundView0.setTag(null);
        this.num = (TextView) bindings[3];
        this.preice = (TextView) bindings[4];
        this.rv = (RecyclerView) bindings[6];
        this.rvRecorde = (RecyclerView) bindings[7];
        this.title = (MeTitle) bindings[1];
        this.trl = (TwinklingRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that executeBindings uses, so the value is seen
     * consistently across threads.
     */
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * This binding has no variables. Returning false reports that the given variable was ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActGqCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates under the given parent and returns the binding it creates for that
     * root view.
     */
    public static ActGqCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActGqCenterBinding) DataBindingUtil.inflate(inflater, R.layout.act_gq_center, root, attachToRoot, bindingComponent);
    }

    public static ActGqCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActGqCenterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_gq_center, null, false), bindingComponent);
    }

    public static ActGqCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActGqCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted. A null or different tag ends in
        // RuntimeException.
        if ("layout/act_gq_center_0".equals(view.getTag())) {
            return new ActGqCenterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
