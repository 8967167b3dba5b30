/*
 * Wraps the add-bank-card layout and gives callers typed, final references to its widgets. A
 * static table pairs each view id with a slot in the array that mapBindings fills from the
 * inflated tree, and the constructor casts each slot into a field. Nothing is bound to data. The
 * dirty flags only record that a rebind is pending, and executeBindings clears them.
 */
package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class ActAddBankBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to a slot. Slot 0 is the root, so the nine ids take slots 1 to 9 and
     * mapBindings is asked for 10 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button add;
    public final MeTitle addBankCardTitle;
    public final TextView bankAddress;
    public final TextView bankName;
    public final EditText bankNum;
    public final EditText idCard;
    private final LinearLayout mboundView0;
    /**
     * Any nonzero value means a rebind is pending. It is read and reset only inside synchronized
     * blocks, so hasPendingBindings and executeBindings agree.
     */
    private long mDirtyFlags = -1L;
    public final EditText name;
    public final ImageView scan;
    public final EditText tel;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_bank_card_title, 1);
        sViewsWithIds.put(R.id.bank_num, 2);
        sViewsWithIds.put(R.id.scan, 3);
        sViewsWithIds.put(R.id.bank_name, 4);
        sViewsWithIds.put(R.id.bank_address, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.tel, 7);
        sViewsWithIds.put(R.id.id_card, 8);
        sViewsWithIds.put(R.id.add, 9);
    }

    public ActAddBankBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.bank_num maps to slot 2, so bindings[2] becomes bankNum. If a widget's
        // type in the layout changes, its cast here throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.add = (Button) bindings[9];
        this.addBankCardTitle = (MeTitle) bindings[1];
        this.bankAddress = (TextView) bindings[5];
        this.bankName = (TextView) bindings[4];
        this.bankNum = (EditText) bindings[2];
        this.idCard = (EditText) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once bind has checked it, so a later bind on the same view
        // finds no tag and throws.
        this.mboundView0.setTag(null);
        this.name = (EditText) bindings[6];
        this.scan = (ImageView) bindings[3];
        this.tel = (EditText) bindings[7];
        setRootTag(root);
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

    /**
     * This binding has no variables, so every id is refused with false.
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

    public static ActAddBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActAddBankBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActAddBankBinding) DataBindingUtil.inflate(inflater, R.layout.act_add_bank, root, attachToRoot, bindingComponent);
    }

    public static ActAddBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActAddBankBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_add_bank, null, false), bindingComponent);
    }

    public static ActAddBankBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActAddBankBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout tag marks a root inflated from act_add_bank. Any other view, including one
        // whose tag is null, fails equals and reaches the exception below.
        if ("layout/act_add_bank_0".equals(view.getTag())) {
            return new ActAddBankBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
