/*
 * Shows a read-only list of guestbook messages fetched from the server, each with its text and its
 * add time written as date, time and weekday. baseInit wires the title's back button, a linear
 * list with pull-to-refresh only, and the adapter, then shows the loading view and sends the first
 * request. initData posts the act/op parameters and, on success, swaps the whole contents of
 * dataBeanList, which the adapter holds by reference, so a refresh replaces rows rather than
 * appending them. Failures and empty results switch the list area to an error or empty view, and a
 * retry from the error view repeats the same request.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.entity.GuestbookEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class GuestbookFragment extends BaseFragment {
    public static GuestbookFragment newInstance() {
        return new GuestbookFragment();
    }

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.function_list)
    RecyclerView functionList;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_guestbook;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        // The left title image closes the whole hosting activity, not just this fragment.
        metitle.setlImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        });
        functionList.setLayoutManager(new LinearLayoutManager(mContext));
        // Only pull-down refresh is used; the messages come back in one request with no paging.
        refreshLayout.setEnableLoadmore(false);
        // functionList is handed to the base class before showLoading, closeView, showEmptyView or
        // showNetWorkError is called, so this must stay ahead of the first request.
        initLoadingView(functionList);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }
        });

        // The adapter has to exist before initData runs, because the success callback calls
        // adapter.notifyDataSetChanged().
        setAdapter();
        /**加载数据*/
        showLoading();
        initData();
    }

    CommonAdapter<GuestbookEntity.DataBean> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned, so the
     * adapter always reads the current data.
     */
    List<GuestbookEntity.DataBean> dataBeanList = new ArrayList<>();

    private void setAdapter() {
        functionList.setAdapter(adapter = new CommonAdapter<GuestbookEntity.DataBean>(mContext, R.layout.item_guestbook, dataBeanList) {
            @Override
            protected void convert(ViewHolder holder, GuestbookEntity.DataBean dataBean, int position) {
                holder.setText(R.id.conten_tv, dataBean.message);
                // The time column joins the formatted date-time of addtime and the weekday of the
                // same addtime with a single space.
                holder.setText(R.id.time_tv, DateUtil.formatMills1000(dataBean.addtime, "yyyy-MM-dd HH:mm") + " " + DateUtil.DateToWeek(dataBean.addtime));
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求数据
     */
    final void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "evaluation");
        map.put("op", "showmessage");
        postData("http://shop.example/api.php", map)
                .execute(new JsonCallback<Result<List<GuestbookEntity.DataBean>>>() {
                    @Override
                    public void onSuccess(Result<List<GuestbookEntity.DataBean>> result, Call call, Response response) {
                        // The refresh spinner is stopped and the loading state closed before the
                        // result code is looked at, so neither stays up whatever the outcome.
                        refreshLayout.finishRefreshing();
                        closeView();
                        if (result.code == Constants.status.success) {
                            // Only a non-empty list replaces the rows, and clear plus addAll keeps
                            // the same list object the adapter holds; a null or empty list leaves
                            // the old rows in dataBeanList and shows the empty view instead.
                            if (result.data != null && result.data.size() > 0) {
                                dataBeanList.clear();
                                dataBeanList.addAll(result.data);
                                adapter.notifyDataSetChanged();
                            } else {
                                showEmptyView("暂无数据显示");
                            }
                        } else {
                            // A non-success code shows the server's own message in the empty view.
                            showEmptyView(result.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshLayout.finishRefreshing();
                        // The error view's click handler shows the loading state again and calls
                        // initData, so a retry follows the same path as the first load.
                        showNetWorkError(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showLoading();
                                initData();
                            }
                        });
                    }
                });
    }
}
