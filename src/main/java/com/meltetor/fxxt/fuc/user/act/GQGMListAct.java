/*
 * Shows a paged list of GQGMRecordItems loaded from the server with act "equity" and op
 * "sale_equity_list", supports pull-to-refresh and load-more, and lets the user buy a row through
 * a bottom dialog. The page field is shared state. Refresh sets it to 1, load-more increments it,
 * a failed request rolls it back, and a finished purchase resets it to 1 and reloads. For the
 * "yinlian" pay type, the server's tn goes to UPPayAssistEx.startPay, and onActivityResult
 * receives the outcome and reloads on success. Other pay types complete in a single request.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.unionpay.UPPayAssistEx;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.util.CalculatingUtil;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.databinding.ActGqgmListBinding;
import com.meltetor.fxxt.databinding.DialogViewGqgmBinding;
import com.meltetor.fxxt.fuc.shopmall.entity.YLPayEntity;
import com.meltetor.fxxt.fuc.user.entity.GQGMRecordItems;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GQGMListAct extends BBActivity<ActGqgmListBinding> {

    /**
     * 1-based page number sent as "p". It is changed by refresh, load-more, error rollback and the
     * reloads after a purchase.
     */
    int page = 1;
    CommonAdapter<GQGMRecordItems> mAdapter;
    /**
     * Backing list handed to the adapter. It is only changed inside getData's onSuccess, and
     * notifyDataSetChanged follows each change.
     */
    List<GQGMRecordItems> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_gqgm_list;
    }

    @Override
    protected void initView() {
        initLoadingView(mBinding.trl);
        showLoading();
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request. If the request fails, onError steps it
                // back so the next load-more asks for the same page again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before appending, so a refresh
                // replaces the rows instead of adding to them.
                page = 1;
                getData();
            }
        });

        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<GQGMRecordItems>(this, R.layout.item_gqgms, mList) {
            @Override
            protected void convert(ViewHolder holder, GQGMRecordItems item, int position) {
                holder.setText(R.id.time, String.format("时间：%s", DateUtil.stampToDateDetail(item.addtime)));
                // The total shown here is CalculatingUtil.mul of num and gqsz. The purchase dialog
                // builds its total line the same way.
                holder.setText(R.id.price, String.format("总价：%s", CalculatingUtil.mul(item.num, item.gqsz)));
                holder.setText(R.id.num, String.format("数量：%s", item.num));
                holder.setText(R.id.gqsz, String.format("股权市值：%s", item.gqsz));
                // Each binding captures its own item, so a row's buy button always opens the
                // dialog for that row's record.
                holder.setOnClickListener(R.id.buy, new NoDoubleClick() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showBuy(item);
                    }
                });
            }
        });
        // First load, with page still at 1.
        getData();
    }

    /**
     * Fetches the current page and merges it into mList. It serves the first load, refresh,
     * load-more, the retry buttons and the reloads after a purchase.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "equity");
        params.put("op", "sale_equity_list");
        params.put("p", page + "");
        postData(params).execute(new JsonCallback<Result<List<GQGMRecordItems>>>() {
            @Override
            public void onSuccess(Result<List<GQGMRecordItems>> result, Call call, Response response) {
                // Both finish calls run whichever gesture started the request, so the refresh
                // layout never stays in a loading state.
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();
                if (page == 1) {
                    mList.clear();
                }
                // A null data field leaves both the list and the load-more setting unchanged.
                if (result.data != null) {
                    mList.addAll(result.data);
                    // Exactly 10 rows is treated as a full page, so more may follow. For example,
                    // 7 rows on page 3 turns load-more off.
                    if (result.data.size() == 10) {
                        mBinding.trl.setEnableLoadmore(true);
                    } else {
                        mBinding.trl.setEnableLoadmore(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

                // With no rows, an empty view appears whose retry requests the current page again.
                if (mList.size() > 0) {
                    showContent();
                } else {
                    showEmptyView("暂无数据", v -> {
                        showLoading();
                        getData();
                    });
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();
                // Rollback keeps the page in step with what is loaded. For example, if page 3
                // fails, the page returns to 2 and the next load-more asks for 3 again. Page 1 is
                // never decremented.
                if (page > 1) page--;
                // Rows that are already loaded stay visible after a failure. The network-error
                // view with retry appears only when nothing is loaded.
                if (mList.size() > 0) {
                    showContent();
                } else {
                    showNetWorkError(v -> {
                        showLoading();
                        getData();
                    });
                }
            }
        });
    }

    /**
     * The most recently opened purchase dialog. The success callbacks dismiss it through this
     * field.
     */
    Dialog dialog;

    private void showBuy(GQGMRecordItems item) {
        // The pay type is reset to "gold" on every opening, so a choice made in an earlier dialog
        // does not carry over. Only the radio listener changes it afterwards.
        pro_type = "gold";
        DialogViewGqgmBinding dvBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_view_gqgm, null, false);
        View dialogView = dvBinding.getRoot();

        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Setting y to the display height and width to MATCH_PARENT places the dialog across the
        // bottom of the screen.
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // Touching outside or pressing back does not close the dialog. Only the close button or a
        // successful purchase dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // Maps each radio id to the pay_type string sent to the server. An unmatched id leaves
        // pro_type as it was.
        dvBinding.rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.wx:
                    pro_type = "weixin";
                    break;
                case R.id.yue:
                    pro_type = "gold";
                    break;
                case R.id.yl:
                    pro_type = "yinlian";
                    break;
            }
        });
        dvBinding.msg.setText(String.format("总价：%s", CalculatingUtil.mul(item.num, item.gqsz)) + "\n" +
                String.format("数量：%s", item.num) + "\n" +
                String.format("股权市值：%s", item.gqsz));
        dvBinding.close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        rxClick(dvBinding.bt).subscribe(o -> {
            showProgressDialog();
            Map<String, String> params = new HashMap<>();
            params.put("act", "equity");
            params.put("op", "sale_equity_buy");
            params.put("id", item.id);
            params.put("pay_type", pro_type);
            // "yinlian" expects a YLPayEntity that carries a tn. All other types expect a body
            // with no data, only a message.
            if (pro_type.equals("yinlian")) {
                postData(params).execute(new JsonCallback<Result<YLPayEntity>>() {
                    @Override
                    public void onSuccess(Result<YLPayEntity> result, Call call, Response response) {
                        dismissProgressDialog();
                        dialog.dismiss();
                        // The dialog is closed before handing tn to UPPayAssistEx. The payment
                        // outcome arrives later in onActivityResult.
                        UPPayAssistEx.startPay(GQGMListAct.this, null, null, result.data.tn, "00");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        // On failure the dialog stays open, so the user can retry or pick another
                        // pay type.
                        toast(e.getMessage());
                    }
                });
            } else {
                postData(params).execute(new JsonCallback<Result<Void>>() {
                    @Override
                    public void onSuccess(Result<Void> voidResult, Call call, Response response) {
                        dismissProgressDialog();
                        dialog.dismiss();
                        toast(voidResult.message);
                        // After a direct purchase, the list reloads from page 1 so it reflects the
                        // server's current state.
                        page = 1;
                        getData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        toast(e.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Current pay type, defaulting to "gold". It is read when the buy button is clicked.
     */
    private String pro_type = "gold";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads "pay_result" from the returned extras. Only "success" reloads the list; any value
        // other than the three checked shows nothing.
        if (data != null) {
            String resultStatus = data.getExtras().getString("pay_result");
            if (resultStatus.equalsIgnoreCase("success")) {
                msgDialog("支付成功");
                page = 1;
                getData();
            } else if (resultStatus.equalsIgnoreCase("fail")) {
                msgDialog("支付失败");
            } else if (resultStatus.equalsIgnoreCase("cancel")) {
                msgDialog("取消支付");
            }
        }

    }
}
