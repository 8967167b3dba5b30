/*
 * Shows a paged list of messages from the server, with pull-to-refresh and load-more. Page is the
 * one cursor shared by getPar, the refresh listeners and initData's callbacks. Refresh resets it
 * to 1, load-more raises it before the request, and an empty or failed load-more steps it back.
 * initData replaces the rows for a FRIST load and appends them for LOAD_MORE, then notifies the
 * adapter.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.entity.MessageCenterEntiyt;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe: 消息推送中心
 */

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The adapter is built on the same list instance, which is only refilled in place, so
     * notifyDataSetChanged picks up new rows.
     */
    CommonAdapter<MessageCenterEntiyt.DataBean> adapter;
    List<MessageCenterEntiyt.DataBean> list = new ArrayList<>();
    /**
     * One-based page number, sent to the server as "p".
     */
    int Page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        // initView must run before initData because the success callback calls
        // notifyDataSetChanged on the adapter created there.
        initView();
        initLoadingView(functionList);
        showLoading();
        initData(Constants.RequestMode.FRIST);
    }

    final void initData(final Constants.RequestMode mode) {
        // A fresh load switches load-more back on after an exhausted load-more turned it off.
        if (mode == Constants.RequestMode.FRIST) {
            refreshLayout.setEnableLoadmore(true);
        }

        postData("https://shop.example/api.php", getPar()).execute(new JsonCallback<Result<List<MessageCenterEntiyt.DataBean>>>() {
            @Override
            public void onSuccess(Result<List<MessageCenterEntiyt.DataBean>> listResult, Call call, Response response) {
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                closeView();
                if (listResult.code == Constants.status.success) {
                    if (mode== Constants.RequestMode.FRIST)
                    {
                        // An empty first page shows the empty view, and list keeps whatever rows
                        // it already held.
                        if (listResult.data!=null && listResult.data.size()>0){
                            list.clear();
                            list.addAll(listResult.data);
                        }else{
                            showEmptyView("暂无数据显示");
                        }
                    }else if (mode== Constants.RequestMode.LOAD_MORE)
                    {
                        if (listResult.data!=null && listResult.data.size()>0){
                            list.addAll(listResult.data);
                        }else {
                            // No more rows, so Page steps back to the last page that had data and
                            // load-more stays off until the next FRIST load. For example, page 3
                            // coming back empty sets Page from 3 to 2.
                            Page--;
                            refreshLayout.setEnableLoadmore(false);
                            toast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // The server's message is shown both in the empty view and as a toast, in
                    // either mode.
                    showEmptyView(listResult.message);
                    toast(listResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed load-more steps back, so the next one asks for the same page again.
                if (Page > 1) {
                    Page--;
                }

                toast(e.getMessage());
                // Retry starts again from page 1 as a FRIST load and shows the loading view first.
                showNetWorkError(view -> {
                    Page = 1;
                    showLoading();
                    initData(Constants.RequestMode.FRIST);
                });
            }
        });
    }

    public HashMap<String, String> getPar() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "evaluation");
        map.put("op", "information");
        // Page is read when the map is built, so onLoadMore has to raise it before calling
        // initData.
        map.put("p", "" + Page);
        return map;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 50);
    }

    private void initView() {
        metitle.setlImgClick(v -> finish());
        functionList.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull to refresh always starts again from page 1.
                Page = 1;
                initData(Constants.RequestMode.FRIST);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request, so getPar sends the next page. An empty reply
                // or a failed request undoes this.
                Page++;
                initData(Constants.RequestMode.LOAD_MORE);
            }
        });

        functionList.setAdapter(adapter = new CommonAdapter<MessageCenterEntiyt.DataBean>(this, R.layout.item_messagecenter, list) {
            @Override
            protected void convert(ViewHolder holder, MessageCenterEntiyt.DataBean dataBean, int position) {
                holder.setText(R.id.msg_title, dataBean.message);
                // addtime supplies both the formatted date and time and the weekday, joined by a
                // space.
                holder.setText(R.id.msg_time, DateUtil.formatMills1000(dataBean.addtime, "yyyy-MM-dd HH:mm") +" "+DateUtil.DateToWeek(dataBean.addtime));
            }
        });


        adapter.notifyDataSetChanged();
    }
}
