/*
 * Gives the balance-record screen typed access to its title bar, image, text view, refresh layout
 * and list. The constructor lets mapBindings collect views into a six-slot array using the static
 * id table, then casts each slot into a final field. The class binds no data, so its rebind cycle
 * only sets and clears a flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class ActBanlanceRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five ids in slots 1 to 5, plus the root in slot 0, give the array size of 6 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView imgMoney;
    private final LinearLayout mboundView0;
    /**
     * Starts nonzero, and the constructor sets it to 1, so hasPendingBindings reports true until
     * the first executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public final MeTitle metitle;
    public final RecyclerView rv;
    public final TwinklingRefreshLayout trl;
    public final TextView userMoneyTv;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.metitle, 1);
        sViewsWithIds.put(R.id.img_money, 2);
        sViewsWithIds.put(R.id.user_money_tv, 3);
        sViewsWithIds.put(R.id.trl, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }

    public ActBanlanceRecordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgMoney = (ImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.metitle = (MeTitle) bindings[1];
        // Slot 5 comes from R.id.rv in the table and slot 4 from R.id.trl. These indexes must
        // match the table entries.
        this.rv = (RecyclerView) bindings[5];
        this.trl = (TwinklingRefreshLayout) bindings[4];
        this.userMoneyTv = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings after the flag is raised.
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0 under the lock. No view is touched because there are no expressions to
     * evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActBanlanceRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActBanlanceRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActBanlanceRecordBinding) DataBindingUtil.inflate(inflater, R.layout.act_banlance_record, root, attachToRoot, bindingComponent);
    }

    public static ActBanlanceRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent to LayoutInflater means the root's layout attributes are not applied
     * against a container. bind then checks the tag.
     */
    public static ActBanlanceRecordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_banlance_record, null, false), bindingComponent);
    }

    public static ActBanlanceRecordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActBanlanceRecordBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag, for instance one from another layout, makes bind throw
        // instead of returning null.
        if ("layout/act_banlance_record_0".equals(view.getTag())) {
            return new ActBanlanceRecordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
