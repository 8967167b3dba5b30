/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more. initView
 * wires the refresh layout, binds an adapter over mList and triggers the first fetch. getData
 * posts act=member_tx, op=list and p=pageNo, then its callback replaces or extends mList and picks
 * the content, empty or error view. pageNo and mList are shared between the refresh listener, the
 * adapter and both callbacks, so any change to paging must keep all three in step.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.databinding.ActWithdrawListBinding;
import com.meltetor.fxxt.fuc.user.entity.WithdrawItems;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现列表
 */
public class WithdrawListAct extends BBActivity<ActWithdrawListBinding> {

    /**
     * Current 1-based page. Load-more raises it before the request, refresh resets it to 1, and a
     * failed later page lowers it again so the next load-more asks for the same page.
     */
    int pageNo = 1;
    /**
     * Rows shown by the adapter. The callbacks update it in place with clear and addAll and then
     * call notifyDataSetChanged.
     */
    List<WithdrawItems> mList = new ArrayList<>();
    CommonAdapter<WithdrawItems> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_withdraw_list;
    }

    @Override
    protected void initView() {
        // The loading view stays up until the first getData callback switches to content, the
        // empty view or the network error view.
        initLoadingView(mBinding.trl);
        showLoading();
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, so getData asks for the next page; onError
                // undoes this if the request fails.
                pageNo++;
                getData();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear mList, so a refresh replaces the rows
                // instead of appending them.
                pageNo = 1;
                getData();
            }
        });
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<WithdrawItems>(this, R.layout.item_withdraws,
                mList) {
            @Override
            protected void convert(ViewHolder holder, WithdrawItems withdrawItems, int position) {
                // fee is shown as the raw string received, e.g. 87.00 becomes 金额：87.00.
                holder.setText(R.id.num, String.format("金额：%s", withdrawItems.fee));
                holder.setText(R.id.remark, String.format("备注：%s", withdrawItems.remark));
                holder.setText(R.id.time, String.format("时间：%s", DateUtil.stampToDateDetail(withdrawItems.addtime)));
                // States 0 and 2 show the same label but in different colours, black and red, and
                // 1 is green. Any other value matches no case and leaves the state view as the
                // layout or an earlier bind left it.
                switch (withdrawItems.state) {
                    case 0:
                        holder.setText(R.id.state, "未到账");
                        holder.setTextColor(R.id.state, ContextCompat.getColor(WithdrawListAct.this, R.color.black));
                        break;
                    case 1:
                        holder.setText(R.id.state, "已到账");
                        holder.setTextColor(R.id.state, ContextCompat.getColor(WithdrawListAct.this, R.color.holo_green_light));
                        break;
                    case 2:
                        holder.setText(R.id.state, "未到账");
                        holder.setTextColor(R.id.state, ContextCompat.getColor(WithdrawListAct.this, R.color.holo_red_light));
                        break;
                }
            }
        });

        // Initial load of page 1.
        getData();
    }


    /**
     * Sends the request for pageNo and routes the response to onSuccess or onError, which read
     * pageNo at response time rather than at send time.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "member_tx");
        params.put("op", "list");
        // The page number is sent as text, e.g. 3 becomes "3".
        params.put("p", pageNo + "");
        postData(params)
                .execute(new JsonCallback<Result<List<WithdrawItems>>>() {
                    @Override
                    public void onSuccess(Result<List<WithdrawItems>> withdrawItemsResult, Call call, Response response) {
                        // Both indicators are stopped whichever gesture started the request, so
                        // neither spinner is left running.
                        mBinding.trl.finishLoadmore();
                        mBinding.trl.finishRefreshing();
                        // Only a page 1 response clears the list, which makes refresh and the
                        // initial load replace rows while later pages append.
                        if (pageNo == 1) {
                            mList.clear();
                        }
                        // Null data leaves both the rows and the load-more setting as they were.
                        if (withdrawItemsResult.data != null) {
                            mList.addAll(withdrawItemsResult.data);
                            // Exactly 10 items counts as a full page that may have more behind it.
                            // A page of 10 keeps load-more on, while a page of 7 or 0 turns it
                            // off.
                            if (withdrawItemsResult.data.size() == 10) {
                                mBinding.trl.setEnableLoadmore(true);
                            } else {
                                mBinding.trl.setEnableLoadmore(false);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // An empty list shows the empty view, and tapping it shows loading and
                        // refetches the current pageNo.
                        if (mList.size() > 0) {
                            showContent();
                        } else {
                            showEmptyView("暂无数据", view -> {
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
                        // Rolls back the increment made by onLoadMore so a retry requests the
                        // failed page again. Page 1 is never lowered.
                        if (pageNo > 1) pageNo--;
                        // Rows that already loaded stay visible, and only an empty list gets the
                        // network error view with a retry action.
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
