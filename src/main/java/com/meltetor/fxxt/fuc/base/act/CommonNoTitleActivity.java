/*
 * Hosts one of many screens as a single fragment inside a shared container. The screen is chosen
 * by the flag of the TitleEntity passed under the key "data". Each comeHere overload packs the
 * extras one kind of screen needs. onCreate binds the views and registers itself in the static
 * noTitleActivity. It then calls initData, which copies flag-specific extras into fields, and
 * initView, which builds the matching fragment from them. That order matters because several
 * fragments are built from those fields. Payment results are forwarded to PaymentResultActivity,
 * and the back key either closes the page or goes to a registered onBackLis.
 */
package com.meltetor.fxxt.fuc.base.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.news.fragment.NewsDetailsFragment;
import com.meltetor.fxxt.fuc.paymethod.PaymentResultActivity;
import com.meltetor.fxxt.fuc.shopmall.entity.EvaluationEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.OrderListEntity;
import com.meltetor.fxxt.fuc.shopmall.fragment.GoodsDetailsFragment;
import com.meltetor.fxxt.fuc.shopmall.fragment.GoodsListFragment;
import com.meltetor.fxxt.fuc.shopmall.fragment.ListCategoryFragment;
import com.meltetor.fxxt.fuc.shopmall.fragment.PickNumCenterFragment;
import com.meltetor.fxxt.fuc.shopmall.fragment.ShopCarFragment;
import com.meltetor.fxxt.fuc.shopmall.fragment.VoucherCenterFragment;
import com.meltetor.fxxt.fuc.shopmall.orderfragment.EvaluateOrdreFragment;
import com.meltetor.fxxt.fuc.shopmall.orderfragment.OrderDetailsFragment;
import com.meltetor.fxxt.fuc.shopmall.orderfragment.OrderFragment;
import com.meltetor.fxxt.fuc.shopmall.orderfragment.ReturnedGoodsFragment;
import com.meltetor.fxxt.fuc.user.fragment.AccountBalanceFragment;
import com.meltetor.fxxt.fuc.user.fragment.AfterSalesServiceFragment;
import com.meltetor.fxxt.fuc.user.fragment.FeedbackFragment;
import com.meltetor.fxxt.fuc.user.fragment.GuestbookFragment;
import com.meltetor.fxxt.fuc.user.fragment.ModifyPasswordFragment;
import com.meltetor.fxxt.fuc.user.fragment.SetintFragment;
import com.meltetor.fxxt.fuc.user.fragment.UserCenterFragment;

/**
 * 不带标头的页面，其余vg内容fragment切换
 */

public class CommonNoTitleActivity extends BaseActivity {

    /**
     * Read from the "data" extra; its flag drives both switches, so a launch without it cannot
     * pick a screen.
     */
    TitleEntity mTitleEntity;
    /**
     * Filled only for the goods-list flag, from the "categoryid" extra.
     */
    String category_id;
    String goods_id;
    /**
     * Order type for the returned-goods and order-details screens; it is 0 when the extra is
     * absent.
     */
    int type;
    public int Type;
    /**
     * Order passed to the returned-goods and order-details fragments.
     */
    OrderListEntity.DataBean listBean;
    /**
     * Order data for the evaluate-order screen.
     */
    EvaluationEntity.DataBean dataBean;
    /**
     * Request mode for the goods list, read as a Serializable extra.
     */
    Constants.RequestMode mode;

    /**
     * Most recently created instance. onCreate sets it, and finishAct uses it to close the page
     * from outside.
     */
    public static CommonNoTitleActivity noTitleActivity;

