/*
 * Shows a paged list of notices from the server, and tapping a row opens its link in a web page
 * titled with the notice title. initView wires the pull-to-refresh layout so that refresh resets
 * page to 1 and load-more advances it; both then call getData, which posts act, op and p. The
 * callback either replaces or extends mList, which the adapter reads directly, so
 * notifyDataSetChanged is enough to redraw. Load-more stays enabled only after a page of exactly
 * 10 items. Errors keep any rows already shown and fall back to a retry view only when the list is
 * empty.
 */
package com.meltetor.fxxt.fuc.main.act;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.databinding.ActPublicBinding;
import com.meltetor.fxxt.fuc.WebActivity;
import com.meltetor.fxxt.fuc.main.entity.PublicEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 公告列表
 */
public class PublicListAct extends BBActivity<ActPublicBinding> {

    /**
     * One-based number of the page last requested; both refresh callbacks and both request
     * callbacks read or change it.
     */
    int page = 1;
    private Dialog dialog;
    /**
     * The adapter holds this same list instance, so it is cleared and filled in place and never
     * reassigned.
     */
    List<PublicEntity> mList = new ArrayList<>();
    CommonAdapter<PublicEntity> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_public;
    }

    @Override
    protected void initView() {
        initLoadingView(mBinding.trl);
        showLoading();
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advanced before the request so getData sends the next page number; onError steps
                // it back.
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
        // Keeping the adapter in mAdapter lets the request callbacks notify it after changing
        // mList.
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<PublicEntity>(this, R.layout.item_public, mList) {
            @Override
            protected void convert(ViewHolder holder, PublicEntity s, int position) {
                holder.setText(R.id.title, s.title);
                holder.setText(R.id.time, DateUtil.stampToDateDetail(s.createtime));
                // The listener is set again on every bind, so a recycled row opens the link of the
                // item it now shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebActivity.startActivity(PublicListAct.this, s.link, s.title);
                    }
                });
            }
        });
        // Initial load runs with page still at 1, so it takes the replace path in onSuccess.
        getData();
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "article");
        params.put("op", "list");
        params.put("p", "" + page);
        postData(params).execute(new JsonCallback<Result<List<PublicEntity>>>() {
            @Override
            public void onSuccess(Result<List<PublicEntity>> noticesResult, Call call, Response response) {
                // Both finish calls run whichever gesture started the request, so whichever
                // indicator is active stops.
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();
                // Page 1 replaces the list; any later page is appended to it.
                if (page == 1) {
                    mList.clear();
                }
                if (noticesResult.data != null) {
                    mList.addAll(noticesResult.data);
                    // A full page is taken to mean more may follow: 10 items keep load-more on,
                    // while 7 switch it off. When data is null the list and the load-more setting
                    // stay as they were.
                    if (noticesResult.data.size() == 10) {
                        mBinding.trl.setEnableLoadmore(true);
                    } else {
                        mBinding.trl.setEnableLoadmore(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The check is on the whole list, so an empty later page still leaves earlier rows
                // visible.
                if (mList.size() > 0) {
                    showContent();
                } else {
                    showEmptyView("暂无数据", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry requests the current page value again.
                            showLoading();
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                // A failed load-more goes back to the page already shown, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
                mBinding.trl.finishLoadmore();
                mBinding.trl.finishRefreshing();
                // Rows already loaded stay visible on failure; the network-error view appears only
                // when nothing has loaded yet.
                if (mList.size() > 0) {
                    showContent();
                } else {
                    showNetWorkError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            getData();
                        }
                    });
                }
            }
        });
    }
}
