/*
 * Shows goods in a two-column grid, loaded page by page from a mall API and sorted by one of four
 * buttons, each of which flips between ascending and descending. newInstance stores the arguments
 * and onCreate reads them back. baseInit wires up the grid, pull-to-refresh and load-more, then
 * posts a click on the first sort button, so the first load runs onClick, then SortionImgStatus,
 * then getGoodsListData. The shared fields Page, sort and sorttype feed goodspar, which rebuilds
 * the request map on each call. The callback replaces or appends to beanList, which the adapter
 * renders in place.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.GoodsListDataentity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 列表页面
 */

public class GoodsListFragment  extends BaseFragment {
    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.tv_global)
    TextView tvGlobal;
    @BindView(R.id.img_global)
    ImageView imgGlobal;
    @BindView(R.id.btn_global)
    RelativeLayout btnGlobal;
    @BindView(R.id.tv_salse_volume)
    TextView tvSalseVolume;
    @BindView(R.id.img_tv_salse)
    ImageView imgTvSalse;
    @BindView(R.id.btn_salse_volume)
    RelativeLayout btnSalseVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_price)
    ImageView imgPrice;
    @BindView(R.id.btn_price)
    RelativeLayout btnPrice;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.img_filter)
    ImageView imgFilter;
    @BindView(R.id.btn_filter)
    RelativeLayout btnFilter;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Each flag holds its button's next direction: true means the next click sets ascending and
     * flips the flag to false, and false means the next click sets descending. The four flags are
     * independent, so switching buttons keeps each button's last direction.
     */
    private boolean iSfirs = true;
    private boolean iSsecond = true;
    private boolean iSthird = true;
    private boolean iSFour = true;
    //参数
    String categoryid, fcid;
    /**
     * One value is shared by all four buttons; goodspar sends it under the key "sortb" plus
     * sorttype, so only the active type's direction goes out.
     */
    private String sort = "asc";        // "asc":升序，"desc":降序
    private int sorttype = 1;         //1:综合,2:销量,3:价格,0:筛选
    /**
     * Holds the host activity while this fragment is alive; onDestroy clears it only if it still
     * points at this fragment's activity, so a value set by a newer fragment is left alone.
     */
    public static Activity instance = null;

    /**
     * SEARCH makes goodspar send categoryid as a keyword instead of as a category.
     */
    Constants.RequestMode mode;
    CommonAdapter<GoodsListDataentity.DataBean> commonAdapter;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_goodslist;
    }

    //创建页面请勿修改
    public static GoodsListFragment newInstance(boolean ischild,String fcid, String categoryid, Constants.RequestMode mode) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryid", categoryid);
        bundle.putString("fcid", fcid);
        bundle.putBoolean("ischild", ischild);
        bundle.putSerializable("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryid = getArguments().getString("categoryid");
            // The "" default means fcid is never null, even when the key is absent, so fcid.equals
            // in convert can be called safely.
            fcid = getArguments().getString("fcid","");
            mode =(Constants.RequestMode) getArguments().getSerializable("mode");
        }
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        instance=mContext;
        metitle.setlImgClick(view -> mContext.finish());
        functionList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adds 10 px of spacing around every grid cell; see SpaceItemDecoration for which sides
        // get it.
        functionList.addItemDecoration(new SpaceItemDecoration(10));
        initLoadingView(functionList);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh starts again from page 1 in FRIST mode, so the callback replaces
                // the list instead of appending to it.
                Page = 1;
                getGoodsListData(Constants.RequestMode.FRIST);
            }
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page goes up before the request is sent; the callback steps it back when the
                // page comes back empty or the request fails.
                Page++;
                getGoodsListData(Constants.RequestMode.LOAD_MORE);
            }
        });
        initSetAdapter();
        //默认选中
        btnGlobal.post(new Runnable() {
            @Override
            public void run() {
                btnGlobal.performClick();  // 自动模拟点击一下
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == mContext) instance = null;
    }

    private void initSetAdapter() {
        // The adapter wraps beanList itself rather than a copy, so the in-place clear and addAll
        // in the callback show up after notifyDataSetChanged.
        functionList.setAdapter(commonAdapter = new CommonAdapter<GoodsListDataentity.DataBean>(mContext, R.layout.item_main_shop_recomment, beanList) {
            @Override
            protected void convert(ViewHolder holder, GoodsListDataentity.DataBean dataBean, int position) {
                ImageManager.loadUrlImage(dataBean.thumb, holder.getView(R.id.goods_img));
                // When the category or fcid is "4", marketprice is formatted as an integral value
                // instead of as a price.
                if (categoryid.equals("4")||fcid.equals("4")) {
                    holder.setText(R.id.price_rs, NumberUtils.formatIntegral(dataBean.marketprice));
                }else {
                    holder.setText(R.id.price_rs, NumberUtils.formatPrice(dataBean.marketprice));
                }
                holder.setText(R.id.name_rs, dataBean.title);
                TextView textView = holder.getView(R.id.original_price);
                // Draws the original price with a strike-through line under the current
                // marketprice.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView.setText(NumberUtils.formatPrice(dataBean.productprice));
                // throttleFirst passes on only the first click in each 2-second window, so rapid
                // taps open the detail page once.
                RxView.clicks(holder.getConvertView()).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                    // Categories 1, 3 and 6 pass an extra 1 before the id, and category or fcid
                    // "4" passes the 1 before the TitleEntity. Every other category passes just
                    // the id. The position captured at bind time picks the item from beanList.
                    if (categoryid.equals("1")||categoryid.equals("3")||categoryid.equals("6")) {
                        CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsDetailsFragment), 1, beanList.get(position).id);
                    }else if (categoryid.equals("4")||fcid.equals("4")) {
                        CommonNoTitleActivity.comeHere(mContext, 1, new TitleEntity(FragFlag.GoodsDetailsFragment), beanList.get(position).id);
                    } else {
                        CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsDetailsFragment), beanList.get(position).id);
                    }
                });
            }
        });
        // beanList is still empty here; real rows appear once the first load fills it.
        commonAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_global, R.id.btn_salse_volume, R.id.btn_price, R.id.btn_filter})
    public void onClick(View view) {
        // Each case flips only its own flag and icon and sets sort, then sets sorttype.
        // SortionImgStatus then resets the other buttons and reloads. For example, a first click
        // on price gives ascending with the up icon, and a second click gives descending with the
        // down icon.
        switch (view.getId()) {
            case R.id.btn_global://综合
                if (iSfirs) {
                    iSfirs = false;//被点击 变升序
                    imgGlobal.setImageResource(R.mipmap.sort_button_price_up);
                    sort = "asc";
                } else {
                    iSfirs = true;
                    imgGlobal.setImageResource(R.mipmap.sort_button_price_down);
                    sort = "desc";
                }
                sorttype = 1;
                SortionImgStatus(sorttype);
                break;
            case R.id.btn_salse_volume://销量
                if (iSsecond) {
                    iSsecond = false;//被点击 变升序
                    imgTvSalse.setImageResource(R.mipmap.sort_button_price_up);
                    sort = "asc";
                } else {
                    iSsecond = true;//被点击 变降序
                    imgTvSalse.setImageResource(R.mipmap.sort_button_price_down);
                    sort = "desc";
                }
                sorttype = 2;
                SortionImgStatus(sorttype);
                break;
            case R.id.btn_price://价格
                if (iSthird) {
                    iSthird = false;//被点击 变升序
                    imgPrice.setImageResource(R.mipmap.sort_button_price_up);
                    sort = "asc";
                } else {
                    iSthird = true;//被点击 变降序
                    imgPrice.setImageResource(R.mipmap.sort_button_price_down);
                    sort = "desc";
                }
                sorttype = 3;
                SortionImgStatus(sorttype);
                break;
            case R.id.btn_filter://筛选
                if (iSFour) {
                    iSFour = false;//被点击 变升序
                    imgFilter.setImageResource(R.mipmap.sort_button_price_up);
                    sort = "asc";
                } else {
                    iSFour = true;//被点击 变降序
                    imgFilter.setImageResource(R.mipmap.sort_button_price_down);
                    sort = "desc";
                }
                sorttype = 0;
                SortionImgStatus(sorttype);
                break;
        }
    }

    //设置字字体排序图片显示  设置文本的颜色显示
    /**
     * @param i
     * i=0//筛选
     * i=1//综合
     * i=2//销量
     * i=3//价格
     */
    private void SortionImgStatus(int i) {
        // Resets the other three icons to neutral and colours the chosen label red and the rest
        // black. The chosen button's own icon is left as onClick set it. Every call ends in a
        // fresh page-1 load.
        switch (i) {
            case 0: //筛选
                imgGlobal.setImageResource(R.mipmap.sort_button_price);
                imgTvSalse.setImageResource(R.mipmap.sort_button_price);
                imgPrice.setImageResource(R.mipmap.sort_button_price);
                tvGlobal.setTextColor(getResources().getColor(R.color.black));
                tvSalseVolume.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                tvFilter.setTextColor(getResources().getColor(R.color.red));
                break;
            case 1: //综合
                imgTvSalse.setImageResource(R.mipmap.sort_button_price);
                imgPrice.setImageResource(R.mipmap.sort_button_price);
                imgFilter.setImageResource(R.mipmap.sort_button_price);
                tvGlobal.setTextColor(getResources().getColor(R.color.red));
                tvSalseVolume.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                tvFilter.setTextColor(getResources().getColor(R.color.black));
                break;
            case 2: //销量
                imgGlobal.setImageResource(R.mipmap.sort_button_price);
                imgPrice.setImageResource(R.mipmap.sort_button_price);
                imgFilter.setImageResource(R.mipmap.sort_button_price);
                tvGlobal.setTextColor(getResources().getColor(R.color.black));
                tvSalseVolume.setTextColor(getResources().getColor(R.color.red));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                tvFilter.setTextColor(getResources().getColor(R.color.black));
                break;
            case 3: //价格
                imgGlobal.setImageResource(R.mipmap.sort_button_price);
                imgTvSalse.setImageResource(R.mipmap.sort_button_price);
                imgFilter.setImageResource(R.mipmap.sort_button_price);
                tvGlobal.setTextColor(getResources().getColor(R.color.black));
                tvSalseVolume.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.red));
                tvFilter.setTextColor(getResources().getColor(R.color.black));
                break;
        }
        // A sort change always restarts from page 1, so earlier pages fetched under the old order
        // are replaced, not appended.
        Page = 1;
        getGoodsListData(Constants.RequestMode.FRIST);
    }


    /**
     * 1-based page number, sent as "p" and shared by refresh, load-more and sort changes.
     */
    int Page = 1;
    /**
     * Backing list for the adapter; the callback only clears it on a non-empty first page.
     */
    List<GoodsListDataentity.DataBean> beanList = new ArrayList<>();

    final void getGoodsListData(final Constants.RequestMode mode) {
        // Only first-page loads show the loading view and turn load-more back on, since load-more
        // may have been turned off when an earlier list ran out of pages.
        if (mode == Constants.RequestMode.FRIST) {
            refreshLayout.setEnableLoadmore(true);
            showLoading();
        }
        postData("http://mall.example/api.php", goodspar()).execute(new JsonCallback<Result<List<GoodsListDataentity.DataBean>>>() {
            @Override
            public void onSuccess(Result<List<GoodsListDataentity.DataBean>> listResult, Call call, Response response) {
                // The view bindings set refreshLayout to null on unbind, so a response that
                // arrives after the view is gone skips these calls.
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                closeView();
                if (listResult.code == Constants.status.success) {
                    if (mode == Constants.RequestMode.FRIST) {
                        // A non-empty first page replaces the whole list; an empty one shows the
                        // empty-state message instead.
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
                            // An empty extra page means the end was reached. Page goes back to the
                            // last page that had data, and load-more stays off until the next
                            // FRIST load turns it on again.
                            Page--;
                            refreshLayout.setEnableLoadmore(false);
                            toast("数据加载完毕");
                        }
                    }
                    commonAdapter.notifyDataSetChanged();
                } else {
                    // For a non-success code, the server message is shown both as the empty view
                    // and as a toast, and beanList is left unchanged.
                    showEmptyView(listResult.message);
                    toast(listResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (refreshLayout != null) {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
                // A failed load-more steps Page back, so the next one asks for that page again.
                if (Page > 1) Page--;
                toast(e.getMessage());
                // Retry always restarts from page 1 in FRIST mode, whatever mode failed.
                showNetWorkError(view -> {
                    Page =1;
                    getGoodsListData(Constants.RequestMode.FRIST);
                });
            }
        });
    }

    /**
     * Builds the request from the current state. For example, with sorttype 3, sort "desc", Page
     * 2, not a child, not a search and categoryid "5", the map is act=goodlist, pcate=5, sort=3,
     * sortb3=desc, p=2.
     */
    public Map<String, String> goodspar() {
        Map<String, String> map = new HashMap<>();
        map.put("act", "goodlist");
        if (mode == Constants.RequestMode.SEARCH) {
            map.put("keyword", categoryid);
        } else {
            // Needs the arguments set through newInstance. A child category is sent as ccate and a
            // top-level one as pcate.
            if (getArguments().getBoolean("ischild")) {
                map.put("ccate", categoryid);
            } else {
                map.put("pcate", categoryid);
            }
        }
        map.put("sort", sorttype + "");
        map.put("sortb" + sorttype, sort);
        map.put("p", Page + "");
        return map;
    }

    /**
     * Every item gets space on its left, right and bottom. Every item except adapter position 0
     * also gets space on top, so the first cell sits flush with the top of the list.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
        }
    }
}
