/*
 * Shows one ordered goods item from the bean passed in arguments, checks the star rating and
 * review text, then posts the review and closes the host activity on success. Control runs from
 * newInstance to onCreate, which reads the bean back. baseInit then fills the views, or closes the
 * screen when there is no bean. onClick validates the input before submit sends the request.
 */
package com.meltetor.fxxt.fuc.shopmall.orderfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.shopmall.entity.EvaluationEntity;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价晒单 (flag 38): reviews one goods of an order waiting for a review. Sends act=evaluation
 * op=add {orderid, goodsid, start (1-5 stars), message}; on success posts MyEventTools(6) so the
 * list of orders waiting for a review reloads, and closes.
 */
public class EvaluateOrdreFragment extends BaseFragment {

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.evaluate_goods_img)
    ImageView goodsImg;
    @BindView(R.id.evaluate_goods_title)
    TextView goodsTitle;
    @BindView(R.id.evaluate_goods_price)
    TextView goodsPrice;
    @BindView(R.id.evaluate_order_id)
    TextView orderId;
    @BindView(R.id.evaluate_rating)
    RatingBar ratingBar;
    @BindView(R.id.evaluate_content)
    EditText contentEdt;
    @BindView(R.id.evaluate_submit)
    Button submitBtn;

    /**
     * Null when the arguments are missing or hold no bean; baseInit then closes the screen before
     * any view is filled.
     */
    EvaluationEntity.DataBean dataBean;

    /**
     * The bean goes through arguments, so it survives the fragment being recreated.
     */
    public static EvaluateOrdreFragment newInstance(EvaluationEntity.DataBean dataBean) {
        EvaluateOrdreFragment fragment = new EvaluateOrdreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (EvaluationEntity.DataBean) getArguments().getSerializable("dataBean");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_evaluate_order;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // The back click is set before the null check, so even an empty screen can be left from
        // its title bar.
        metitle.setlImgClick((View view) -> mContext.finish());
        if (dataBean == null) {
            toast("没有要评价的商品");
            mContext.finish();
            return;
        }
        ImageManager.loadUrlImage(dataBean.thumb, goodsImg);
        goodsTitle.setText(dataBean.title);
        // For a total of 2, the line shows the price as formatted by NumberUtils, two spaces, then
        // x2.
        goodsPrice.setText(NumberUtils.formatPrice(dataBean.price) + "  x" + dataBean.total);
        orderId.setText("订单id:" + dataBean.orderid);
    }

    @OnClick(R.id.evaluate_submit)
    public void onClick() {
        // getRating returns a float, and any value under 1, such as 0 or 0.5, is refused as no
        // rating.
        if (ratingBar.getRating() < 1) {
            toast("请为商品评分");
        } else if (TextUtils.isEmpty(contentEdt.getText().toString().trim())) {
            toast("请填写评价内容");
        } else {
            // Each callback in submit dismisses this dialog.
            showProgressDialog("评价提交中,请稍后...");
            submit();
        }
    }

    private void submit() {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "evaluation");
        params.put("op", "add");
        params.put("orderid", dataBean.orderid);
        params.put("goodsid", dataBean.goodsid);
        // The float rating is truncated to an int, so 3.5 stars is sent as 3 under the key start.
        params.put("start", String.valueOf((int) ratingBar.getRating()));
        params.put("message", contentEdt.getText().toString().trim());
        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result, Call call, Response response) {
                dismissProgressDialog();
                toast(result.message);
                EventBus.getDefault().post(new MyEventTools(6));
                // finish closes the hosting activity, not only this fragment, so the user returns
                // to whatever started it.
                mContext.finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }
}
