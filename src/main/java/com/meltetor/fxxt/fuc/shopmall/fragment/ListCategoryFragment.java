/*
 * Shows a two-level list of shop categories fetched from the shop API, and opens the goods list
 * for whichever category, subcategory or search term the user picks. baseInit wires the views,
 * creates the adapter over beanList, then posts the "listcategory" request. The same initData runs
 * again on pull-to-refresh and from the network-error retry. A successful reply refills beanList
 * in place and notifies commonAdapter, so the adapter and the request share that one list, and
 * each top-level row shows the category's children in its own nested RecyclerView.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.ListCategoryEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ListCategoryFragment extends BaseFragment {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.search_txt)
    EditText searchTxt;
    @BindView(R.id.search_txbtn)
    TextView searchTxbtn;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.title)
    MeTitle mTitle;
    @BindView(R.id.v)
    View v;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Set to the hosting activity every time baseInit runs, and cleared when that activity's
     * fragment is destroyed.
     */
    public static Activity instance = null;
    @BindView(R.id.search_rl)
    RelativeLayout mSearchLayout;
    /**
     * Backing list shared with commonAdapter; it is only changed in place (clear and addAll) and
     * never reassigned, so the adapter keeps seeing the same list object.
     */
    List<ListCategoryEntity.DataBean> beanList = new ArrayList<>();
    /**
     * Assigned inside setAdapter, which baseInit calls before initData, so the success callback
     * can always notify it.
     */
    CommonAdapter<ListCategoryEntity.DataBean> commonAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_listcategory;
    }

    public static ListCategoryFragment newInstance() {
        ListCategoryFragment fragment = new ListCategoryFragment();
        return fragment;
    }

    /**
     * Flag 1 switches the screen to the titled layout without the search bar; any other value, or
     * the no-argument factory, keeps the layout's default visibility.
     */
    public static ListCategoryFragment newInstance(int flag) {
        ListCategoryFragment fragment = new ListCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag",flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        instance = mContext;
        if (getArguments() !=null) {
            // getInt returns 0 when the key is absent, which leaves the default layout like any
            // value other than 1.
            int flag = getArguments().getInt("flag");
            if (flag == 1) {
                mTitle.setVisibility(View.VISIBLE);
                v.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
            }
        }
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mContext.finish();
            }
        });

        functionList.setLayoutManager(new LinearLayoutManager(mContext));
        // Only pull-down refresh is enabled; every refresh reloads the whole category list rather
        // than paging.
        refreshLayout.setEnableLoadmore(false);
        initLoadingView(refreshLayout);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }


        });
        // The adapter must exist before initData runs, because the success callback calls
        // commonAdapter.notifyDataSetChanged.
        setAdapter();
        showLoading();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this fragment's activity, so
        // destroying an older fragment does not wipe the activity set by a newer one.
        if (instance == mContext) instance = null;
    }

    /**
     * Each call builds a fresh request, so repeated refreshes or retries each send their own post
     * and handle their own reply.
     */
    final void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "listcategory");
        postData("http://shop.example/api.php", hashMap).execute(new JsonCallback<Result<List<ListCategoryEntity.DataBean>>>() {
            @Override
            public void onSuccess(final Result<List<ListCategoryEntity.DataBean>> listResult, Call call, Response response) {
                if (refreshLayout != null)
                    refreshLayout.finishRefreshing();
                closeView();
                // A non-success code shows the server's message and leaves both the list and the
                // adapter untouched.
                if (listResult.code == Constants.status.success) {
                    // For example, a reply with three categories clears beanList, adds those
                    // three, and the notify below redraws three rows; null or empty data shows the
                    // empty view and leaves beanList as it was.
                    if (listResult.data != null && listResult.data.size() > 0) {
                        beanList.clear();
                        beanList.addAll(listResult.data);
                    } else {
                        showEmptyView("暂无数据显示");
                    }
                    commonAdapter.notifyDataSetChanged();
                } else
                    toast(listResult.message);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.finishRefreshing();
                toast(e.getMessage());
                // The retry listener calls initData again, which repeats the same post.
                showNetWorkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }
        });
    }

    private void setAdapter() {
        functionList.setAdapter(commonAdapter = new CommonAdapter<ListCategoryEntity.DataBean>(mContext, R.layout.item_listcategory,
                beanList) {
            @Override
            protected void convert(ViewHolder holder, final ListCategoryEntity.DataBean dataBean, int position) {
                holder.setText(R.id.cate_name_title, dataBean.name);
                if (dataBean.child != null) {
                    RecyclerView rv = holder.getView(R.id.rv);
                    // A new layout manager and adapter are set on every bind, because the holder
                    // may be recycled from a different category.
                    rv.setLayoutManager(new LinearLayoutManager(mContext));
                    rv.setAdapter(new CommonAdapter<ListCategoryEntity.DataBean.ChildBean>(mContext, R.layout.item_listcategory,
                            dataBean.child) {
                        @Override
                        protected void convert(ViewHolder holder, final ListCategoryEntity.DataBean.ChildBean childBean, int position) {
                            holder.setText(R.id.cate_name_title, childBean.name);
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // A child click passes the parent category id, the child id
                                    // and the true flag to the goods list in default mode; a
                                    // top-level row click below passes only the category id.
                                    CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsListFragment), dataBean.id, childBean.id, true, Constants.RequestMode.DEFAULT);
                                }
                            });
                        }
                    });
                } else {
                    // A recycled row may still hold another category's children.
                    ((RecyclerView) holder.getView(R.id.rv)).setAdapter(null);
                }

            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes beanList directly, because the adapter renders that same list.
                CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsListFragment), beanList.get(position).id, Constants.RequestMode.DEFAULT);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Back finishes the host activity, as the listener set in baseInit also does.
     */
    @OnClick({R.id.back_img, R.id.search_txbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                mContext.finish();
                break;
            case R.id.search_txbtn:
                // TextUtils.isEmpty rejects only empty text, so a query made of spaces still
                // passes and is sent as the search term.
                if(TextUtils.isEmpty(searchTxt.getText().toString())){
                    toast("请输入搜索内容");
                    return;
                }
                // Opens the goods list in SEARCH mode with the raw query text.
                CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsListFragment), searchTxt.getText().toString(), Constants.RequestMode.SEARCH);
                break;
        }
    }
}
