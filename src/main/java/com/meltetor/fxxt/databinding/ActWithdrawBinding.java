/*
 * Binds the withdrawal layout's widgets to typed fields: three text inputs, a radio group with
 * three radio buttons, several StateButtons, a title bar and a text view. The constructor fills a
 * 13-slot array through mapBindings and the static id table, then casts each slot. No data is
 * bound, so rebind work is limited to setting and clearing the dirty flag.
 */
package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.common.widget.StateButton;

public class ActWithdrawBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twelve ids take slots 1 to 12. Slot 0 is the root, which is why mapBindings is asked for 13
     * entries.
     */
    private static final SparseIntArray sViewsWithIds;
    public final StateButton area;
    public final EditText codeEt;
    public final StateButton codeSb;
    public final StateButton comfirm;
    private final LinearLayout mboundView0;
    /**
     * Stays nonzero while a rebind is pending. Every read and write of it happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public final MeTitle mt;
    public final EditText num;
    public final EditText remark;
    public final RadioGroup rg;
    public final TextView tips;
    public final RadioButton wx;
    public final RadioButton yhk;
    public final RadioButton zfb;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mt, 1);
        sViewsWithIds.put(R.id.num, 2);
        sViewsWithIds.put(R.id.remark, 3);
        sViewsWithIds.put(R.id.rg, 4);
        sViewsWithIds.put(R.id.wx, 5);
        sViewsWithIds.put(R.id.yhk, 6);
        sViewsWithIds.put(R.id.zfb, 7);
        sViewsWithIds.put(R.id.area, 8);
        sViewsWithIds.put(R.id.code_et, 9);
        sViewsWithIds.put(R.id.code_sb, 10);
        sViewsWithIds.put(R.id.comfirm, 11);
        sViewsWithIds.put(R.id.tips, 12);
    }

    public ActWithdrawBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.code_sb maps to 10, so bindings[10] is cast to StateButton for codeSb.
        // If the layout changes that view's type, this line throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.area = (StateButton) bindings[8];
        this.codeEt = (EditText) bindings[9];
        this.codeSb = (StateButton) bindings[10];
        this.comfirm = (StateButton) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the root's plain tag cleared, calling bind on this view again fails the tag check.
        this.mboundView0.setTag(null);
        this.mt = (MeTitle) bindings[1];
        this.num = (EditText) bindings[2];
        this.remark = (EditText) bindings[3];
        this.rg = (RadioGroup) bindings[4];
        this.tips = (TextView) bindings[12];
        this.wx = (RadioButton) bindings[5];
        this.yhk = (RadioButton) bindings[6];
        this.zfb = (RadioButton) bindings[7];
        setRootTag(root);
        // Schedules the first executeBindings pass, which clears the flag.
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
     * Every variable id is refused because this binding defines none.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock. There are no expressions, so no view changes here.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActWithdrawBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActWithdrawBinding) DataBindingUtil.inflate(inflater, R.layout.act_withdraw, root, attachToRoot, bindingComponent);
    }

    public static ActWithdrawBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent means the root's layout attributes are not applied against any container.
     */
    public static ActWithdrawBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.act_withdraw, null, false), bindingComponent);
    }

    public static ActWithdrawBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActWithdrawBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or one from another layout, fails this equals check and leads to the
        // RuntimeException.
        if ("layout/act_withdraw_0".equals(view.getTag())) {
            return new ActWithdrawBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
