/*
 * Connects a product-detail fragment to its inflated layout. The constructor looks up twenty-five
 * views by resource id, stores each one in a field of the fragment, and wires eight of them to the
 * fragment's single onClick handler. Those eight clickable views are also kept in this object so
 * that unbind can detach their listeners later. Construct it once on the main thread after the
 * layout exists, then call unbind once when the fragment's views go away; a second unbind throws.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.StateButton;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private GoodsFragment target;

  /**
   * References to the clickable views, held only so that unbind can remove their click listeners
   * after the fragment's own fields have been cleared.
   */
  private View shopListItemSubView;
  private View shopListItemAddView;
  private View goodsShareTvView;
  private View goodsCustomerTvView;
  private View goodsShopTvView;
  private View chatLayoutView;
  private View tvGoodDetailShopCartView;
  private View tvGoodDetailBuyView;

  /**
   * Every lookup is required. If source lacks an id, or the view there has another type, the
   * library throws an IllegalStateException whose message includes the quoted field description.
   * The first missing view therefore aborts binding and leaves any earlier fields already
   * assigned.
   */
  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    // Shared scratch variable for each clickable view. It is copied into its keeper field before
    // the next lookup overwrites it.
    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.ad_img_head, "field 'convenientBanner'", ConvenientBanner.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsGuigeTv = Utils.findRequiredViewAsType(source, R.id.goods_guige_tv, "field 'goodsGuigeTv'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", TextView.class);
    target.tvGoodDetailDiscount = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_discount, "field 'tvGoodDetailDiscount'", TextView.class);
    target.llOffset = Utils.findRequiredViewAsType(source, R.id.ll_offset, "field 'llOffset'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_list_item_sub, "field 'shopListItemSub' and method 'onClick'");
    // The view is fetched untyped first and cast separately because the same instance is needed
    // both as the typed fragment field and as the holder of the listener.
    target.shopListItemSub = Utils.castView(view, R.id.shop_list_item_sub, "field 'shopListItemSub'", ImageView.class);
    shopListItemSubView = view;
    // All eight listeners forward to the same target.onClick, so the fragment must tell the views
    // apart, for example by the id of p0. The debouncing base class ignores a click that arrives
    // before the re-enable it posts to the main thread after an accepted click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopListItemNum = Utils.findRequiredViewAsType(source, R.id.shop_list_item_num, "field 'shopListItemNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shop_list_item_add, "field 'shopListItemAdd' and method 'onClick'");
    target.shopListItemAdd = Utils.castView(view, R.id.shop_list_item_add, "field 'shopListItemAdd'", ImageView.class);
    shopListItemAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlGoodDetailJin = Utils.findRequiredViewAsType(source, R.id.rl_good_detail_jin, "field 'rlGoodDetailJin'", RelativeLayout.class);
    target.tvTalentDetailOpen = Utils.findRequiredViewAsType(source, R.id.tv_talent_detail_open, "field 'tvTalentDetailOpen'", TextView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tvGoodDetailDaodi = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_daodi, "field 'tvGoodDetailDaodi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_share_tv, "field 'goodsShareTv' and method 'onClick'");
    target.goodsShareTv = Utils.castView(view, R.id.goods_share_tv, "field 'goodsShareTv'", TextView.class);
    goodsShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_customer_tv, "field 'goodsCustomerTv' and method 'onClick'");
    target.goodsCustomerTv = Utils.castView(view, R.id.goods_customer_tv, "field 'goodsCustomerTv'", TextView.class);
    goodsCustomerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_shop_tv, "field 'goodsShopTv' and method 'onClick'");
    target.goodsShopTv = Utils.castView(view, R.id.goods_shop_tv, "field 'goodsShopTv'", TextView.class);
    goodsShopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chat_layout, "field 'chatLayout' and method 'onClick'");
    target.chatLayout = Utils.castView(view, R.id.chat_layout, "field 'chatLayout'", LinearLayout.class);
    chatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart' and method 'onClick'");
    // This view is cast to StateButton rather than TextView, so the layout must declare that
    // widget type at this id or the cast throws.
    target.tvGoodDetailShopCart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", StateButton.class);
    tvGoodDetailShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy' and method 'onClick'");
    target.tvGoodDetailBuy = Utils.castView(view, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
    tvGoodDetailBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
    target.viewcount = Utils.findRequiredViewAsType(source, R.id.viewcount, "field 'viewcount'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.freeTv = Utils.findRequiredViewAsType(source, R.id.free_tv, "field 'freeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first so that this.target can be nulled before the fields
    // are cleared. A later unbind call then sees null and throws instead of clearing twice.
    GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the discarded view hierarchy be released while the
    // fragment object lives on. Any fragment code that touches these fields after unbind will read
    // null.
    target.convenientBanner = null;
    target.goodsName = null;
    target.goodsGuigeTv = null;
    target.shopPrice = null;
    target.tvGoodDetailDiscount = null;
    target.llOffset = null;
    target.shopListItemSub = null;
    target.shopListItemNum = null;
    target.shopListItemAdd = null;
    target.rlGoodDetailJin = null;
    target.tvTalentDetailOpen = null;
    target.scrollview = null;
    target.tvGoodDetailDaodi = null;
    target.goodsShareTv = null;
    target.goodsCustomerTv = null;
    target.goodsShopTv = null;
    target.textView1 = null;
    target.chatLayout = null;
    target.tvGoodDetailShopCart = null;
    target.tvGoodDetailBuy = null;
    target.llGoodDetailBottom = null;
    target.viewcount = null;
    target.sales = null;
    target.remark = null;
    target.freeTv = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target, so a view still holding one would keep the fragment reachable. Each keeper
    // field is non-null here, since the constructor can only have finished by assigning all eight.
    shopListItemSubView.setOnClickListener(null);
    shopListItemSubView = null;
    shopListItemAddView.setOnClickListener(null);
    shopListItemAddView = null;
    goodsShareTvView.setOnClickListener(null);
    goodsShareTvView = null;
    goodsCustomerTvView.setOnClickListener(null);
    goodsCustomerTvView = null;
    goodsShopTvView.setOnClickListener(null);
    goodsShopTvView = null;
    chatLayoutView.setOnClickListener(null);
    chatLayoutView = null;
    tvGoodDetailShopCartView.setOnClickListener(null);
    tvGoodDetailShopCartView = null;
    tvGoodDetailBuyView.setOnClickListener(null);
    tvGoodDetailBuyView = null;
  }
}
