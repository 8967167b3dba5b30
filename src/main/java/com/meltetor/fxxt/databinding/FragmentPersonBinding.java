/*
 * Wires the fragment_person layout to 27 typed fields plus a private root, resolved from a 28-slot
 * array filled by mapBindings. The root has no id and takes slot 0. The static block assigns every
 * other view a slot, and the constructor casts each slot to its widget type, so the table and the
 * casts must agree. The views include a TwinklingRefreshLayout, a NestedScrollView, a RecyclerView
 * and a CircleImageView, all kept as their own types. The layout has no variables, so the flag and
 * variable methods only track whether executeBindings has run since the last invalidate.
 */
package com.meltetor.fxxt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

public class FragmentPersonBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots run from 1 (swf) to 27 (service) in the order of the puts. Slot 0 is the root, found
     * through its layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.meltetor.fxxt.R.id.swf, 1);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.scrollview_view, 2);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.no_login_tips, 3);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.set, 4);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.relayout_head, 5);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.banlance, 6);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.withdraw, 7);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.user_img_head, 8);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.tel, 9);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.lv, 10);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.ew_code, 11);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.money_tv, 12);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.shop_tv, 13);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.order_tv, 14);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.address_tv, 15);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.msg_tv, 16);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.search_tv, 17);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.fack_msg, 18);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.fack_list, 19);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.setint_tv, 20);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.member_ll, 21);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.dsz_tv, 22);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.jl_tv, 23);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.hy_tv, 24);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.free_get, 25);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.rv, 26);
        sViewsWithIds.put(com.meltetor.fxxt.R.id.service, 27);
    }
    /**
     * Set to all ones so a new binding reports pending work before anything else is called. Every
     * access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView addressTv;
    public final android.widget.TextView banlance;
    public final android.widget.TextView dszTv;
    public final android.widget.ImageView ewCode;
    public final android.widget.TextView fackList;
    public final android.widget.TextView fackMsg;
    public final android.widget.ImageView freeGet;
    public final android.widget.TextView hyTv;
    public final android.widget.TextView jlTv;
    public final android.widget.TextView lv;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout memberLl;
    public final android.widget.TextView moneyTv;
    public final android.widget.TextView msgTv;
    public final android.widget.TextView noLoginTips;
    public final android.widget.TextView orderTv;
    public final android.widget.LinearLayout relayoutHead;
    /**
     * Support-library RecyclerView taken from slot 26.
     */
    public final android.support.v7.widget.RecyclerView rv;
    /**
     * Support-library NestedScrollView at slot 2, just after the refresh layout at slot 1.
     */
    public final android.support.v4.widget.NestedScrollView scrollviewView;
    public final android.widget.TextView searchTv;
    public final android.widget.ImageView service;
    public final android.widget.ImageView set;
    public final android.widget.TextView setintTv;
    public final android.widget.TextView shopTv;
    /**
     * Kept as the TwinklingRefreshLayout type so callers reach it without a cast. It holds slot 1.
     */
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout swf;
    public final android.widget.TextView tel;
    /**
     * CircleImageView from the hdodenhof library, resolved from slot 8.
     */
    public final de.hdodenhof.circleimageview.CircleImageView userImgHead;
    public final android.widget.TextView withdraw;

    public FragmentPersonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 28 equals the 27 id entries plus the root slot. For example, service is put at 27, so
        // bindings[27] is cast to ImageView below, and a mismatch between the table and a cast
        // would throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.addressTv = (android.widget.TextView) bindings[15];
        this.banlance = (android.widget.TextView) bindings[6];
        this.dszTv = (android.widget.TextView) bindings[22];
        this.ewCode = (android.widget.ImageView) bindings[11];
        this.fackList = (android.widget.TextView) bindings[19];
        this.fackMsg = (android.widget.TextView) bindings[18];
        this.freeGet = (android.widget.ImageView) bindings[25];
        this.hyTv = (android.widget.TextView) bindings[24];
        this.jlTv = (android.widget.TextView) bindings[23];
        this.lv = (android.widget.TextView) bindings[10];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Nulling the layout tag on the root means bind would reject this view if handed it again.
        this.mboundView0.setTag(null);
        this.memberLl = (android.widget.LinearLayout) bindings[21];
        this.moneyTv = (android.widget.TextView) bindings[12];
        this.msgTv = (android.widget.TextView) bindings[16];
        this.noLoginTips = (android.widget.TextView) bindings[3];
        this.orderTv = (android.widget.TextView) bindings[14];
        this.relayoutHead = (android.widget.LinearLayout) bindings[5];
        this.rv = (android.support.v7.widget.RecyclerView) bindings[26];
        this.scrollviewView = (android.support.v4.widget.NestedScrollView) bindings[2];
        this.searchTv = (android.widget.TextView) bindings[17];
        this.service = (android.widget.ImageView) bindings[27];
        this.set = (android.widget.ImageView) bindings[4];
        this.setintTv = (android.widget.TextView) bindings[20];
        this.shopTv = (android.widget.TextView) bindings[13];
        this.swf = (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1];
        this.tel = (android.widget.TextView) bindings[9];
        this.userImgHead = (de.hdodenhof.circleimageview.CircleImageView) bindings[8];
        this.withdraw = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Leaves the single flag bit set and requests a rebind of a layout that has nothing to
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because no variable or observable field needs a flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, as the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so any field change falls through to false and schedules
        // nothing.
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The swap to zero is the only work, because none of the 27 views is driven by a
            // binding expression.
            mDirtyFlags = 0;
        }
    }
    public static FragmentPersonBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, attaching only when attachToRoot is
        // true, and returns this binding type.
        return DataBindingUtil.<FragmentPersonBinding>inflate(inflater, com.meltetor.fxxt.R.layout.fragment_person, root, attachToRoot, bindingComponent);
    }
    public static FragmentPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent the root is inflated detached and checked by bind like any other view.
        return bind(inflater.inflate(com.meltetor.fxxt.R.layout.fragment_person, null, false), bindingComponent);
    }
    public static FragmentPersonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The check passes only for a root still tagged "layout/fragment_person_0". A view from
        // another layout, or one whose tag the constructor already cleared to null, throws with
        // the tag in the message.
        if (!"layout/fragment_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonBinding(bindingComponent, view);
    }
}
