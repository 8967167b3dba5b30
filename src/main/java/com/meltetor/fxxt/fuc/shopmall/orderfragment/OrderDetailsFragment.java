/*
 * Shows one shop order's details and offers the actions its status allows, working from an
 * OrderListEntity.DataBean passed in through fragment arguments. newInstance writes the bean and a
 * type into a Bundle, and onCreate reads them back. baseInit then fills the views through
 * setDataShow, whose status switch decides which of the seven action buttons are visible. Button
 * taps reach onClick, which either asks for confirmation and posts OrderOperation, starts a
 * payment through RequestPayment, or opens the return-goods screen. Every network call posts to
 * one endpoint with an "act" field and the order id, and reports back by toast, EventBus event or
 * PaymentResultActivity.
 */
package com.meltetor.fxxt.fuc.shopmall.orderfragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eptok.android.ysepay.core.PayImp;
import com.eptok.android.ysepay.core.RequestEntity;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.WebActivity;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.paymethod.PaymentResultActivity;
import com.meltetor.fxxt.fuc.shopmall.entity.OrderListEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YSPayEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YSWXPayEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailsFragment extends  BaseFragment{


    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.order_status_img)
    ImageView orderStatusImg;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.dispatchname)
    TextView dispatchname;
    @BindView(R.id.sh_name)
    TextView shName;
    @BindView(R.id.sh_phone)
    TextView shPhone;
    @BindView(R.id.sh_address)
    TextView shAddress;
    @BindView(R.id.add_reyout)
    ImageView addReyout;
    @BindView(R.id.choose_add_ryout)
    RelativeLayout chooseAddRyout;
    @BindView(R.id.rvChildListView)
    RecyclerView rvChildListView;
    @BindView(R.id.chi_hj_txt)
    TextView chiHjTxt;
    @BindView(R.id.order_too)
    LinearLayout orderToo;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.paytype_tv)
    TextView paytypeTv;
    @BindView(R.id.delivery_mode_tv)
    TextView deliveryModeTv;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.freight_price)
    TextView freightPrice;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.btn_order_menu1)
    TextView btnOrderMenu1;
    @BindView(R.id.btn_order_menu2)
    TextView btnOrderMenu2;
    @BindView(R.id.btn_order_menu3)
    TextView btnOrderMenu3;
    @BindView(R.id.btn_order_menu4)
    TextView btnOrderMenu4;
    @BindView(R.id.btn_order_menu5)
    TextView btnOrderMenu5;
    @BindView(R.id.btn_order_menu6)
    TextView btnOrderMenu6;
    @BindView(R.id.btn_order_menu7)
    TextView btnOrderMenu7;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.view_div)
    View viewDiv;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Both are filled in onCreate from the keys that newInstance writes. If the fragment has no
     * arguments, listBean stays null and baseInit leaves the order views unfilled.
     */
    int type;
    OrderListEntity.DataBean listBean;
    /**
     * baseInit sets this to the host activity. onDestroy clears it only while it still points at
     * that same activity, so destroying an older detail screen does not clear a newer one that has
     * since overwritten it.
     */
    public static Activity instance =null;

    /**
     * The keys "type" and "listBean" must match the ones onCreate reads. The bean travels as a
     * Serializable, so its nested goods and dispatch objects must be serializable too for the
     * Bundle to be saved.
     */
    public static OrderDetailsFragment newInstance(int type, OrderListEntity.DataBean listBean) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("listBean", listBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt falls back to 0 when the key is absent.
            type = getArguments().getInt("type", 0);
            listBean = (OrderListEntity.DataBean) getArguments().getSerializable("listBean");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_orderdetails;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // The title's left image finishes the whole host activity; it does not pop only this
        // fragment.
        metitle.setlImgClick(view -> mContext.finish());
        instance =mContext;
        rvChildListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Without an order there is nothing to show, so setDataShow, which dereferences listBean
        // throughout, is skipped.
        if (listBean != null) {
            setDataShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == mContext) instance = null;
    }

    /**
     * Reads listBean.dispatch and listBean.goods without null checks, so both must be present. The
     * address is built by joining province, city, area and street with no separator between them.
     */
    private void setDataShow() {
        dispatchname.setText(listBean.dispatch.dispatchname);
        shName.setText(listBean.address_realname);
        shPhone.setText(listBean.address_mobile);
        shAddress.setText(listBean.address_province + listBean.address_city + listBean.address_area + listBean.address_address);
        // Each row shows the goods title, the quantity as "x" plus total, the formatted
        // marketprice and the thumbnail loaded from its URL. The num_show_relayout block is forced
        // visible on every bind.
        rvChildListView.setAdapter(new CommonAdapter<OrderListEntity.DataBean.GoodsBean>(mContext, R.layout.rechilditem, listBean.goods) {
            @Override
            protected void convert(ViewHolder holder, OrderListEntity.DataBean.GoodsBean goodsBean, int position) {
                holder.setVisible(R.id.num_show_relayout, true);
                holder.setText(R.id.goods_name, goodsBean.title);
                holder.setText(R.id.goods_number, "x" + goodsBean.total);
                holder.setText(R.id.goods_price, NumberUtils.formatPrice(goodsBean.marketprice));
                ImageManager.loadUrlImage(goodsBean.thumb, holder.getView(R.id.goods_img));
            }
        });
        // The item count comes from Sum over the goods totals. For example, lines with totals 2
        // and 3 give "共5件商品" followed by the formatted listBean.price.
        chiHjTxt.setText("共" + Sum(listBean.goods) + "件商品 合计:" + NumberUtils.formatPrice(listBean.price));
        orderNumberTv.setText("订单编号：" + listBean.ordersn);
        orderTimeTv.setText("下单时间: " + DateUtil.formatMills1000(listBean.createtime, "yyyy-MM-dd HH:mm:ss"));
        paytypeTv.setText("支付方式：" + listBean.paytypename);
        deliveryModeTv.setText("配送方式：" + listBean.dispatch.dispatchname);
        goodsPrice.setText(NumberUtils.formatPrice(listBean.price));
        freightPrice.setText(NumberUtils.formatPrice(listBean.dispatchprice));
        payPrice.setText(NumberUtils.formatPrice(listBean.price));
        // Each case sets the label, the icon and all seven button visibilities, so no state is
        // carried over from layout edits. Button 1 (cancel) and button 3 (pay) show only for
        // status 0, and button 4 (confirm receipt) only for status 2. Buttons 6 and 7 (return
        // modes 2 and 3) show only for status 3, while buttons 2 and 5 are hidden in every case. A
        // status outside these cases leaves the layout defaults.
        switch (listBean.status) {
            case 0:
                orderStatusTv.setText("待付款");
                orderStatusImg.setImageResource(R.mipmap.order_014);
                btnOrderMenu1.setVisibility(View.VISIBLE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.VISIBLE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
            case 1:
                orderStatusTv.setText("待发货");
                orderStatusImg.setImageResource(R.mipmap.order_015);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
            case 2:
                orderStatusTv.setText("待收货");
                orderStatusImg.setImageResource(R.mipmap.order_016);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.VISIBLE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
            case 3:
                orderStatusTv.setText("已完成");
                orderStatusImg.setImageResource(R.mipmap.order_018);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.VISIBLE);
                btnOrderMenu7.setVisibility(View.VISIBLE);
                break;
            // Every negative status uses the same icon and hides all buttons; the cases differ
            // only in the label text.
            case -1:
                orderStatusTv.setText("已关闭");
                orderStatusImg.setImageResource(R.mipmap.order_017);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
            case -2:
                orderStatusTv.setText("退款中");
                orderStatusImg.setImageResource(R.mipmap.order_017);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
            case -3:
                orderStatusTv.setText("换货中");
                orderStatusImg.setImageResource(R.mipmap.order_017);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
            case -4:
                orderStatusTv.setText("退货中");
                orderStatusImg.setImageResource(R.mipmap.order_017);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
            case -5:
                orderStatusTv.setText("已退货");
                orderStatusImg.setImageResource(R.mipmap.order_017);
                btnOrderMenu1.setVisibility(View.GONE);
                btnOrderMenu2.setVisibility(View.GONE);
                btnOrderMenu3.setVisibility(View.GONE);
                btnOrderMenu4.setVisibility(View.GONE);
                btnOrderMenu5.setVisibility(View.GONE);
                btnOrderMenu6.setVisibility(View.GONE);
                btnOrderMenu7.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * Dispatches on the view id. Cancel and confirm-receipt go through the confirmation dialog
     * with status 1 or 2. Payment starts at once. Buttons 5 to 7 open ReturnedGoodsFragment in
     * CommonNoTitleActivity, passing the same order bean with mode 1, 2 or 3.
     */
    @OnClick({R.id.btn_order_menu1, R.id.btn_order_menu2, R.id.btn_order_menu3, R.id.btn_order_menu4, R.id.btn_order_menu5, R.id.btn_order_menu6, R.id.btn_order_menu7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_menu1:
                MaterialDialogNoTitle(1,listBean);
                break;
            case R.id.btn_order_menu3:
                RequestPayment();
                break;
            case R.id.btn_order_menu4:
                MaterialDialogNoTitle(2,listBean);
                break;
            case R.id.btn_order_menu5:
                CommonNoTitleActivity.comeHere(getActivity(), new TitleEntity(FragFlag.ReturnedGoodsFragment),1,listBean);
                break;
            case R.id.btn_order_menu6:
                CommonNoTitleActivity.comeHere(getActivity(), new TitleEntity(FragFlag.ReturnedGoodsFragment),2,listBean);
                break;
            case R.id.btn_order_menu7:
                CommonNoTitleActivity.comeHere(getActivity(), new TitleEntity(FragFlag.ReturnedGoodsFragment),3,listBean);
                break;
        }
    }

    /**
     * Adds up the total of each goods line; for example, totals 1, 2 and 4 give 7. An empty list
     * gives 0, and a null list throws on size().
     */
    public int Sum(List<OrderListEntity.DataBean.GoodsBean> list) {
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum = sum + list.get(i).total;
        }
        return sum;
    }

    /*订单取消接口
    收货接口
            */
    BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
    /**
     * bas_in and bas_out are built once per fragment and reused as the show and dismiss animations
     * of every confirmation dialog it opens.
     */
    BaseAnimatorSet bas_out = new FadeExit();
    /**
     * Status 1 selects the cancel-order prompt, and any other value selects the confirm-receipt
     * prompt. The left button only dismisses the dialog. The right button dismisses it and passes
     * the same status and bean on to OrderOperation.
     */
    private void MaterialDialogNoTitle(int status,OrderListEntity.DataBean listBean) {
        String msg;
        if(status==1){
            msg= "确认取消当前的订单?";
        }else{
            msg= "确认收货当前的订单";
        }
        final MaterialDialog dialog = new MaterialDialog(mContext);
        dialog.isTitleShow(true)
                .title("温馨提示!")
                .content(msg)
                .btnText("取消","确认")
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();

        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                // The status that reaches OrderOperation is the one onClick chose: 1 from button 1
                // and 2 from button 4.
                OrderOperation(status,listBean);
            }
        });
    }

    /**
     * Shows a progress dialog, then posts act "myorder" with the order id and an "op" chosen from
     * the status: 1 sends "cancelsend" and 2 sends "confirm". Both callbacks dismiss the progress
     * dialog before doing anything else.
     */
    public void OrderOperation( int status,OrderListEntity.DataBean listBean) {
        showProgressDialog("订单操作中,请稍后...");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "myorder");
        hashMap.put("orderid", listBean.id);
        switch (status) {
            case 1:
                hashMap.put("op", "cancelsend");
                break;
            case 2:
                hashMap.put("op", "confirm");
                break;
            // Any other status adds no "op" entry, so the request is sent with only act and
            // orderid.
            default:
        }
        // The response body is parsed as Result<String>; only its code and message are used here.
        postData("https://mall.example/api.php", hashMap).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                // Only code 200 counts as success. The MyEventTools(4) event is posted before the
                // host activity finishes, so subscribers are told of the change before this screen
                // closes.
                if (stringResult.code == Constants.status.success) {
                    toast(stringResult.message);
                    EventBus.getDefault().post(new MyEventTools(4));
                    mContext.finish();
                } else {
                    // Any other code shows the server's message and leaves this screen open, so no
                    // event is posted and the list is not told of a change.
                    toast(stringResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport or parse failures show the exception's message; the screen stays open.
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }
    /**
     * Chooses the payment path from paytypecode. "gold" and "credit" both use the balance flow,
     * "alipay" opens a web page, and "weixin" goes through the PayImp SDK only after the install
     * check passes. Any other code does nothing. A null paytypecode throws, because a String
     * switch calls hashCode on it.
     */
    private void RequestPayment() {
           switch (listBean.paytypecode){
               case "gold":
               case "credit":
                   BalancePayment();
                   break;
               case "alipay":
                   ZFB_Pay();
                   break;
               case "weixin":
                   if (!isWxAppInstalledAndSupported()) {
                       toast("微信版本低或者未安装");
                   } else {
                       WX_Pay();
                   }
                   break;
               default:
                   break;
           }

    }

    /**
     * Posts act "pay" for this order and hands the parsed YSWXPayEntity straight to yswxPay. No
     * progress dialog is shown, and failures are left to JsonCallback's own onError.
     */
    private void WX_Pay() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", listBean.id);
        postData("https://mall.example/api.php", params).execute(new JsonCallback<Result<YSWXPayEntity>>() {
            @Override
            public void onSuccess(Result<YSWXPayEntity> result, Call call, Response response) {
                yswxPay(result.data);
            }
        });
    }

    /**
     * Expects data and its ysepay_online_sdkpay_response to be non-null. Any code other than
     * "10000" shows msg with sub_msg in full-width parentheses; for example, msg "A" and sub_msg
     * "B" display "A（B）".
     */
    private void yswxPay(YSWXPayEntity data) {
        if (!data.ysepay_online_sdkpay_response.code.equals("10000")){
            msgDialog(data.ysepay_online_sdkpay_response.msg+"（"+data.ysepay_online_sdkpay_response.sub_msg+"）");

        }else{
            // Only for code "10000" are pay_info, trade_no and out_trade_no from the response
            // passed to PayImp, with channel "wx".
            RequestEntity sRequestEntity = new RequestEntity.Builder()
                    .setChannel("wx")
                    .setPayInfo(data.ysepay_online_sdkpay_response.pay_info)
                    .setTradeNo(data.ysepay_online_sdkpay_response.trade_no)
                    .setOutTradeNo(data.ysepay_online_sdkpay_response.out_trade_no)
                    .build();
            // The outcome of PayImp.pay is not observed in this fragment.
            PayImp.pay(mContext, sRequestEntity);
        }

    }

    /**
     * Posts the same act "pay" request as the other payment paths, but parses the reply as
     * YSPayEntity. The progress dialog is dismissed in both callbacks.
     */
    private void ZFB_Pay() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", listBean.id);
        postData("https://mall.example/api.php", params).execute(new JsonCallback<Result<YSPayEntity>>() {
            @Override
            public void onSuccess(Result<YSPayEntity> result, Call call, Response response) {
                dismissProgressDialog();
                Bundle bundle = new Bundle();
                // The server-supplied URL is handed to WebActivity under the "url" key, and the
                // payment page is completed there.
                bundle.putString("url", result.data.url);
                openActivity(WebActivity.class, bundle);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissProgressDialog();
                super.onError(call, response, e);
                toast(e.getMessage());
            }
        });
    }

    /**
     * Every outcome ends in PaymentResultActivity through starAct. Success passes "true" with the
     * server message. A failure code or a transport error passes "false" and also shows a toast
     * with the same text.
     */
    private void BalancePayment() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "pay");
        hashMap.put("orderid", listBean.id);
        postData("https://mall.example/api.php", hashMap).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                if (stringResult.code == Constants.status.success) {
                    starAct("true", stringResult.message);
                } else {
                    toast(stringResult.message);
                    starAct("false", stringResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                starAct("false", e.getMessage());
            }
        });

    }


    /**
     * resultStatus is the string "true" or "false", not a boolean. payname is fixed to the balance
     * label because only BalancePayment calls this method. The keys must match those
     * PaymentResultActivity reads.
     */
    public void starAct(String onsucc, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("payname", "余额");
        bundle.putString("resultStatus", onsucc);
        bundle.putString("message", message);
        openActivity(PaymentResultActivity.class, bundle);
    }




    /**
     * 判断微信是否安装并支持
     */
    private boolean isWxAppInstalledAndSupported() {

        // A new IWXAPI is created and registered with the app id on every check; nothing is cached
        // between calls.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WX_APP_ID");

        boolean bIsWxInstalled = msgApi.isWXAppInstalled();

        // Returns true only when WeChat is installed and isWXAppSupportAPI also reports support.
        // The support check is skipped when the app is missing.
        return bIsWxInstalled && msgApi.isWXAppSupportAPI();
    }
}
