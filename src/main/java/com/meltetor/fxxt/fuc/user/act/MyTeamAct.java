/*
 * Shows a paged list of team members from the server, with a radio group choosing which team to
 * query. initView wires the radio group, pull-to-refresh, load-more and the RecyclerView adapter,
 * then loads page 1. getData posts the act, op, team and p parameters. Its callback either
 * replaces or extends mList, turns load-more on or off, and switches between the content, empty
 * and network-error views. The page and team fields are read by getData when it builds the
 * request, so callers set them before each call.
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
import com.meltetor.fxxt.databinding.ActMyTeamBinding;
import com.meltetor.fxxt.fuc.user.entity.TeamItems;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyTeamAct extends BBActivity<ActMyTeamBinding> {

    CommonAdapter<TeamItems> mAdapter;
    /**
     * 1-based page number sent as "p". It is raised before a load-more request and lowered again
     * if that request fails.
     */
    int page = 1;
    List<TeamItems> mList = new ArrayList<>();
    /**
     * Sent as "team": 1 while r1 is checked, 2 for any other checked button.
     */
    private int team = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_team;
    }

    @Override
    protected void initView() {
        initLoadingView(mBinding.trl);
        showLoading();
        mBinding.rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.r1) {
                team = 1;
            } else {
                team = 2;
            }
            // Going back to page 1 makes the callback clear mList, so rows from the other team are
            // replaced rather than appended to.
            page = 1;
            getData();
        });
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request. onError undoes it, so a failed load-more asks
                // for the same page next time.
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
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<TeamItems>(MyTeamAct.this, R.layout.item_withdraws, mList) {
            @Override
            protected void convert(ViewHolder holder, TeamItems item, int position) {
                holder.setText(R.id.num, String.format("%s(%s)", item.realname, item.mobile));
                // The row layout is shared with another list, so the remark view is hidden here.
                holder.setVisible(R.id.remark, false);
                holder.setText(R.id.time, String.format("时间：%s", DateUtil.stampToDateDetail(item.createtime)));
            }
        });
        getData();
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "myteam");
        params.put("op", "list");
        params.put("team", team + "");
        params.put("p", page + "");
        postData(params).execute(new JsonCallback<Result<List<TeamItems>>>() {
            @Override
            public void onSuccess(Result<List<TeamItems>> result, Call call, Response response) {
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();
                // Page 1 replaces the list and later pages append to it. The list is cleared even
                // when data is null, which shows the empty view.
                if (page == 1) {
                    mList.clear();
                }
                if (result.data != null) {
                    mList.addAll(result.data);
                    // A full page of 10 rows means more may follow, so 10 rows enable load-more
                    // and 7 disable it. When data is null, the load-more state stays as it was.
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
                // Undoes the increment from onLoadMore. Page 1 stays at 1.
                if (page > 1) page--;
                // Rows already shown are kept after an error. The full network-error view appears
                // only when nothing is loaded, and its retry reloads the same page.
                if (mList.size() > 0) {
                    showContent();
                } else {
                    showNetWorkError(view -> {
                        showLoading();
                        getData();
                    });
                }
            }
        });
    }
}
