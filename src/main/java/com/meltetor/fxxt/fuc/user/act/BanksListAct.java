/*
 * Shows the user's saved bank cards in a pull-to-refresh list, lets the user delete a card, and
 * can hand a tapped card back to the screen that started it. initView wires the title button, the
 * refresh layout and the row adapter around the shared mList. getData posts a bank_list request
 * and rebuilds mList from the reply. It runs on every onResume, so the list reloads after
 * returning from the add-card screen. A delete posts bank_remove for that row's card and, on
 * success, removes the row locally instead of reloading.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.databinding.ActBankListBinding;
import com.meltetor.fxxt.fuc.user.entity.BanksEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BanksListAct extends BBActivity<ActBankListBinding> {
    CommonAdapter<BanksEntity> mAdapter;
    /**
     * Refresh sets page back to 1 and load more would raise it, but getData sends no page value
     * and load more is disabled. So page stays 1 and every successful reply replaces mList.
     */
    int page = 1;
    List<BanksEntity> mList = new ArrayList<>();
    private Dialog dialog;
    private String pro_type = "gold";
    /**
     * Read from the launching intent's "ischoose" extra, defaulting to false. When true, tapping a
     * row returns that card to the caller. When false, row taps do nothing.
     */
    boolean ischoose = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_bank_list;
    }

    @Override
    protected void initView() {
        ischoose = getIntent().getBooleanExtra("ischoose", false);
        initLoadingView(mBinding.trl);
        showLoading();
        // The title's right-hand text opens the add-card screen. The new card shows up because
        // onResume calls getData when this screen comes back.
        mBinding.title.setrTxtClick(v -> {
            openActivity(AddBankAct.class);
        });
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // With load more off, only a pull-to-refresh or onResume triggers a reload.
        mBinding.trl.setEnableLoadmore(false);
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        // mList is passed to the adapter as its data, so getData changes mList in place and then
        // notifies the adapter.
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<BanksEntity>(this, R.layout.item_card_num, mList) {
            @Override
            protected void convert(ViewHolder holder, BanksEntity item, int position) {
                holder.setText(R.id.bank_name, item.bank);
                holder.setText(R.id.name, item.name);
                holder.setText(R.id.num, item.number);
                // Each row's delete control posts a bank_remove request carrying that row's card
                // id.
                holder.setOnClickListener(R.id.del, new NoDoubleClick() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Map<String, String> paras = new HashMap<>();
                        paras.put("act", "member_tx");
                        paras.put("op", "bank_remove");
                        paras.put("id", item.id);
                        postData(paras).execute(new JsonCallback<Result<Void>>() {
                            @Override
                            public void onSuccess(Result<Void> voidResult, Call call, Response response) {
                                dismissProgressDialog();
                                toast(voidResult.message);
                                // the bound position goes stale once an earlier row is removed
                                int index = mDatas.indexOf(item);
                                if (index >= 0) {
                                    mDatas.remove(index);
                                    mAdapter.notifyItemRemoved(index);
                                }
                                // Removing the last card swaps the list for the empty view, whose
                                // retry shows loading and fetches the list again.
                                if (mDatas.size() == 0) {
                                    showEmptyView("暂无数据", v -> {
                                        showLoading();
                                        getData();
                                    });
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                dismissProgressDialog();
                                toast("网络链接失败");
                            }
                        });
                    }
                });
                // Every row gets a click listener, but it acts only when ischoose is set.
                holder.getConvertView().setOnClickListener(v -> {
                    if(ischoose){
                        Bundle bb = new Bundle();
                        bb.putSerializable("data", item);
                        // The card goes into a Bundle under "data" as a Serializable, so the
                        // caller reads it from the result intent's extras. finish() then closes
                        // this screen.
                        setResult(Activity.RESULT_OK, new Intent().putExtras(bb));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, which also picks up cards added
        // in AddBankAct.
        getData();
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "member_tx");
        params.put("op", "bank_list");
        postData(params).execute(new JsonCallback<Result<List<BanksEntity>>>() {
            @Override
            public void onSuccess(Result<List<BanksEntity>> result, Call call, Response response) {
                // Both indicators are stopped because the reply can't tell whether a refresh or a
                // load more started the request.
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();
                if (page == 1) {
                    mList.clear();
                }
                // A null data field leaves mList empty after the clear, so the empty view is shown
                // below.
                if (result.data != null) {
                    mList.addAll(result.data);
                }
                mAdapter.notifyDataSetChanged();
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
                // An error whose message equals this exact text is treated as an empty list and
                // shows the empty view, not the network-error view.
                if ("没有数据".equals(e.getMessage())) {
                    showEmptyView("暂无数据", v -> {
                        showLoading();
                        getData();
                    });
                } else {
                    // On other errors, rows that are already loaded stay visible. The
                    // network-error view with a retry appears only when there is nothing to show.
                    if (mList.size() > 0) {
                        showContent();
                    } else {
                        showNetWorkError(v -> {
                            showLoading();
                            getData();
                        });
                    }
                }
            }
        });
    }
}
