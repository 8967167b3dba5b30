/*
 * Shows a paged list of records fetched from the server, one page per request selected by the page
 * counter p. Pull-to-refresh resets p to 1 and replaces the list. Load-more advances p and appends
 * the new page to the same mList the adapter renders. After each response the screen switches to
 * the content, the empty view or the network-error view, and retrying from either of the last two
 * repeats getData with the current p.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.util.CalculatingUtil;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.databinding.ActSfListBinding;
import com.meltetor.fxxt.fuc.user.entity.SFentity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SFListAct extends BBActivity<ActSfListBinding> {
    private Dialog dialog;
    CommonAdapter<SFentity> mAdapter;
    /**
     * One-based page number. It is advanced before a load-more request and stepped back if that
     * request fails.
     */
    int p = 1;

    List<SFentity> mList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.act_sf_list;
    }

    @Override
    protected void initView() {
        // The loading, empty and error views are attached to the refresh layout, so they can
        // replace it while no content is shown.
        initLoadingView(mBinding.trl);
        showLoading();
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                ++p;
                getData();
            }

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                p = 1;
                getData();
            }
        });
        mBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter renders mList itself, so changing that list and calling notifyDataSetChanged
        // is enough to refresh the rows.
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<SFentity>(this, R.layout.item_sfs, mList) {
            @Override
            protected void convert(ViewHolder holder, SFentity item, int position) {
                holder.setText(R.id.all, String.format("释放总额：%s元", item.fee));
                holder.setText(R.id.time, String.format("时        间：%s", DateUtil.stampToDateDetail(item.addtime)));
                holder.setText(R.id.ysf, String.format("已  释  放：%s元", item.f_fee));
                // The ratio is sf multiplied by "100" through CalculatingUtil.mul, with a percent
                // sign appended.
                holder.setText(R.id.sfbl, String.format("释放比例：%s", CalculatingUtil.mul(item.sf, "100") + "%"));
            }
        });
        getData();
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "rechargegold");
        params.put("op", "sf_list");
        params.put("p", "" + p);
        postData(params).execute(new JsonCallback<Result<List<SFentity>>>() {
            @Override
            public void onSuccess(Result<List<SFentity>> result, Call call, Response response) {
                // Both finish calls run because the response may answer either a refresh or a
                // load-more.
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();
                // Page 1 replaces the list, while later pages are added to the end.
                if (p == 1) {
                    mList.clear();
                }
                if (result.data != null) {
                    mList.addAll(result.data);
                    // A full page of exactly 10 items suggests more may follow, and a shorter page
                    // turns load-more off. When data is null the current load-more setting is left
                    // as it is.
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
                    // The retry runs with the current p, which stays 1 when the list is empty
                    // after a refresh.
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
                // Undoes the load-more increment. For example, if fetching page 3 fails, p goes
                // back to 2, so the next load-more asks for page 3 again.
                if (p > 1) p--;
                // Rows already shown stay visible after a failure; the error view appears only
                // when there is nothing to show.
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