    /**
     * Every overload stores the TitleEntity under "data"; they differ only in the extras they add.
     * The flag must match those extras, e.g. the goods-details flag expects "goods_id".
     */
    public static void comeHere(Context context, TitleEntity titleEntity, String category_id, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putString("goods_id", goods_id);
        bundle.putString("categoryid", category_id);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void comeHere(Context context, TitleEntity titleEntity, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putString("goods_id", goods_id);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * isjf is read only by the goods-details screen, which defaults it to 0.
     */
    public static void comeHere(Context context, int isjf, TitleEntity titleEntity, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putString("goods_id", goods_id);
        bundle.putInt("isjf", isjf);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * max is read only by the goods-details screen; it is 9999 when a launch omits it.
     */
    public static void comeHere(Context context, TitleEntity titleEntity, int max, String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putString("goods_id", goods_id);
        bundle.putInt("max", max);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * ischild and mode feed the goods-list fragment; fcid is absent here, so the list receives "".
     */
    public static void comeHere(Context context, TitleEntity titleEntity, String categoryid, boolean ischild, Constants.RequestMode mode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putString("categoryid", categoryid);
        bundle.putBoolean("ischild", ischild);
        bundle.putSerializable("mode", mode);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same as the previous overload, but it also passes fcid to the goods list.
     */
    public static void comeHere(Context context, TitleEntity titleEntity, String fcid, String categoryid, boolean ischild, Constants.RequestMode mode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putString("fcid", fcid);
        bundle.putString("categoryid", categoryid);
        bundle.putBoolean("ischild", ischild);
        bundle.putSerializable("mode", mode);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void comeHere(Context context, TitleEntity titleEntity, String categoryid, Constants.RequestMode mode) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putString("categoryid", categoryid);
        bundle.putSerializable("mode", mode);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The order and its type are read back by the returned-goods and order-details flags.
     */
    public static void comeHere(Context context, TitleEntity titleEntity, int type, OrderListEntity.DataBean listBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putInt("type", type);
        bundle.putSerializable("listBean", listBean);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The evaluation data is read back only by the evaluate-order flag.
     */
    public static void comeHere(Context context, TitleEntity titleEntity, EvaluationEntity.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putSerializable("dataBean", dataBean);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The order type is stored under "type", which the order-list flag reads directly, defaulting
     * to 0.
     */
    public static void comeHere(Context context, TitleEntity titleEntity, int ordertype) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        bundle.putInt("type", ordertype);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void comeHere(Context context, TitleEntity titleEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", titleEntity);
        Intent intent = new Intent(context, CommonNoTitleActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_no_title);
        ButterKnife.bind(this);
        // Registered before the screen is built, so finishAct can reach this instance from the
        // moment it exists.
        noTitleActivity = this;
        initData();
        initView();
    }


    private void initData() {
        // Every comeHere overload attaches a bundle, but an intent from elsewhere without one
        // would make getExtras null here.
        mTitleEntity = getIntent().getExtras().getParcelable("data");
        // Only flags whose fragments need pre-read extras appear; all other flags read nothing
        // here.
        switch (mTitleEntity.getFlag()) {
            case FragFlag.GoodsListFragment:
                category_id = getIntent().getStringExtra("categoryid");
                mode = (Constants.RequestMode) getIntent().getSerializableExtra("mode");
                break;
            case FragFlag.ReturnedGoodsFragment:
                type = getIntent().getIntExtra("type", 0);
                listBean = (OrderListEntity.DataBean) getIntent().getSerializableExtra("listBean");
                break;
            case FragFlag.OrderDetailsFragment:
                type = getIntent().getIntExtra("type", 0);
                listBean = (OrderListEntity.DataBean) getIntent().getSerializableExtra("listBean");
                break;
            case FragFlag.GoodsDetailsFragment:
                goods_id = getIntent().getStringExtra("goods_id");
                break;
            case FragFlag.EvaluateOrdreFragment:
                dataBean = (EvaluationEntity.DataBean) getIntent().getSerializableExtra("dataBean");
                break;
        }
    }

    private void initView() {
        // Each known flag adds exactly one fragment. The default case finishes the activity, so an
        // unrecognised flag never shows an empty page.
        switch (mTitleEntity.getFlag()) {
            case FragFlag.UserCenterFragment://个人中心
                setFragment(UserCenterFragment.newInstance());
                break;
            case FragFlag.ModifyPasswordFragment://个人中心-修改密码
                setFragment(ModifyPasswordFragment.newInstance());
                break;
            case FragFlag.ShopCarFragment://购物车
                setFragment(ShopCarFragment.newInstance());
                break;
            case FragFlag.OrderFragment://我的订单
                // The order list reads "type" straight from the intent instead of from the type
                // field, which initData only fills for other flags.
                setFragment(OrderFragment.newInstance(getIntent().getIntExtra("type", 0)));
                break;
            case FragFlag.NewsDetailsFragment://新闻详情
                setFragment(NewsDetailsFragment.newInstance());
                break;
            case FragFlag.GoodsDetailsFragment://商品详情
                // When the launching overload did not set them, max defaults to 9999 and isjf to
                // 0.
                setFragment(GoodsDetailsFragment.newInstance(goods_id, getIntent().getExtras().getInt("max", 9999),getIntent().getExtras().getInt("isjf",0)));
                break;
            case FragFlag.FeedbackFragment://留言反馈
                setFragment(FeedbackFragment.newInstance());
                break;
            case FragFlag.AfterSalesServiceFragment://售后服务
                setFragment(AfterSalesServiceFragment.newInstance());
                break;
            case FragFlag.SetintFragment://设置
                setFragment(SetintFragment.newInstance());
                break;
            case FragFlag.ListCategoryFragment://商城分类列表
                setFragment(ListCategoryFragment.newInstance());
                break;
            case FragFlag.VoucherCenterFragment://现金券中心
                setFragment(VoucherCenterFragment.newInstance());
                break;
            case FragFlag.PickNumCenterFragment://抽号中心
                setFragment(PickNumCenterFragment.newInstance());
                break;
            case FragFlag.GoodsListFragment://商品列表
                // ischild defaults to false and fcid to "". category_id and mode come from
                // initData.
                setFragment(GoodsListFragment.newInstance(

                        getIntent().getExtras().getBoolean("ischild", false),

                        getIntent().getExtras().getString("fcid", ""), category_id, mode));
                break;
            case FragFlag.ReturnedGoodsFragment://我的订单-退款退货
                setFragment(ReturnedGoodsFragment.newInstance(type, listBean));
                break;
            case FragFlag.OrderDetailsFragment://订单详情
                setFragment(OrderDetailsFragment.newInstance(type, listBean));
                break;
            case FragFlag.EvaluateOrdreFragment://评价订单
                setFragment(EvaluateOrdreFragment.newInstance(dataBean));
                break;
            case FragFlag.GuestbookFragment://留言列表
                setFragment(GuestbookFragment.newInstance());
                break;

            case FragFlag.AccountBalanceFragment://查询余额
                setFragment(AccountBalanceFragment.newInstance());
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 forwards the whole result intent as "data" with the payment name.
        // Nothing happens when no data came back.
        if (requestCode == 10) {
            if (data != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", data);
                bundle.putString("payname", "银联");
                openActivity(PaymentResultActivity.class, bundle);
            }
        } else if (requestCode == 65280) {
            //微信支付回调
            if (Activity.RESULT_OK == resultCode) {
                // Only a RESULT_OK result is handled. The short code is passed on as text, e.g.
                // code 0 becomes "0" under "resultStatus", together with the message.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    short code = bundle.getShort("code");
                    String message = bundle.getString("message");
                    bundle.getString("orderId");
                    bundle.getString("outOrderId");
                    Log.e("TTTT", "onActivityResult: "+code );
                    Log.e("TTTT", "onActivityResult: "+ message);

                    Bundle bundlev = new Bundle();
                    bundlev.putString("payname", "微信");
                    bundlev.putString("message", message);
                    bundlev.putString("resultStatus", code + "");
                    openActivity(PaymentResultActivity.class, bundlev);
                }
            }
        }


    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent at an alpha of 50 instead of the base class's setting.
        StatusBarUtil.setTranslucent(this, 50);
    }

    /**
     * Each fragment goes on the back stack, so the first one leaves a count of 1, which the
     * back-key logic treats as "only the initial screen".
     */
    private void setFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .show(fragment)
                .commit();
    }

    /**
     * Adds the new fragment and hides fragmentHidden in one transaction. Popping that back-stack
     * entry reverses both, so the hidden fragment shows again.
     */
    public void addFragment(Fragment fragment, Fragment fragmentHidden) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .show(fragment)
                .hide(fragmentHidden)
                .commit();
    }


    /**
     * 监听back按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass runs first; its return value is ignored and the result below decides.
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断数量
            if (lis == null) {
                // With no listener, back closes the activity only when just the initial fragment
                // remains, instead of leaving the container empty. The event is reported as
                // handled either way.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    finish();
                }
                return true;
            } else {
                // A registered listener takes over the back key entirely, and false is returned.
                lis.onBackLis();
                return false;
            }
        }
        return false;
    }

    /**
     * Set by setBackLis and in effect until removeBackLis clears it; while set, onKeyDown never
     * finishes the activity itself.
     */
    private onBackLis lis = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if no newer instance has replaced the reference, so closing an older page
        // does not drop the current one.
        if (noTitleActivity == this) {
            noTitleActivity = null;
        }
    }

    /**
     * Does nothing when no instance is registered.
     */
    public static void finishAct() {
        if (noTitleActivity != null ) {
            noTitleActivity.finish();
        }
    }

    public interface onBackLis {
        void onBackLis();
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setBackLis(onBackLis lis) {
        this.lis = lis;
    }

    public void removeBackLis() {
        lis = null;
    }

    /**
     * Finishes only when the back stack is empty; with the initial fragment still on it, nothing
     * happens.
     */
    public void back(){
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            finish();
    }
}
