/*
 * Runs an equity screen: it shows the system's equity count and unit price, and pages through the
 * user's own sale listings. getData loads the header on every resume, after a refresh and after a
 * completed purchase. getRecordData fills gqgmRecords one page at a time, using the shared page
 * counter. Two bottom dialogs, one to list equity for sale and one to buy it, share the dialog
 * field and post to the same "equity" endpoint with different "op" values. A UnionPay purchase
 * leaves the app through UPPayAssistEx, and its outcome comes back through onActivityResult.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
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
import com.meltetor.fxxt.common.util.CalculatingUtil;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.common.widget.DividerGridItemDecoration;
import com.meltetor.fxxt.databinding.ActGqCenterBinding;
import com.meltetor.fxxt.databinding.DialogViewMyGqgmBinding;
import com.meltetor.fxxt.databinding.DvSystemGqBuyBinding;
import com.meltetor.fxxt.fuc.shopmall.entity.YLPayEntity;
import com.meltetor.fxxt.fuc.user.entity.GQCenterEntity;
import com.meltetor.fxxt.fuc.user.entity.GQGMRecordItems;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GQCenterAct extends BBActivity<ActGqCenterBinding> {

    /**
     * Holds whichever of the two bottom dialogs was opened last; the request callbacks dismiss it
     * through this field, so opening a new dialog replaces the reference the earlier callbacks
     * will use.
     */
    Dialog dialog;
    /**
     * Labels for the four-column function grid. The click handler matches items against entries 2
     * and 1 by text, so reordering or renaming these strings changes which tile does what.
     */
    List<String> functions = new ArrayList<>();
    /**
     * Backing list of recordAdapter: cleared when page 1 arrives, appended to for later pages.
     */
    List<GQGMRecordItems> gqgmRecords = new ArrayList<>();
    CommonAdapter<GQGMRecordItems> recordAdapter;
    /**
     * One-based page number sent as "p"; load-more raises it before the request, and a failed
     * request lowers it again.
     */
    int page = 1;
    /**
     * The buy dialog's payment: gold (余额支付, checked when the dialog opens) until another radio
     * button is checked.
     */
    String pro_type = "gold";

    @Override
    protected int getLayoutId() {
        return R.layout.act_gq_center;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();

    }

    @Override
    protected void initView() {
        // The loading, empty and error views are bound to the record list only, so they reflect
        // the record request and not getData.
        initLoadingView(mBinding.rvRecorde);
        showLoading();
        getRecordData();

        functions.add("股权购买");
        functions.add("股权挂卖");
        functions.add("挂卖列表");
        functions.add("挂卖记录");

        mBinding.rv.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rv.addItemDecoration(new DividerGridItemDecoration(this));
        mBinding.rv.setAdapter(new CommonAdapter<String>(this, R.layout.item_gq_functions, functions) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv, item);
                holder.getConvertView().setOnClickListener(view -> {
                    // Only "挂卖列表" (open the listing screen) and "股权挂卖" (open the sell dialog)
                    // react; taps on "股权购买" and "挂卖记录" do nothing, and buying goes through
                    // mBinding.buy instead.
                    if (item.equals(functions.get(2))) {
                        openActivity(GQGMListAct.class);
                    } else if (item.equals(functions.get(1))) {
                        showMyGm();
                    }
                });

            }
        });
        mBinding.buy.setOnClickListener(view -> {
            showBuy();
        });
        mBinding.rvRecorde.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvRecorde.setAdapter(recordAdapter = new CommonAdapter<GQGMRecordItems>(this, R.layout.item_gqgm_record, gqgmRecords) {
            @Override
            protected void convert(ViewHolder holder, GQGMRecordItems item, int position) {
                // Total is whatever CalculatingUtil.mul returns for the record's num and gqsz,
                // shown next to both raw values.
                holder.setText(R.id.price, String.format("总价：%s", CalculatingUtil.mul(item.num, item.gqsz)));
                holder.setText(R.id.time, String.format("时间：%s", DateUtil.stampToDateDetail(item.addtime)));
                holder.setText(R.id.num, String.format("数量：%s", item.num));
                holder.setText(R.id.gqsz, String.format("股权市值：%s", item.gqsz));
                // Status 0 is pending and cancellable, 1 is complete and 5 is in progress; any
                // other code sets neither the state text nor the cancel button's visibility.
                switch (item.status) {
                    case 0:
                        holder.setText(R.id.state, String.format("状态：%s", "待交易"));
                        // Each case sets the cancel button's visibility because rows are recycled,
                        // and a row that last showed a pending record would otherwise keep the
                        // button.
                        holder.setVisible(R.id.cancel, true);
                        holder.setOnClickListener(R.id.cancel, view -> {
                            // Cancelling needs a confirmation; the request is sent only from the
                            // dialog's positive button.
                            msgDialogBuilder("确定撤销？", (dialogInterface, i) -> {
                                cancelGm(item);
                                dialogInterface.dismiss();
                            }).create().show();
                        });
                        break;
                    case 1:
                        holder.setVisible(R.id.cancel, false);
                        holder.setText(R.id.state, String.format("状态：%s", "交易完成"));
                        break;
                    case 5:
                        holder.setVisible(R.id.cancel, false);
                        holder.setText(R.id.state, String.format("状态：%s", "交易中"));
                        break;
                }
            }
        });
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Requests the next page; if it fails, getRecordData lowers page again so the same
                // page is retried.
                page++;
                getRecordData();
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which makes getRecordData clear the list,
                // and also reloads the header counts.
                page = 1;
                getData();
                getRecordData();
            }
        });
    }

    /**
     * Removes one pending sale by its id. On success it reloads from page 1, so the list is
     * rebuilt without the cancelled row; on failure the list is left unchanged.
     */
    final void cancelGm(GQGMRecordItems item) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("act", "equity");
        params.put("id", item.id);
        params.put("op", "sale_equity_delete");
        postData(params).execute(new JsonCallback<Result<Void>>() {
            @Override
            public void onSuccess(Result<Void> entity, Call call, Response response) {
                dismissProgressDialog();
                toast(entity.message);
                page = 1;
                getRecordData();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }

    /**
     * Fetches the current page of the user's sale listings. Both refresh indicators are stopped
     * because this method answers pull-to-refresh, load-more and the retry buttons alike.
     */
    final void getRecordData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "equity");
        params.put("p", page + "");
        params.put("op", "sale_equity_list_my");
        postData(params).execute(new JsonCallback<Result<List<GQGMRecordItems>>>() {

            @Override
            public void onSuccess(Result<List<GQGMRecordItems>> entity, Call call, Response response) {
                mBinding.trl.finishRefreshing();
                mBinding.trl.finishLoadmore();
                // Page 1 replaces the list while later pages append, so a refresh never duplicates
                // rows.
                if (page == 1) {
                    gqgmRecords.clear();
                }
                // A null data field adds nothing; on a later page this leaves the list as it was.
                if (null != entity.data) {
                    gqgmRecords.addAll(entity.data);
                }
                recordAdapter.notifyDataSetChanged();
                // The empty view appears only when nothing has been loaded at all; its retry shows
                // the loading view and repeats the request for the current page.
                if (gqgmRecords.size() == 0) {
                    showEmptyView("暂无数据", view -> {
                        showLoading();
                        getRecordData();
                    });
                } else {
                    showContent();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                mBinding.trl.finishRefreshing();
                mBinding.trl.finishLoadmore();
                // Rolls back the increment from onLoadMore. For example, if page 3 fails, page
                // becomes 2 and the next load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) page--;
                // Rows already shown stay visible after a failure; the full-screen network error
                // appears only over an empty list.
                if (gqgmRecords.size() == 0) {
                    showNetWorkError(view -> {
                        showLoading();
                        getRecordData();
                    });
                } else {
                    showContent();
                }
            }
        });
    }

    /**
     * Loads the system equity count and unit price into the header under a blocking progress
     * dialog; on success it reads entity.data without a null check.
     */
    final void getData() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("act", "equity");
        params.put("op", "sys_equity");
        postData(params).execute(new JsonCallback<Result<GQCenterEntity>>() {

            @Override
            public void onSuccess(Result<GQCenterEntity> entity, Call call, Response response) {
                dismissProgressDialog();
                mBinding.num.setText(String.format("股权数量：%s", entity.data.num));
                mBinding.preice.setText(String.format("股权单价：%s", entity.data.price));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }

    /**
     * Opens the sell dialog: it posts "sale_equity" with the typed quantity and, on success,
     * closes the dialog and reloads the records from page 1.
     */
    final void showMyGm() {
        DialogViewMyGqgmBinding dvBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_view_my_gqgm, null, false);
        View dialogView = dvBinding.getRoot();
        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Sets the window's y offset to the full display height, with the width matched to the
        // screen, for the dialog's placement.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // The dialog can't be dismissed by the back key or an outside tap, only by close or a
        // successful request, so a request in flight can't lose its dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dvBinding.close.setOnClickListener(view -> dialog.dismiss());
        rxClick(dvBinding.confirm).subscribe(__ -> {
            // An empty quantity shows the field's hint as the toast instead of sending; any other
            // text is posted as typed.
            if (dvBinding.num.getText().toString().isEmpty()) {
                toast(dvBinding.num.getHint().toString());
            } else {
                showProgressDialog();
                Map<String, String> params = new HashMap<>();
                params.put("act", "equity");
                params.put("op", "sale_equity");
                params.put("num", dvBinding.num.getText().toString());
                postData(params).execute(new JsonCallback<Result<Void>>() {

                    @Override
                    public void onSuccess(Result<Void> voidResult, Call call, Response response) {
                        dismissProgressDialog();
                        dialog.dismiss();
                        toast(voidResult.message);
                        page = 1;
                        getRecordData();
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

    private void showBuy() {
        // Resets the payment type each time, because this field outlives the last dialog and the
        // new radio group starts on balance.
        pro_type = "gold";
        DvSystemGqBuyBinding dvBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dv_system_gq_buy, null, false);
        View dialogView = dvBinding.getRoot();
        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dvBinding.rg.setOnCheckedChangeListener((group, checkedId)
                -> {
            // Ids outside these three leave pro_type unchanged.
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
        dvBinding.close.setOnClickListener(view -> dialog.dismiss());
        rxClick(dvBinding.bt).subscribe(__ -> {
            if (dvBinding.num.getText().toString().isEmpty()) {
                toast(dvBinding.num.getHint().toString());
            } else if (dvBinding.num.getText().toString().matches("0+")) {
                toast("购买份数必须大于0");
            } else {
                showProgressDialog();
                Map<String, String> params = new HashMap<>();
                params.put("act", "equity");
                params.put("op", "buy_equity");
                params.put("num", dvBinding.num.getText().toString());
                params.put("pay_type", pro_type);
                // UnionPay needs a transaction number from the server before paying, so its
                // response is parsed as YLPayEntity. Balance and WeChat both take the Void path,
                // where the server's reply alone ends the purchase.
                if (pro_type.equals("yinlian")) {
                    postData(params).execute(new JsonCallback<Result<YLPayEntity>>() {

                        @Override
                        public void onSuccess(Result<YLPayEntity> result, Call call, Response response) {
                            dismissProgressDialog();
                            dialog.dismiss();
                            // Hands the server's tn to the UnionPay plugin with mode "00"; the
                            // outcome comes back through onActivityResult, not through this
                            // callback.
                            UPPayAssistEx.startPay(GQCenterAct.this, null, null, result.data.tn, "00");
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissProgressDialog();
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
                            // A completed purchase changes the system equity figures, so the
                            // header is reloaded; the sale records are not.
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
            }
        });
    }

    /**
     * Reads the "pay_result" extra from the payment result. "success" refreshes the header counts,
     * "fail" and "cancel" only show a message, and any other value, or a null intent, does
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String resultStatus = data.getExtras().getString("pay_result");
            if (resultStatus.equalsIgnoreCase("success")) {
                msgDialog("支付成功");
                getData();
            } else if (resultStatus.equalsIgnoreCase("fail")) {
                msgDialog("支付失败");
            } else if (resultStatus.equalsIgnoreCase("cancel")) {
                msgDialog("取消支付");
            }
        }
    }
}
