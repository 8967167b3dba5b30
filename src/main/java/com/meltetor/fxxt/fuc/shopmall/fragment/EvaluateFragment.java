/*
 * Shows the reviews for one goods item in a pull-to-refresh list, fetched one page at a time from
 * a remote API. newInstance stores the goods id in the arguments, onCreate reads it back, and
 * baseInit wires the refresh callbacks, installs the adapter and starts the first load. Every
 * request is built by getPar from goodsid and the shared Page counter. initData's callback then
 * either replaces or appends to beanList, which the adapter renders directly. Refresh resets Page
 * to 1 and load-more raises it, so Page must be set before initData runs.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.fuc.shopmall.act.ViewPagerActivity;
import com.meltetor.fxxt.fuc.shopmall.entity.Goods_EvListEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import android.support.v7.widget.GridLayoutManager;

public class EvaluateFragment extends BaseFragment {
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Sent as the "gid" request parameter; stays null if the fragment was created without
     * arguments.
     */
    String goodsid;
    /**
     * Shared with the adapter; initData changes it in place, and the rows appear after
     * notifyDataSetChanged.
     */
    List<Goods_EvListEntity.DataBean> beanList = new ArrayList<>();
    CommonAdapter<Goods_EvListEntity.DataBean> adapter;
    /**
     * One-based page number sent as "p".
     */
    int Page = 1;

    public static EvaluateFragment newInstance(String goodsid) {
        EvaluateFragment fragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodsid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            goodsid = getArguments().getString("goodsid");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void baseInit() {
        super.baseInit();

        initLoadingView(functionList);

        functionList.setLayoutManager(new LinearLayoutManager(mContext));

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Load-more is switched back on because an earlier empty page may have turned it
                // off.
                Page = 1;
                refreshLayout.setEnableLoadmore(true);
                initData(Constants.RequestMode.FRIST);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number goes up before the request. It is stepped back if that page
                // comes back empty or the request fails.
                Page++;
                initData(Constants.RequestMode.LOAD_MORE);
            }
        });
        setAdapter();
        initData(Constants.RequestMode.FRIST);
    }

    private void setAdapter() {
        functionList.setAdapter(adapter = new CommonAdapter<Goods_EvListEntity.DataBean>(mContext, R.layout.item_evaluate, beanList) {
            @Override
            protected void convert(ViewHolder holder, Goods_EvListEntity.DataBean dataBean, int position) {
                // Masks the name to its first and last characters: "ABCD" shows as "A***D", and a
                // one-letter name "A" as "A***A". Null or empty names get a fixed placeholder
                // instead.
                if (dataBean.realname != null && !dataBean.realname.isEmpty()) {
                    holder.setText(R.id.ev_user_name, dataBean.realname.substring(0, 1) + "***" + dataBean.realname.substring(dataBean.realname.length() - 1));
                } else {
                    holder.setText(R.id.ev_user_name, "匿名***");
                }
                holder.setText(R.id.dex_tv, dataBean.message);
                holder.setRating(R.id.user_ratingBar, dataBean.start);
                holder.setText(R.id.addtime_tv, "" + DateUtil.formatMills1000(dataBean.addtime, "yyyy-MM-dd HH:mm:ss"));
                // Disk and memory caching are both off, so the avatar is fetched again on every
                // bind; the launcher icon shows while loading and on failure.
                Glide.with(mContext).load(dataBean.tx)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)//突破缓存
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into((ImageView) holder.getView(R.id.user_img));

                // Each review row holds its own three-column picture grid; a new layout manager
                // and adapter are set on every bind, so a recycled row never keeps the previous
                // review's pictures.
                RecyclerView picGrid = holder.getView(R.id.function_list);
                picGrid.setLayoutManager(new GridLayoutManager(mContext, 3));
                picGrid.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_evgoodsde_list, dataBean.piclist) {
                    @Override
                    protected void convert(ViewHolder holder, String picUrl, int position) {
                        ImageManager.loadUrlImage(picUrl, holder.getView(R.id.goods_ev_img));

                        // A tap on any picture opens the viewer with the review's whole picture
                        // list, not only the tapped image.
                        holder.setOnClickListener(R.id.goods_ev_img, view -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("piclist", (Serializable) dataBean.piclist);
                            openActivity(ViewPagerActivity.class, bundle);
                        });

                    }
                });
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the request for the current Page; FRIST mode replaces the list and LOAD_MORE appends
     * to it.
     */
    final void initData(final Constants.RequestMode mode) {
        postData("http://shop.example/api.php", getPar()).execute(new JsonCallback<Result<List<Goods_EvListEntity.DataBean>>>() {
            @Override
            public void onSuccess(Result<List<Goods_EvListEntity.DataBean>> listResult, Call call, Response response) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                closeView();
                if (listResult.code == Constants.status.success) {
                    if (mode == Constants.RequestMode.FRIST) {
                        // An empty first page leaves any old rows in beanList and shows the empty
                        // view.
                        if (listResult.data != null && listResult.data.size() > 0) {
                            beanList.clear();
                            beanList.addAll(listResult.data);
                        } else {
                            showEmptyView("暂无数据显示");
                        }
                    } else if (mode == Constants.RequestMode.LOAD_MORE) {
                        if (listResult.data != null && listResult.data.size() > 0) {
                            beanList.addAll(listResult.data);
                        } else {
                            // An empty load-more page marks the end: Page steps back to the last
                            // page that had data, and load-more stays off until the next refresh.
                            Page--;
                            refreshLayout.setEnableLoadmore(false);
                            toast("数据加载完毕");
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success code shows the server message in the empty view and as a
                    // toast, leaving beanList unchanged.
                    showEmptyView(listResult.message);
                    toast(listResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed load-more steps the page number back, as an empty page does.
                if (Page > 1) Page--;
                toast(e.getMessage());
                // The retry reloads in first-load mode with whatever Page holds at that moment.
                showNetWorkError(view -> {
                    showLoading();
                    initData(Constants.RequestMode.FRIST);
                });
            }
        });
    }


    /**
     * With goodsid "12" and Page 3 this yields act=evaluation, op=goods_ev, gid=12, p=3.
     */
    public HashMap<String, String> getPar() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "evaluation");
        hashMap.put("op", "goods_ev");
        hashMap.put("gid", goodsid);
        hashMap.put("p", Page + "");
        return hashMap;
    }

}
