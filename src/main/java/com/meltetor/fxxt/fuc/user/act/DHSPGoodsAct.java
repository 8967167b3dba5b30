/*
 * Shows a paged list of redeemable goods fetched from the server with act "jfdh" and op "list",
 * and lets the user redeem one through a dialog that posts op "use". initView wires the
 * pull-to-refresh layout, the adapter and the first load. getData fetches the page held in page
 * and merges the result into mList, which the adapter renders. Both refresh callbacks and
 * getData's error path change page, so the page number moves back and forth between them. showDH
 * builds a fresh dialog for each item tapped.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.app.ActionBar;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.databinding.ActDhspsBinding;
import com.meltetor.fxxt.databinding.DialogViewDhspBinding;
import com.meltetor.fxxt.fuc.user.entity.DHSPItems;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class DHSPGoodsAct extends BBActivity<ActDhspsBinding> {
    /**
     * One-based page number sent as "p"; refresh resets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    int page = 1;

    CommonAdapter<DHSPItems> mAdapter;

    /**
     * Passed to the adapter and changed in place, so every change is followed by
     * notifyDataSetChanged.
     */
    List<DHSPItems> mList = new ArrayList<>();

    /**
     * Reassigned on every showDH; the close button and the success callback dismiss whatever
     * dialog this field holds when they run.
     */
    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.act_dhsps;
    }

    @Override
    protected void initView() {
        // The loading overlay stays up until getData reports back with content, an empty view or
        // an error view.
        initLoadingView(mBinding.trl);

        showLoading();

        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Raised before the request so getData asks for the next page; onError takes it
                // back if the request fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });

        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setAdapter(mAdapter = new
                CommonAdapter<DHSPItems>(DHSPGoodsAct.this, R.layout.item_jfdh_goods, mList) {
                    @Override
                    protected void convert(ViewHolder holder, DHSPItems item, int position) {
                        holder.setText(R.id.title, item.title);
                        holder.setText(R.id.num, String.format("剩余数量：%s", item.amount));
                        holder.setText(R.id.cost, String.format("兑换积分：%s", item.credit_cost));
                        holder.setText(R.id.time, String.format("截止日期：%s", DateUtil.stampToDateDetail(item.endtime)));
                        ImageManager.loadUrlImage(item.logo, holder.getView(R.id.iv));

                        // Rebound on every bind, so the captured item always matches the row
                        // currently shown.
                        holder.setOnClickListener(R.id.dh, view -> {
                            showDH(item);
                        });
                    }
                });

        getData();
    }

    final void showDH(DHSPItems item) {
        DialogViewDhspBinding dvBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_view_dhsp, null, false);
        View dialogView = dvBinding.getRoot();
        dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // With x at 0 and width MATCH_PARENT, the window is offset vertically by the full display
        // height.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ActionBar.LayoutParams.MATCH_PARENT;
        wl.height = ActionBar.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // With both cancel paths off, the dialog closes only through the close button or a
        // successful submit.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        ImageManager.loadUrlImage(item.logo, dvBinding.iv);
        dvBinding.close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dvBinding.title.setText(item.title);
        dvBinding.cost.setText(String.format("兑换积分：%s", item.credit_cost));

        // Name and address must be non-empty or a toast is shown and no request is sent; on error
        // the dialog stays open so the user can resubmit.
        rxClick(dvBinding.confirm)
                .subscribe(o -> {
                    if (dvBinding.name.getText().toString().isEmpty()) {
                        toast("请输入收货人");
                        return;
                    }
                    if (dvBinding.address.getText().toString().isEmpty()) {
                        toast("请输入收货地址");
                        return;
                    }

                    showProgressDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("act", "jfdh");
                    params.put("op", "use");
                    params.put("id", item.id);
                    params.put("realname", dvBinding.name.getText().toString());
                    params.put("address", dvBinding.address.getText().toString());
                    postData(params).execute(new JsonCallback<Result<Void>>() {
                        @Override
                        public void onSuccess(Result<Void> voidResult, Call call, Response response) {
                            dismissProgressDialog();
                            dialog.dismiss();
                            toast(voidResult.message);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            dismissProgressDialog();
                            toast(e.getMessage());
                        }
                    });
                });
    }

    /**
     * Requests the current page and either replaces the list (page 1) or appends to it, then
     * updates load-more and the content, empty or error view.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "jfdh");
        params.put("op", "list");
        params.put("p", page + "");
        postData(params).execute(new JsonCallback<Result<List<DHSPItems>>>() {
            @Override
            public void onSuccess(Result<List<DHSPItems>> result, Call call, Response response) {
                // Both finish calls run whichever gesture started the request, since only one of
                // them can be active.
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();


                // Clearing waits for the response, so old items stay visible during a refresh and
                // are replaced in one update.
                if (page == 1) mList.clear();
                if (result.data != null) {
                    mList.addAll(result.data);
                    // A full page is taken to be 10 items: 10 results keep load-more on, while 7
                    // means the last page and turn it off. When data is null the flag is left
                    // unchanged.
                    if (result.data.size() == 10) {
                        mBinding.trl.setEnableLoadmore(true);
                    } else {
                        mBinding.trl.setEnableLoadmore(false);
                    }
                }
                mAdapter.notifyDataSetChanged();


                if (mList.size() > 0) {
                    showContent();
                } else {
                    // The retry action reloads the page currently held in page, which is 1 after a
                    // refresh.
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
                // Example: loading page 3 fails, so page returns to 2 and the next load-more asks
                // for page 3 again.
                if (page > 1) page--;
                // Items that are already loaded stay visible after a failed refresh or load-more;
                // the network error view appears only when the list is empty.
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
}
