/*
 * Exposes the my-team layout's radio group with its two radio buttons, a refresh layout and a list
 * as typed fields. Views are found once in the constructor through mapBindings and the static id
 * table, then cast into final fields. With no bound data, invalidateAll and executeBindings only
 * raise and clear the pending flag.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;

public class ActMyTeamBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots start at 1 because slot 0 holds the root, so rg goes to 1 and rv to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    /**
     * Nonzero means pending. invalidateAll sets it to 1 and executeBindings sets it to 0, both
     * under the instance lock.
     */
    private long mDirtyFlags = -1L;
    public final RadioButton r1;
    public final RadioButton r2;
    public final RadioGroup rg;
    public final RecyclerView rv;
    public final TwinklingRefreshLayout trl;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg, 1);
        sViewsWithIds.put(R.id.r1, 2);
        sViewsWithIds.put(R.id.r2, 3);
        sViewsWithIds.put(R.id.trl, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }

    public ActMyTeamBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 6 covers the root plus the five ids in the table. A new id needs both a table
        // entry and a larger size.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.r1 = (RadioButton) bindings[2];
        this.r2 = (RadioButton) bindings[3];
        this.rg = (RadioGroup) bindings[1];
        this.rv = (RecyclerView) bindings[5];
        this.trl = (TwinklingRefreshLayout) bindings[4];
        setRootTag(root);
        // Raises the flag and requests a rebind, which runs executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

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

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are watched, so a change report never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActMyTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActMyTeamBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActMyTeamBinding) DataBindingUtil.inflate(inflater, R.layout.act_my_team, root, attachToRoot, bindingComponent);
    }

    public static ActMyTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the root's layout attributes are not applied against a
     * container.
     */
    public static ActMyTeamBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_my_team, null, false), bindingComponent);
    }

    public static ActMyTeamBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActMyTeamBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view lacking this tag with a RuntimeException rather than returning null.
        if ("layout/act_my_team_0".equals(view.getTag())) {
            return new ActMyTeamBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
