/*
 * Binds the twelve views of one shopping-cart row to the fields of
 * ShopCarFragment.ShopCartAdapter.MyViewHolder, and later releases them. The constructor looks up
 * each view by resource id under the given root and checks its type. unbind nulls the same fields.
 * The two calls pair up once per binding, because a second unbind throws.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;

/**
 * 购物车
 */

public class ShopCarFragment$ShopCartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It stays non-null from construction until unbind, which uses the null to
   * detect a repeated call.
   */
  private ShopCarFragment.ShopCartAdapter.MyViewHolder target;

  @UiThread
  public ShopCarFragment$ShopCartAdapter$MyViewHolder_ViewBinding(ShopCarFragment.ShopCartAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if an id is missing under source, or the view has another type,
    // Butter Knife throws and names the field from the quoted text. A layout change therefore
    // fails here instead of leaving a null field.
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.shopListItemCheckobx = Utils.findRequiredViewAsType(source, R.id.shop_list_item_checkobx, "field 'shopListItemCheckobx'", CheckBox.class);
    target.shopListItemImg = Utils.findRequiredViewAsType(source, R.id.shop_list_item_img, "field 'shopListItemImg'", ImageView.class);
    target.shopListItemTitle = Utils.findRequiredViewAsType(source, R.id.shop_list_item_title, "field 'shopListItemTitle'", TextView.class);
    target.specTv = Utils.findRequiredViewAsType(source, R.id.spec_tv, "field 'specTv'", TextView.class);
    target.shopListItemPrice = Utils.findRequiredViewAsType(source, R.id.shop_list_item_price, "field 'shopListItemPrice'", TextView.class);
    target.shopListItemSub = Utils.findRequiredViewAsType(source, R.id.shop_list_item_sub, "field 'shopListItemSub'", ImageView.class);
    target.shopListItemNum = Utils.findRequiredViewAsType(source, R.id.shop_list_item_num, "field 'shopListItemNum'", TextView.class);
    target.shopListItemAdd = Utils.findRequiredViewAsType(source, R.id.shop_list_item_add, "field 'shopListItemAdd'", ImageView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.original_price_tv = Utils.findRequiredViewAsType(source, R.id.original_price_tv, "field 'original_price_tv'", TextView.class);
    target.del_carimg = Utils.findRequiredViewAsType(source, R.id.del_carimg, "field 'del_carimg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment.ShopCartAdapter.MyViewHolder target = this.target;
    // A second unbind finds the reference already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be collected even while the holder object
    // is still referenced.
    target.tvDelete = null;
    target.shopListItemCheckobx = null;
    target.shopListItemImg = null;
    target.shopListItemTitle = null;
    target.specTv = null;
    target.shopListItemPrice = null;
    target.shopListItemSub = null;
    target.shopListItemNum = null;
    target.shopListItemAdd = null;
    target.layoutContent = null;
    target.original_price_tv = null;
    target.del_carimg = null;
  }
}
