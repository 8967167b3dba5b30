/*
 * Shows the user's balance, taken from the launching intent, above a paged list of balance-change
 * records fetched with the rechargegold action. initView sets up the list and asks for the first
 * page. Pull-to-refresh resets page to 1, load more advances it, and getData sends the current
 * page as "p". A successful reply clears mList only for page 1, appends the new rows and uses the
 * row count to decide whether load more stays on. A failed request rolls the page counter back.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.databinding.ActBanlanceRecordBinding;
import com.meltetor.fxxt.fuc.user.entity.BanlanceRecordEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BanlanceRecordAct extends BBActivity<ActBanlanceRecordBinding> {
    CommonAdapter<BanlanceRecordEntity> mAdapter;
    int page = 1;
    List<BanlanceRecordEntity> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.act_banlance_record;
    }

    @Override
    protected void initView() {
        initLoadingView(mBinding.trl);
        showLoading();
        // The launching intent must carry extras, because getExtras() is used directly. The "b"
        // string appears unchanged inside the balance label.
        String b = getIntent().getExtras().getString("b");
        mBinding.userMoneyTv.setText(String.format("余额：%s元", b));
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is raised before the request so getData asks for the next page. onError
                // lowers it again if the request fails.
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
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<BanlanceRecordEntity>(this, R.layout.item_capitalrecord, mList) {
            @Override
            protected void convert(ViewHolder holder, BanlanceRecordEntity dataBean, int position) {
                holder.setText(R.id.desc, dataBean.remark);
                holder.setText(R.id.pay_money_txt,  "云集寳："+dataBean.gold);
                holder.setText(R.id.ydw_tv,  "云点位："+dataBean.ydw);
                holder.setText(R.id.dsf_tv,  "进入待释放："+dataBean.dsf);
                holder.setText(R.id.gqjf_tv,  "股权积分："+dataBean.gqjf);
                holder.setText(R.id.yjb_tv,  "兑换积分："+dataBean.credit);
                holder.setText(R.id.date_txt, DateUtil.stampToDateDetail(dataBean.addtime));
            }
        });
        // Fetches page 1. Later requests come only from the refresh layout's listener or the retry
        // views.
        getData();
    }


    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "rechargegold");
        params.put("p", page + "");
        postData(params).execute(new JsonCallback<Result<List<BanlanceRecordEntity>>>() {
            @Override
            public void onSuccess(Result<List<BanlanceRecordEntity>> result, Call call, Response response) {
                mBinding.trl.finishRefreshing();
                mBinding.trl.finishLoadmore();
                if (page == 1) {
                    mList.clear();
                }
                if (result.data != null) {
                    mList.addAll(result.data);
                    // A full page of 10 rows means more may exist, so load more is turned on. A
                    // shorter page, say 7 rows, turns it off. When data is null, the previous
                    // setting is kept.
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
                mBinding.trl.finishRefreshing();
                mBinding.trl.finishLoadmore();
                // Keeps page pointing at the last page that loaded. A load more from page 2 raises
                // page to 3; if it fails, page drops back to 2, so the next load more asks for 3
                // again. Page 1 is never lowered.
                if (page > 1) page--;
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
