/*
 * Shows a form to request a refund, return or exchange for one order and posts the request to the
 * shop server. newInstance packs the request type and the order into the arguments, onCreate reads
 * them back, and baseInit sets the title and reason label from the type and lists the order's
 * goods with their item count and price. A submit click checks the typed reason, shows a progress
 * dialog and sends the request. On success, either button of the result dialog posts an event and
 * closes the order details screen and the host activity.
 */
package com.meltetor.fxxt.fuc.shopmall.orderfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.shopmall.entity.OrderListEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReturnedGoodsFragment extends BaseFragment {
    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.ordersn_tv)
    TextView ordersnTv;
    @BindView(R.id.rvChildListView)
    RecyclerView rvChildListView;
    @BindView(R.id.chi_hj_txt)
    TextView chiHjTxt;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.reason_edt)
    EditText reasonEdt;
    @BindView(R.id.submitApply_btn)
    Button submitApplyBtn;
    int type;//1申请退款2申请退货，3为申请换货
    /**
     * The order being acted on, restored from the arguments; it is null when no arguments were
     * set, and then baseInit skips the order number and the goods list.
     */
    OrderListEntity.DataBean listBean;

    /**
     * The values travel in the arguments bundle rather than in fields, so they are restored when
     * the system recreates the fragment; this is why listBean goes in as a Serializable.
     */
    public static ReturnedGoodsFragment newInstance(int type, OrderListEntity.DataBean listBean) {
        ReturnedGoodsFragment fragment = new ReturnedGoodsFragment();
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
            // A missing type key yields 0, which matches no case in baseInit, so the title and
            // label keep their layout defaults.
            type = getArguments().getInt("type", 0);
            listBean = (OrderListEntity.DataBean) getArguments().getSerializable("listBean");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_returnedgoods;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        rvChildListView.setLayoutManager(new LinearLayoutManager(mContext));
        switch (type) {
            case 1:
                reasonTv.setText("退款原因");
                metitle.setcTxt("申请退款");
                break;
            case 2:
                reasonTv.setText("退货原因");
                metitle.setcTxt("申请退货");
                break;
            case 3:
                metitle.setcTxt("申请换货");
                reasonTv.setText("换货原因");
                break;
        }

        if (listBean != null) {
            ordersnTv.setText("订单编号:" + listBean.ordersn);
            // Each row shows one item from listBean.goods: its name, its quantity prefixed with x,
            // its formatted market price and its thumbnail, with the launcher icon shown when the
            // image fails to load.
            rvChildListView.setAdapter(new CommonAdapter<OrderListEntity.DataBean.GoodsBean>(mContext, R.layout.rechilditem, listBean.goods) {
                @Override
                protected void convert(ViewHolder holder, OrderListEntity.DataBean.GoodsBean goodsBean, int position) {
                    holder.setVisible(R.id.num_show_relayout, true);
                    holder.setText(R.id.goods_name, goodsBean.title);
                    holder.setText(R.id.goods_number, "x" + goodsBean.total);
                    holder.setText(R.id.goods_price, NumberUtils.formatPrice(goodsBean.marketprice));
                    Glide.with(mContext).load(goodsBean.thumb).error(R.mipmap.ic_launcher).into((ImageView) holder.getView(R.id.goods_img));
                }
            });
            // For example, goods with totals 2 and 3 give 共5件商品 合计: (5 items in total) followed by
            // the formatted order price.
            chiHjTxt.setText("共" + Sum(listBean.goods) + "件商品 合计:" + NumberUtils.formatPrice(listBean.price));
        }
    }

    /**
     * Adds up the total field of every item to get the item count across quantities; an empty list
     * gives 0.
     */
    public int Sum(List<OrderListEntity.DataBean.GoodsBean> list) {
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).total;
        }
        return sum;
    }

    @OnClick(R.id.submitApply_btn)
    public void onClick() {
        // The reason is checked in two steps: empty text gets its own prompt, then text shorter
        // than five characters is rejected, so abcd fails and abcde passes; spaces count as
        // characters.
        if (TextUtils.isEmpty(reasonEdt.getText().toString())) {
            toast("请填写您申请的原因");
        } else if (reasonEdt.getText().toString().length() < 5) {
            toast("最少为5个字符");
        } else {
            // The progress dialog opened here is dismissed in both onSuccess and onError.
            showProgressDialog("申请提交中,请稍候...");
            SubmitData();
        }
    }

    private void SubmitData() {
        // The form fields are act and orderid to identify the order action, op to choose refund,
        // return or exchange by type, and rsreson to carry the reason text.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "myorder");
        hashMap.put("orderid", listBean.id);
        switch (type) {
            case 1:
                hashMap.put("op", "returnpay");
                break;
            case 2:
                hashMap.put("op", "returngood");
                break;
            case 3:
                hashMap.put("op", "resendgood");
                break;
        }
        hashMap.put("rsreson", reasonEdt.getText().toString());
        postData("http://shop.example/api.php", hashMap).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                // A reply that arrives with a code other than success only shows its message and
                // leaves the form open for another try.
                if (stringResult.code == Constants.status.success) {
                    // Both dialog buttons run the same steps: post MyEventTools(4) on the default
                    // EventBus, finish the order details screen when its static instance is set,
                    // then finish the host activity; setCancelable(false) keeps the dialog from
                    // closing any other way.
                    msgDialogBuilder(stringResult.message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EventBus.getDefault().post(new MyEventTools(4));
                            if (OrderDetailsFragment.instance != null) {
                                OrderDetailsFragment.instance.finish();
                            }
                            mContext.finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EventBus.getDefault().post(new MyEventTools(4));
                            if (OrderDetailsFragment.instance != null) {
                                OrderDetailsFragment.instance.finish();
                            }
                            mContext.finish();
                        }
                    }).setCancelable(false).show();
                } else {
                    toast(stringResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network or parse failures show the exception's message and close the progress
                // dialog.
                super.onError(call, response, e);
                toast(e.getMessage());
                dismissProgressDialog();
            }
        });
    }
}
