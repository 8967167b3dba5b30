/*
 * Builds the shop's order confirmation screen. It loads the goods, shipping options and payment
 * options from a confirm/display request, and the user's saved addresses from a separate request.
 * The user then picks an address, a shipping method and a payment method before the order is
 * created. Goods come from the shopping cart when the Tag extra is "ShopCarFragment", and
 * otherwise from a single item described by the id, optionid and total extras. After a createorder
 * request succeeds, the chosen payment code sends the new order id to a balance, WeChat, web-page
 * or UnionPay flow.
 */
package com.meltetor.fxxt.fuc.shopmall.act;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eptok.android.ysepay.core.PayImp;
import com.eptok.android.ysepay.core.RequestEntity;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.util.CalculatingUtil;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.WebActivity;
import com.meltetor.fxxt.fuc.paymethod.PaymentResultActivity;
import com.meltetor.fxxt.fuc.shopmall.entity.BalancePaymentEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.PlaceOrderEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YLPayEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YSPayEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YSWXPayEntity;
import com.meltetor.fxxt.fuc.user.act.ServiceAddressActivity;
import com.meltetor.fxxt.fuc.user.entity.AddressListEnt;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 提交订单
 */
public class PlaceOrderActivity extends BaseActivity {
    /**
     * Set to the running instance in onCreate; because it is public and static, other code can
     * reach this screen through it, and it points at the most recently created instance.
     */
    public static Activity instance = null;
    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.ic_ri)
    ImageView icRi;
    @BindView(R.id.choose_add_ryout)
    RelativeLayout chooseAddRyout;
    @BindView(R.id.sh_name)
    TextView shName;
    @BindView(R.id.address_false)
    ImageView addressFalse;
    @BindView(R.id.add_reyout)
    ImageView addReyout;
    @BindView(R.id.sh_phone)
    TextView shPhone;
    @BindView(R.id.sh_address)
    TextView shAddress;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.mj_text)
    TextView mjText;
    @BindView(R.id.fexpress_list)
    RecyclerView fexpressList;
    @BindView(R.id.remark_edt)
    EditText remarkEdt;
    @BindView(R.id.relayout_remark)
    RelativeLayout relayoutRemark;
    @BindView(R.id.ic_zf_img)
    ImageView icZfImg;
    @BindView(R.id.pay_Relayout)
    RelativeLayout payRelayout;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.bt_immediately_pay)
    Button btImmediatelyPay;
    @BindView(R.id.activity_place_order)
    LinearLayout activityPlaceOrder;
    @BindView(R.id.tv_pay_total)
    TextView tvPayTotal;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.pro_number)
    TextView proNumber;
    @BindView(R.id.price_text)
    TextView priceText;
    /**
     * Id of the chosen delivery address; the empty string means none is chosen, and the pay button
     * then refuses to go on.
     */
    String site_id = "";
    CommonAdapter<PlaceOrderEntity.DataBean.AllgoodsBean> commonAdapter;
    CommonAdapter<PlaceOrderEntity.DataBean.DispatchBean> disadapter;
    /**
     * Id of the chosen shipping option; -1 means none has been picked yet and blocks order
     * submission.
     */
    int dispatch = -1;
    /**
     * Response of the confirm/display request; it is null until that response arrives and is then
     * read by both list adapters, the price calculation and the payment dialog.
     */
    PlaceOrderEntity.DataBean dataBean;
    /**
     * Launch source read from the intent; "ShopCarFragment" selects the cart request, and any
     * other value selects the single-item request.
     */
    String Tag;
    Intent intent;
    /**
     * Payment code as sent by the server for the chosen method; it stays empty until the user
     * picks a recognised entry in the action sheet.
     */
    private String payments = "";
    /**
     * Quantity of a single-item purchase; together with goods_id and optionid it is sent with both
     * the confirm and the createorder requests.
     */
    String total;
    String goods_id = "";
    String optionid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_order);
        ButterKnife.bind(this);
        instance = this;
        intent = getIntent();
        // equals is called on Tag directly below, so the launching intent must carry this extra.
        Tag = intent.getStringExtra("Tag");
        // initView uses the views bound above and shows the loading view, so it must follow
        // ButterKnife.bind.
        initView();
        // The address request and the goods request run side by side; they fill separate views, so
        // their responses may arrive in either order.
        getAddlistData();
        if (Tag.equals("ShopCarFragment"))
            getShopData();
        else {
            // Only the single-item path reads these extras; for cart orders goods_id keeps its
            // empty default.
            goods_id = intent.getStringExtra("id");
            optionid = intent.getStringExtra("optionid");
            total = intent.getStringExtra("total");
            getGooodsData();
        }
    }

    /**
     * Requests the confirmation data for one item with the quantity and option chosen earlier; on
     * success the response becomes dataBean, and the lists and totals are built from it.
     */
    private void getGooodsData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "confirm");
        params.put("op", "display");
        params.put("id", goods_id);
        params.put("optionid", optionid);
        params.put("total", total);

        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<PlaceOrderEntity.DataBean>>() {
            @Override
            public void onSuccess(Result<PlaceOrderEntity.DataBean> dataBeanResult, Call call, Response response) {
                if (dataBeanResult.code == Constants.status.success) {
                    dataBean = dataBeanResult.data;
                    // Lists and totals are filled before the loading view is swapped for the
                    // content.
                    setDataShow();
                    showContent();
                } else
                    toast(dataBeanResult.message);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                // On a network or parse error the empty view replaces the loading view, and
                // tapping it closes the screen.
                showEmptyView(e.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Sends the same confirm/display request without item parameters, for orders opened from the
     * cart; unlike the single-item request, a non-success code here also shows the empty view that
     * closes the screen.
     */
    private void getShopData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "confirm");
        params.put("op", "display");
        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<PlaceOrderEntity.DataBean>>() {
            @Override
            public void onSuccess(Result<PlaceOrderEntity.DataBean> dataBeanResult, Call call, Response response) {
                if (dataBeanResult.code == Constants.status.success) {
                    dataBean = dataBeanResult.data;
                    setDataShow();
                    showContent();
                } else {
                    toast(dataBeanResult.message);
                    showEmptyView(dataBeanResult.message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                showEmptyView(e.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Goods subtotal set by calculatePri; keeping it lets a shipping choice add its own price
     * without recounting the goods.
     */
    double allTotal = 0.00;

    /**
     * Binds the goods thumbnails to the horizontal list and the shipping options to the vertical
     * list, computing the subtotal in between; dataBean must already be set.
     */
    final void setDataShow() {
        functionList.setAdapter(commonAdapter = new CommonAdapter<PlaceOrderEntity.DataBean.AllgoodsBean>(this, R.layout.item_order, dataBean.allgoods) {
            @Override
            protected void convert(ViewHolder holder, PlaceOrderEntity.DataBean.AllgoodsBean allgoodsBean, int position) {
                ImageView proImg = holder.getView(R.id.pro_img);
                ImageManager.loadUrlImage(allgoodsBean.thumb, proImg);
                holder.setText(R.id.pro_name, allgoodsBean.title);
            }
        });
        commonAdapter.notifyDataSetChanged();
        calculatePri();
        fexpressList.setAdapter(disadapter = new CommonAdapter<PlaceOrderEntity.DataBean.DispatchBean>(this, R.layout.item_fexpress_list, dataBean.dispatch) {
            @Override
            protected void convert(ViewHolder holder, final PlaceOrderEntity.DataBean.DispatchBean dispatchBean, final int position) {
                holder.setText(R.id.express_name, dispatchBean.dispatchname);
                CheckBox checkobx = holder.getView(R.id.checkobx);
                // The checkbox is redrawn from idSelect on every bind, so the selection lives in
                // the data rather than in the recycled row views.
                if (dispatchBean.idSelect) {
                    checkobx.setChecked(true);
                } else {
                    checkobx.setChecked(false);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Keeps exactly one option selected: the tapped row gets idSelect true,
                        // every other row gets false, and the whole list is rebound. The payable
                        // total becomes allTotal plus the tapped option's price; for example, a
                        // 33.0 subtotal with a 10.0 option gives 43.0 for display.
                        for (int i = 0; i < dataBean.dispatch.size(); i++) {
                            if (position == i) {
                                dispatch = dataBean.dispatch.get(i).id;
                                tvPayTotal.setText(NumberUtils.formatPrice2(CalculatingUtil.add(allTotal, dataBean.dispatch.get(i).price)));
                                dataBean.dispatch.get(i).idSelect = true;
                            } else
                                dataBean.dispatch.get(i).idSelect = false;
                        }
                        disadapter.notifyDataSetChanged();
                    }
                });

            }
        });
        disadapter.notifyDataSetChanged();
    }

    /**
     * 最终支付及数量的计算
     */
    private void calculatePri() {
        PlaceOrderEntity.DataBean.AllgoodsBean allgoodsBean;
        double tempPri = 0.00, pri;
        int shopNum = 0, mun;
        // With an empty goods list nothing is written, so allTotal stays 0.00 and both labels are
        // left unchanged.
        if (dataBean.allgoods.size() > 0) {
            for (int i = 0; i < dataBean.allgoods.size(); i++) {
                allgoodsBean = dataBean.allgoods.get(i);
                // total is turned into a String and parsed, so a value that is not a plain integer
                // throws NumberFormatException here.
                mun = Integer.parseInt(allgoodsBean.total + "");
                // Each line costs unit price times quantity; for example, items at 12.5 × 2 and 8
                // × 1 give tempPri 33.0 and shopNum 3.
                pri = allgoodsBean.marketprice * mun;
                tempPri = tempPri + pri;
                shopNum = mun + shopNum;
            }
            allTotal = tempPri;
            // The payable total starts as the goods subtotal without shipping; picking a shipping
            // option later overwrites it.
            tvPayTotal.setText(NumberUtils.formatPrice2(tempPri));
            proNumber.setText("共" + shopNum + "件商品 合计:￥" + NumberUtils.formatPrice2(tempPri));
        }

    }


    /**
     * Shows the loading view until a confirm request answers and makes the title's left image
     * close the screen. It also sets the goods list to scroll horizontally and the shipping list
     * vertically.
     */
    private void initView() {
        initLoadingView(findViewById(R.id.root));
        showLoading();
        metitle.setlImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ImageManager.mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        functionList.setLayoutManager(linearLayoutManager);
        fexpressList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Fetches the saved addresses to prefill the recipient block and site_id.
     */
    private void getAddlistData() {
        postData("https://shop.example/api.php", getaddPra()).execute(new JsonCallback<Result<List<AddressListEnt.DataBean>>>() {
            @Override
            public void onSuccess(Result<List<AddressListEnt.DataBean>> listResult, Call call, Response response) {
                if (listResult.code == Constants.status.success) {
                    // With no saved address, the name row shows a prompt to add one and site_id
                    // stays empty, so the pay button keeps asking for recipient details.
                    if (listResult.data != null && listResult.data.size() > 0) {
                        // Entry 0 is written as a fallback whenever the current entry is not the
                        // default; the first entry with isdefault == 1 overwrites it and stops the
                        // loop. For example, with isdefault values [0, 1, 0] the loop writes entry
                        // 0, then entry 1, and breaks, leaving site_id at entry 1's id.
                        for (int i = 0; i < listResult.data.size(); i++) {
                            if (listResult.data.get(i).isdefault == 1) {
                                shName.setText(listResult.data.get(i).realname);
                                shPhone.setText(listResult.data.get(i).mobile);
                                shAddress.setText(listResult.data.get(i).province + listResult.data.get(i).city + listResult.data.get(i).area + listResult.data.get(i).address);
                                site_id = listResult.data.get(i).id;
                                break;
                            } else {
                                shName.setText(listResult.data.get(0).realname);
                                shPhone.setText(listResult.data.get(0).mobile);
                                shAddress.setText(listResult.data.get(0).province + listResult.data.get(0).city + listResult.data.get(0).area + listResult.data.get(0).address);
                                site_id = listResult.data.get(0).id;
                            }
                        }
                    } else
                        shName.setText("点击添加收货地址");

                } else
                    toast(listResult.message);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
            }
        });
    }

    /**
     * Builds the act/op pair that selects the address list on the shared endpoint.
     */
    public HashMap<String, String> getaddPra() {
        HashMap<String, String> Params = new HashMap<>();
        Params.put("act", "address");
        Params.put("op", "list");
        return Params;
    }

    /**
     * Handles the address row, the payment row and the pay button.
     */
    @OnClick({R.id.choose_add_ryout, R.id.pay_Relayout, R.id.bt_immediately_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.choose_add_ryout:
                // Request code 200 is matched in onActivityResult, which reads the picked address
                // from the returned dataBean extra.
                startActivityForResult(new Intent(ImageManager.mContext, ServiceAddressActivity.class)
                        .putExtra("Tag", "PlaceOrderFragment"), 200);
                break;
            case R.id.pay_Relayout:
                // Relies on dataBean having been filled by a confirm response.
                if (dataBean.payments.size() > 0)
                    showPhoneDialog();
                else
                    toast("支付方式列表为空");
                break;
            case R.id.bt_immediately_pay:
                // Checks run in the order address, shipping, payment, so only the first missing
                // choice is reported; only when all three are set does the confirmation dialog
                // lead to SubmitOrder.
                if (site_id.equals(""))
                    toast("请填写收货人信息");
                else if (dispatch == -1)
                    toast("请选择配送快递");
                else if (payments.equals(""))
                    toast("请选择支付方式");
                else
                    msgDialogBuilder("确认提交订单并支付？").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    SubmitOrder();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                break;

        }
    }

    /**
     * Lists the server's payment names in an action sheet; the chosen row's code becomes payments,
     * and a matching icon is shown on the payment row.
     */
    private void showPhoneDialog() {
        final String[] paytitle = new String[dataBean.payments.size()];
        for (int i = 0; i < dataBean.payments.size(); i++) {
            paytitle[i] = dataBean.payments.get(i).name;
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this, paytitle, null);
        dialog.title("请选择支付方式").titleTextSize_SP(18.5f).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A code is taken only when the name contains one of five keywords: 支付宝, 微信, 银联,
                // 云集寳 or 积分. Any other name just closes the sheet and keeps the earlier choice.
                // The last two keywords share one icon.
                if (paytitle[position].contains("支付宝")) {
                    payments = dataBean.payments.get(position).code;
                    icZfImg.setImageResource(R.mipmap.zfb_ioc);
                } else if (paytitle[position].contains("微信")) {
                    payments = dataBean.payments.get(position).code;
                    icZfImg.setImageResource(R.mipmap.wx_ioc);
                } else if (paytitle[position].contains("银联")) {
                    payments = dataBean.payments.get(position).code;
                    icZfImg.setImageResource(R.mipmap.yl);
                } else if (paytitle[position].contains("云集寳")) {
                    payments = dataBean.payments.get(position).code;
                    icZfImg.setImageResource(R.mipmap.ye_ioc);
                } else if (paytitle[position].contains("积分")) {
                    payments = dataBean.payments.get(position).code;
                    icZfImg.setImageResource(R.mipmap.ye_ioc);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择地址及支付回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the address picker; a null Intent leaves the current address
        // untouched.
        if (requestCode == 200) {
            if (data == null) {
                return;
            }
            // This local dataBean is the picked address, and it hides the dataBean field inside
            // this branch.
            AddressListEnt.DataBean dataBean = (AddressListEnt.DataBean) data.getSerializableExtra("dataBean");
            shName.setText(dataBean.realname);
            shPhone.setText(dataBean.mobile);
            shAddress.setText(dataBean.province + dataBean.city + dataBean.area + dataBean.address);
            site_id = dataBean.id;
        } else if (requestCode == 10) {
            //银联支付回调
            Bundle bundle = new Bundle();
            // Request code 10 is forwarded whatever the resultCode; the whole returned Intent goes
            // to PaymentResultActivity under the key data.
            bundle.putParcelable("data", data);
            bundle.putString("payname", "银联");
            openActivity(PaymentResultActivity.class, bundle);
        } else if (requestCode == 65280 && Activity.RESULT_OK == resultCode) {
            //微信支付回调
            Bundle bundle = data.getExtras();
            // Request code 65280 is handled only with RESULT_OK. The short return code is passed
            // on as text under resultStatus, together with the message.
            if (bundle != null) {
                short code = bundle.getShort("code"); // 获取返回码
                String message = bundle.getString("message"); // 获取返回描述
                String orderId = bundle.getString("orderId"); // 获取订单流水号
                String outOrderId = bundle.getString("outOrderId"); // 获取商户订单流水号
                Log.e("TTTT", "onActivityResult: " + code);
                Log.e("TTTT", "onActivityResult: " + message);
                Bundle bundlev = new Bundle();
                bundlev.putString("payname", "微信");
                bundlev.putString("message", message);
                bundlev.putString("resultStatus", code + "");
                openActivity(PaymentResultActivity.class, bundlev);
            }
        }
    }


    private void YLResult(Intent data) {
    }

    /**
     * Creates the order from the chosen address, shipping option and payment code, plus the item
     * parameters. A weixin payment is refused before any request when the WeChat app is missing or
     * too old, so no order is created in that case.
     */
    private void SubmitOrder() {
        if (payments.equals("weixin") && !isWxAppInstalledAndSupported())
            toast("微信版本低或者未安装");
        else {
            // The progress dialog is dismissed in both callbacks.
            showProgressDialog("请稍候...");
            HashMap<String, String> params = new HashMap<>();
            params.put("act", "confirm");
            params.put("op", "createorder");
            params.put("address", site_id);
            params.put("dispatch", dispatch + "");
            params.put("payment", payments);
            params.put("id", goods_id);
            params.put("optionid", optionid);
            params.put("total", total);
            postData("https://shop.example/api.php", params)
                    .execute(new JsonCallback<Result<BalancePaymentEntity.DataBean>>() {
                        @Override
                        public void onSuccess(Result<BalancePaymentEntity.DataBean> stringResult, Call call, Response response) {
                            dismissProgressDialog();
                            if (stringResult.code == Constants.status.success) {
                                // Subscribers receive MyEventTools(3) as soon as the order exists
                                // and before payment starts, so they are notified even if payment
                                // then fails.
                                EventBus.getDefault().post(new MyEventTools(3));
                                //支付
                                payMentMethod(stringResult.data);
                            } else {
                                toast(stringResult.message);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            toast(e.getMessage());
                            dismissProgressDialog();
                        }
                    });

        }
    }

    /**
     * Routes the created order id by payment code: gold and credit go to BalancePayment, weixin
     * goes to weiXinPay and alipay goes to ZFB_Pay. Every other code, including an unrecognised
     * one, goes to YL_Pay.
     */
    private void payMentMethod(BalancePaymentEntity.DataBean dataBean) {
        if (payments.equals("gold") || payments.equals("credit"))//余额方式支付
            BalancePayment(dataBean);
        else if (payments.equals("weixin"))
            weiXinPay(dataBean);
        else if (payments.equals("alipay"))
            ZFB_Pay(dataBean);
        else YL_Pay(dataBean);

    }

    /**
     * Asks the server for a UnionPay transaction number tn for the order and hands it to
     * UPPayAssistEx.startPay; onActivityResult treats request code 10 as the return of this
     * payment.
     */
    private void YL_Pay(BalancePaymentEntity.DataBean dataBean) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", dataBean.orderid);

        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<YLPayEntity>>() {
                    @Override
                    public void onSuccess(Result<YLPayEntity> result, Call call, Response response) {
                        UPPayAssistEx.startPay(PlaceOrderActivity.this, null, null, result.data.tn, "00");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast(e.getMessage());
                    }
                }

        );
    }

    /**
     * Asks the server for the WeChat payment parameters of the order and passes them to yswxPay.
     */
    private void weiXinPay(BalancePaymentEntity.DataBean dataBean) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", dataBean.orderid);

        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<YSWXPayEntity>>() {
            @Override
            public void onSuccess(Result<YSWXPayEntity> result, Call call, Response response) {
                yswxPay(result.data);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
            }
        });

    }

    /**
     * A response code other than "10000" shows the server's msg and sub_msg in a dialog. "10000"
     * builds a wx-channel RequestEntity from pay_info, trade_no and out_trade_no and starts the
     * payment with PayImp. onActivityResult treats request code 65280 as the WeChat result.
     */
    private void yswxPay(YSWXPayEntity data) {
        if (!data.ysepay_online_sdkpay_response.code.equals("10000")) {
            msgDialog(data.ysepay_online_sdkpay_response.msg + "（" + data.ysepay_online_sdkpay_response.sub_msg + "）");
        } else {
            RequestEntity requestEntity = new RequestEntity.Builder()
                    .setChannel("wx")
                    .setPayInfo(data.ysepay_online_sdkpay_response.pay_info)
                    .setTradeNo(data.ysepay_online_sdkpay_response.trade_no)
                    .setOutTradeNo(data.ysepay_online_sdkpay_response.out_trade_no)
                    .build();
            PayImp.pay(this, requestEntity);
        }
    }

    /**
     * Fetches a payment page URL for the order and opens it in WebActivity, so the payment itself
     * happens in that page and no result is read back here.
     */
    private void ZFB_Pay(BalancePaymentEntity.DataBean dataBean) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", dataBean.orderid);

        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<YSPayEntity>>() {
                    @Override
                    public void onSuccess(Result<YSPayEntity> result, Call call, Response response) {
                        dismissProgressDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("url", result.data.url);
                        openActivity(WebActivity.class, bundle);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        toast(e.getMessage());
                    }
                }

        );
    }

    /**
     * 余额和积分支付
     */
    private void BalancePayment(BalancePaymentEntity.DataBean dataBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", dataBean.orderid);

        // Every outcome opens the result screen, including a network error. Success passes "true",
        // while a non-success code or an error passes "false" with its message and also shows a
        // toast.
        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<String>>() {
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
     * Opens PaymentResultActivity for the balance and points flows, with payname 云集寳, resultStatus
     * "true" or "false" as text, and the server or error message.
     */
    public void starAct(String onsucc, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("payname", "云集寳");
        bundle.putString("resultStatus", onsucc);
        bundle.putString("message", message);
        openActivity(PaymentResultActivity.class, bundle);
    }


    @Override
    protected void setStatusBar() {
        // Makes the status bar translucent with alpha 50 instead of the base class's status bar
        // handling.
        StatusBarUtil.setTranslucent(this, 50);
    }

    /**
     * Registers the app id with the WeChat API and returns true only when the WeChat app is
     * installed and supports the API; SubmitOrder calls it before creating a weixin order.
     */
    private boolean isWxAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }
}
