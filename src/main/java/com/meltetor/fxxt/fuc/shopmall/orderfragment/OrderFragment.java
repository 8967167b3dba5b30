/*
 * Shows the user's shop orders in a tabbed, paged list and lets them act on each order. The tab
 * index picks a server status code, and getOrderPar combines it with the Page counter to build
 * each list request. A first-page reply replaces listdata and rebuilds the adapter, while a
 * load-more reply appends to listdata and only notifies the adapter. Each row shows its buttons
 * according to the order's status; they lead to a confirm dialog and a cancel or confirm request,
 * to return pages, or to a payment chosen by the order's pay type. Page and status are fields
 * shared by the refresh, tab, event and button handlers, so a handler must set Page before
 * getOrderListData reads it.
 */
package com.meltetor.fxxt.fuc.shopmall.orderfragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.eptok.android.ysepay.core.PayImp;
import com.eptok.android.ysepay.core.RequestEntity;
import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.WebActivity;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.paymethod.PaymentResultActivity;
import com.meltetor.fxxt.fuc.shopmall.entity.EvaluationEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.OrderListEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YLPayEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YSPayEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.YSWXPayEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds one list screen whose state lives in Page, status, listdata and mAdapter; every request
 * callback updates that state on return, and only the most recent setAdapter call decides what the
 * RecyclerView shows.
 */
public class OrderFragment extends BaseFragment {

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.mtablayout)
    TabLayout mtablayout;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Adapter for the order rows. It is rebuilt by setAdapter over the shared listdata, so a
     * load-more page can reach the screen just by calling notifyDataSetChanged on it.
     */
    private CommonAdapter<OrderListEntity.DataBean> mAdapter;

    /**
     * Holds the last adapter built for the evaluation list; each successful evaluation load swaps
     * in a new one.
     */
    CommonAdapter<EvaluationEntity.DataBean> evadapter;

    int scrollViewWidth = 100;
    /**
     * Entry and exit animations for the confirm dialogs built in MaterialDialogNoTitle; they are
     * made once and reused for every dialog.
     */
    BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
    BaseAnimatorSet bas_out = new FadeExit();
    /**
     * tilte and order_status are parallel arrays: tab i shows tilte[i] and sends order_status[i]
     * as the status parameter, so the first tab, 全部, sends "99". Both arrays must keep the same
     * length and order.
     */
    String[] tilte = {"全部", "待付款", "待发货", "待收货", "已完成"};
    String[] order_status = {"99", "0", "1", "2", "3"};


    /**
     * Backing list for mAdapter. It is cleared and refilled for a first page and appended to for
     * later pages, so it holds every page loaded since the last refresh.
     */
    List<OrderListEntity.DataBean> listdata = new ArrayList<>();
    /**
     * Page number sent as "p" by getOrderPar, starting at 1. Refresh, tab changes, event code 4
     * and the order buttons reset it to 1; load-more raises it, and an empty or failed load-more
     * lowers it again.
     */
    int Page = 1;

    /**
     * Builds the fragment with type stored in its arguments; baseInit uses type both as an index
     * into order_status and as the tab to select, so it must be 0 to 4.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Status code sent with each list request; baseInit overwrites this initial value from the
     * "type" argument.
     */
    String status = "99";

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_order;
    }

    /**
     * Sets up the tabs, title and list, then loads the first page once. The order of steps
     * matters: the tab is selected before the tab listener is attached, so that selection does not
     * start a second load alongside the one at the end.
     */
    @Override
    protected void baseInit() {
        super.baseInit();
        mtablayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tilte.length; i++) {
            mtablayout.addTab(mtablayout.newTab().setText(tilte[i]));
        }
        // Example: type 2 gives order_status[2], which is "1". A type outside 0 to 4 makes this
        // index throw before any view is set up.
        status = order_status[getArguments().getInt("type", 0)];
        initLoadingView(functionList);
        // Registers for MyEventTools events handled by onEventMainThread; onDestroy unregisters,
        // so the two calls must stay paired.
        EventBus.getDefault().register(this);
        metitle.setlImgClick(view -> mContext.finish());
        mtablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.yellow));
        // Selects the starting tab. No OnTabSelectedListener is attached yet, so this changes only
        // the highlighted tab, and the first load comes from the call at the end of this method.
        mtablayout.getTabAt(getArguments().getInt("type")).select();

        functionList.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh reloads page 1, and pull-up loads the next page. Both finish their
        // spinners in the request callbacks, not here.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // When status holds the evaluation text, the evaluation list is reloaded and Page
                // is left untouched; otherwise paging restarts from 1.
                if (status.equals("待评价")) {
                    getEvGoodsListData();
                } else {
                    // Page is reset before the request because getOrderPar reads it while building
                    // the parameters.
                    Page = 1;
                    getOrderListData(Constants.RequestMode.FRIST);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page is raised before the request because getOrderPar() reads it. An empty page
                // or a failed request is undone in the handlers.
                Page++;
                getOrderListData(Constants.RequestMode.LOAD_MORE);
            }
        });

        // Switching tabs changes status and reloads from page 1. Reselecting the current tab does
        // nothing.
        mtablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes order_status directly; for example, tab 3 gives status
                // "2".
                status = order_status[tab.getPosition()];

                if (status.equals("待评价")) {
                    refreshLayout.setEnableLoadmore(false);
                    getEvGoodsListData();
                } else {
                    Page = 1;
                    refreshLayout.setEnableLoadmore(true);
                    getOrderListData(Constants.RequestMode.FRIST);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Binds an adapter over the still empty listdata so that mAdapter is non-null before any
        // load-more reply calls notifyDataSetChanged on it.
        setAdapter();
        // Initial load. FRIST mode shows the loading view and allows load-more again.
        getOrderListData(Constants.RequestMode.FRIST);

    }

    /**
     * 获取待评价列表数据
     */
    final void getEvGoodsListData() {
        // Loads the evaluation list in one request with no paging, and replaces the RecyclerView's
        // adapter with one built over the reply. An empty reply shows an empty view, and a failed
        // request offers a retry that calls this method again.
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "evaluation");
        map.put("op", "list");
        postData("https://shop.example/api.php", map).execute(new JsonCallback<Result<List<EvaluationEntity.DataBean>>>() {
            @Override
            public void onSuccess(Result<List<EvaluationEntity.DataBean>> listResult, Call call, Response response) {
                // Both spinners are stopped because a refresh can start this request.
                closeView();
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (listResult.code == Constants.status.success) {
                    if (listResult.data != null && listResult.data.size() > 0) {
                        // The adapter wraps the reply list itself, not listdata, so this list is
                        // unaffected by the paged order list.
                        functionList.setAdapter(evadapter = new CommonAdapter<EvaluationEntity.DataBean>(mContext, R.layout.evaluation_group_listview, listResult.data) {
                            @Override
                            protected void convert(ViewHolder holder, EvaluationEntity.DataBean dataBean, final int position) {
                                holder.setText(R.id.order_num, "订单id:" + dataBean.orderid);
                                ImageManager.loadUrlImage(dataBean.thumb, holder.getView(R.id.goods_img));
                                holder.setText(R.id.goods_name, dataBean.title);
                                holder.setText(R.id.goods_number, "x" + dataBean.total);
                                holder.setText(R.id.goods_price, NumberUtils.formatPrice(dataBean.price));
                                // Total line: for example, a price of 12.5 with total 2 shows 2
                                // items and formatPrice(25.0).
                                holder.setText(R.id.chi_hj_txt, "共" + dataBean.total +
                                        "件商品 合计:" + NumberUtils.formatPrice(dataBean.price * dataBean.total));
                                // Opens the evaluation page for the item at this row's position,
                                // taken from the same reply list the adapter shows.
                                holder.setOnClickListener(R.id.btn_order_menu7, v -> {
                                    CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.EvaluateOrdreFragment),
                                            listResult.data.get(position));
                                });
                            }
                        });
                    } else {
                        showEmptyView("暂无数据显示");
                    }
                } else {
                    showEmptyView(listResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // The retry view repeats the evaluation request, not the order list request.
                showNetWorkError(v -> getEvGoodsListData());
            }
        });
    }

    /**
     * 获取数据
     */
    final void getOrderListData(Constants.RequestMode mode) {
        // Loads one page of orders using the current Page and status. FRIST mode replaces listdata
        // and rebuilds the adapter, and LOAD_MORE appends to it. FRIST also turns load-more back
        // on, because an earlier empty page may have turned it off.
        if (mode == Constants.RequestMode.FRIST) {
            refreshLayout.setEnableLoadmore(true);
            showLoading();
        }
        // The parameters are built now, so a Page change made before this call is the page
        // requested.
        postData("https://shop.example/api.php", getOrderPar()).execute(new JsonCallback<Result<List<OrderListEntity.DataBean>>>() {
            @Override
            public void onSuccess(Result<List<OrderListEntity.DataBean>> listResult, Call call, Response response) {
                // Both spinners are stopped whichever gesture started the request, since one
                // callback serves both modes.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                closeView();
                if (listResult.code == Constants.status.success) {
                    // FRIST replaces the whole list. An empty first page clears listdata and shows
                    // the empty view, and the setAdapter call below then binds the empty list.
                    if (mode == Constants.RequestMode.FRIST) {
                        if (listResult.data != null && listResult.data.size() > 0) {
                            listdata.clear();
                            listdata.addAll(listResult.data);
                        } else {
                            listdata.clear();
                            showEmptyView("暂无数据显示");
                        }
                    } else if (mode == Constants.RequestMode.LOAD_MORE) {
                        // A non-empty page is appended. An empty page steps Page back so it can be
                        // asked for again, and turns load-more off until the next FRIST load.
                        if (listResult.data != null && listResult.data.size() > 0) {
                            listdata.addAll(listResult.data);
                        } else {
                            Page--;
                            refreshLayout.setEnableLoadmore(false);
                            toast("数据加载完毕");
                        }
                    }
                    // A first page rebuilds the adapter over listdata; an appended page only
                    // notifies it, so the list keeps its scroll position.
                    if (mode == Constants.RequestMode.LOAD_MORE) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        setAdapter();
                    }
                } else {
                    // A non-success code leaves listdata as it was and shows the server message
                    // both as the empty view and as a toast.
                    showEmptyView(listResult.message);
                    toast(listResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed load-more steps Page back, so the next one asks for that page again.
                if (Page > 1) Page--;
                toast(e.getMessage());
                // Retry always restarts from page 1 in FRIST mode, whichever mode failed.
                showNetWorkError(v -> {
                    Page = 1;
                    getOrderListData(Constants.RequestMode.FRIST);
                });
            }
        });
    }


    /**
     * Builds the list request parameters from the current fields. Example: with Page 3 and status
     * "2" it yields act=myorder, op=list, p=3, status=2.
     */
    public HashMap<String, String> getOrderPar() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "myorder");
        hashMap.put("op", "list");
        hashMap.put("p", Page + "");
        hashMap.put("status", status);
        return hashMap;
    }

    /**
     * Creates a new row adapter over the shared listdata and installs it, which resets the scroll
     * position. Each row binds a nested horizontal goods list, a status label, and the visible
     * buttons with their click handlers.
     */
    final void setAdapter() {
        functionList.setAdapter(mAdapter = new CommonAdapter<OrderListEntity.DataBean>(mContext, R.layout.group_listview, listdata) {
            @Override
            protected void convert(ViewHolder holder, final OrderListEntity.DataBean listBean, final int position) {
                // Each order row holds its own RecyclerView of goods, set up again on every bind
                // with a horizontal layout. It is made non-focusable so that it does not take
                // focus while the outer list scrolls.
                RecyclerView rv = holder.getView(R.id.rvChildListView);
                rv.setFocusableInTouchMode(false);
                rv.setFocusable(false);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv.setLayoutManager(linearLayoutManager);

                holder.setText(R.id.order_num, "订单号:" + listBean.ordersn);
                holder.setText(R.id.chi_hj_txt, "共" + Sum(listBean.goods) +
                        "件商品 合计:" + NumberUtils.formatPrice(listBean.price));

                // A new child adapter is made per bind over this order's goods, so a recycled row
                // shows the goods of the order it is now bound to.
                CommonAdapter<OrderListEntity.DataBean.GoodsBean> cl = new CommonAdapter<OrderListEntity.DataBean.GoodsBean>(mContext, R.layout.childitem, listBean.goods) {
                    @Override
                    protected void convert(ViewHolder holder, OrderListEntity.DataBean.GoodsBean goodsBean, int position) {
                        holder.setVisible(R.id.num_show_relayout, false);

                        // The quantity area appears only when the order has exactly one item;
                        // orders with several items hide it.
                        if (listBean.goods.size() > 1) {
                            holder.setVisible(R.id.num_show_relayout, false);
                        } else {
                            holder.setVisible(R.id.num_show_relayout, true);
                        }
                        holder.setText(R.id.goods_name, goodsBean.title);
                        holder.setText(R.id.goods_number, goodsBean.total + "");
                        holder.setText(R.id.goods_price, NumberUtils.formatPrice(goodsBean.marketprice));
                        ImageManager.loadUrlImage(goodsBean.thumb, holder.getView(R.id.goods_img));
                        // Tapping any item opens the order detail page for the whole parent order,
                        // with mode 0.
                        holder.getConvertView().setOnClickListener(v ->
                                CommonNoTitleActivity.comeHere(getActivity(), new TitleEntity(FragFlag.OrderDetailsFragment), 0, listBean));
                    }
                };
                rv.setAdapter(cl);
                /**status [-5 已退货  -4 退货中  -3 换货中  -2 退款中   -1   已关闭   0 待付款   1 待发货  2 待收货  3 已完成  ]*/
                switch (listBean.status) {
                    // Status decides the label, its colour and the buttons. Menu1 and menu3 are
                    // shown only for 0, menu4 only for 2, and menu6 and menu7 only for 3; every
                    // other listed status hides all seven.
                    case 0:
                        holder.setText(R.id.pay_state_tv, "待付款");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.yellow));
                        holder.setVisible(R.id.btn_order_menu1, true);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, true);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                    case 1:
                        holder.setText(R.id.pay_state_tv, "待发货");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.item_color));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                    case 2:
                        holder.setText(R.id.pay_state_tv, "待收货");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.item_color));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, true);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                    case 3:
                        holder.setText(R.id.pay_state_tv, "已完成");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.item_color));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, true);
                        holder.setVisible(R.id.btn_order_menu7, true);
                        break;
                    case -1:
                        holder.setText(R.id.pay_state_tv, "已关闭");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.item_color));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                    case -2:
                        holder.setText(R.id.pay_state_tv, "退款中");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.yellow));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                    case -3:
                        holder.setText(R.id.pay_state_tv, "换货中");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.yellow));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                    case -4:
                        holder.setText(R.id.pay_state_tv, "退货中");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.yellow));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                    case -5:
                        holder.setText(R.id.pay_state_tv, "已退货");
                        holder.setTextColor(R.id.pay_state_tv, ContextCompat.getColor(mContext, R.color.item_color));
                        holder.setVisible(R.id.btn_order_menu1, false);
                        holder.setVisible(R.id.btn_order_menu2, false);
                        holder.setVisible(R.id.btn_order_menu3, false);
                        holder.setVisible(R.id.btn_order_menu4, false);
                        holder.setVisible(R.id.btn_order_menu5, false);
                        holder.setVisible(R.id.btn_order_menu6, false);
                        holder.setVisible(R.id.btn_order_menu7, false);
                        break;
                }

                //MyClick
                holder.setOnClickListener(R.id.btn_order_menu1, new MyBtnOrderClick(listdata.get(position)));
                // position is captured at bind time, and listdata.get(position) is the same object
                // as listBean because this adapter wraps listdata.
                holder.setOnClickListener(R.id.btn_order_menu2, new MyBtnOrderClick(listdata.get(position)));
                // Pay button. NoDoubleClick guards against repeated taps. Page is reset so that a
                // later list reload starts from page 1, and RequestPayment dismisses the progress
                // dialog right away.
                holder.setOnClickListener(R.id.btn_order_menu3, new NoDoubleClick() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        showProgressDialog();
                        Page = 1;
                        refreshLayout.setEnableLoadmore(true);
                        RequestPayment(listBean);
                    }
                });
                holder.setOnClickListener(R.id.btn_order_menu4, new MyBtnOrderClick(listdata.get(position)));
                holder.setOnClickListener(R.id.btn_order_menu5, new MyBtnOrderClick(listdata.get(position)));
                holder.setOnClickListener(R.id.btn_order_menu6, new MyBtnOrderClick(listdata.get(position)));
                holder.setOnClickListener(R.id.btn_order_menu7, new MyBtnOrderClick(listdata.get(position)));
                // Tapping the row outside the buttons opens the order detail page with mode 0.
                holder.getConvertView().setOnClickListener(v ->
                        CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.OrderDetailsFragment), 0, listdata.get(position)));
            }
        });

    }


    /**
     * 订单操作
     */
    public void OrderOperation(int status, final OrderListEntity.DataBean listBean) {
        // Sends a cancel (status 1) or confirm-receipt (status 2) request for one order. With any
        // other status no "op" is added. On success the first page is reloaded, relying on the
        // caller having reset Page to 1.
        showProgressDialog("订单操作中,请稍后...");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "myorder");
        hashMap.put("orderid", listBean.id);

        switch (status) {
            case 1:
                hashMap.put("op", "cancelsend");        //取消当前的订单
                break;
            case 2:
                hashMap.put("op", "confirm");           //确认收货
                break;
        }

        // Whatever the code, the progress dialog is dismissed and the server message shown; only a
        // success triggers the reload.
        postData("https://shop.example/api.php", hashMap).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                if (stringResult.code == Constants.status.success) {
                    toast(stringResult.message);
                    getOrderListData(Constants.RequestMode.FRIST);
                } else {
                    toast(stringResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }


    /**
     * Adds up the total of each goods entry. Example: totals 2 and 3 give 5, and an empty list
     * gives 0. A null list throws, since size() is called on it.
     */
    public int Sum(List<OrderListEntity.DataBean.GoodsBean> list) {
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum = sum + list.get(i).total;
        }
        return sum;
    }


    /**
     * Undoes the EventBus registration made in baseInit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts to events posted elsewhere in the app. Code 4 reloads the order list from page 1,
     * code 6 reloads the evaluation list, and any other code is ignored.
     */
    @Subscribe
    public void onEventMainThread(MyEventTools event) {
        switch (event.tempStatus) {
            case 4:
                Page = 1;
                getOrderListData(Constants.RequestMode.FRIST);
                break;
            case 6:
                getEvGoodsListData();
                break;
        }

    }


    /**
     * Asks for confirmation before OrderOperation. Status 1 shows the cancel question and any
     * other value shows the confirm-receipt question, and the same status is passed on when the
     * right button is pressed.
     */
    private void MaterialDialogNoTitle(final int status, final OrderListEntity.DataBean listBean) {
        final MaterialDialog dialog = new MaterialDialog(mContext);
        String msg;
        if (status == 1) {
            msg = "确认取消当前的订单?";
        } else {
            msg = "确认收货当前的订单";
        }

        dialog.isTitleShow(true)
                .title("温馨提示!")
                .content(msg)
                .btnText("取消", "确认")
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        // The left button only closes the dialog, so no request is sent.
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });

        // The dialog is closed before the request starts, and OrderOperation then shows its own
        // progress dialog.
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                dialog.dismiss();
                OrderOperation(status, listBean);
            }
        });
    }


    /**
     * Click handler bound to one order, which sends the click to an action by the clicked view's
     * id. Menu1 and menu4 reset Page and open a confirm dialog with 1 or 2. Menu5, menu6 and menu7
     * open the return page with modes 1, 2 and 3.
     */
    class MyBtnOrderClick implements View.OnClickListener {
        OrderListEntity.DataBean listBean;

        public MyBtnOrderClick(OrderListEntity.DataBean listBean) {
            this.listBean = listBean;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_order_menu1:
                    // Page and load-more are reset here, before the dialog, because the reload
                    // after a successful operation runs in FRIST mode and reads Page.
                    Page = 1;
                    refreshLayout.setEnableLoadmore(true);
                    MaterialDialogNoTitle(1, listBean);
                    break;
                case R.id.btn_order_menu4:
                    Page = 1;
                    refreshLayout.setEnableLoadmore(true);
                    MaterialDialogNoTitle(2, listBean);
                    break;
                case R.id.btn_order_menu5:
                    CommonNoTitleActivity.comeHere(getActivity(), new TitleEntity(FragFlag.ReturnedGoodsFragment), 1, listBean);
                    break;
                case R.id.btn_order_menu6:
                    CommonNoTitleActivity.comeHere(getActivity(), new TitleEntity(FragFlag.ReturnedGoodsFragment), 2, listBean);
                    break;
                case R.id.btn_order_menu7:
                    CommonNoTitleActivity.comeHere(getActivity(), new TitleEntity(FragFlag.ReturnedGoodsFragment), 3, listBean);
                    break;
            }
        }
    }


    /**
     * 请求支付
     */
    final void RequestPayment(OrderListEntity.DataBean listBean) {
        // Chooses a payment path from the order's paytypecode. Any code not listed does nothing
        // beyond dismissing the progress dialog shown by the pay button, and a null code throws,
        // because a String switch dereferences its value.
        dismissProgressDialog();

        switch (listBean.paytypecode) {
            case "gold":
            case "credit":
                BalancePayment(listBean);
                break;
            case "alipay":
                ZFB_Pay(listBean);
                break;
            case "weixin":
                // The WeChat path runs only if the app is installed and supports the API;
                // otherwise a toast is shown and no request is sent.
                if (isWxAppInstalledAndSupported()) {
                    WX_Pay(listBean);
                } else {
                    toast("微信版本低或者未安装");
                }
                break;
            case "yinlian":
                YL_Pay(listBean);
                break;
        }
    }

    /**
     * Asks the server to pay the order, then passes the tn field of the reply to
     * UPPayAssistEx.startPay. The result code is not checked before data is read.
     */
    private void YL_Pay(final OrderListEntity.DataBean listBean) {
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", listBean.id);
        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<YLPayEntity>>() {
            @Override
            public void onSuccess(Result<YLPayEntity> result, Call call, Response response) {
                UPPayAssistEx.startPay(mContext, null, null, result.data.tn, "00");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
            }
        });
    }

    /**
     * 微信支付
     */
    private void WX_Pay(OrderListEntity.DataBean listBean) {
        // Asks the server to pay the order and passes the reply data to yswxPay; only success is
        // overridden, so errors go to JsonCallback's default handling.
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", listBean.id);

        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<YSWXPayEntity>>() {
            @Override
            public void onSuccess(Result<YSWXPayEntity> result, Call call, Response response) {
                yswxPay(result.data);
            }
        });
    }

    /**
     * 微信支付 外部帮支付平台集成微信
     */
    private void yswxPay(YSWXPayEntity data) {
        // A reply code other than "10000" shows msg followed by sub_msg in full-width parentheses,
        // for example "A（B）", and stops. Otherwise the pay info, trade number and outer trade
        // number are passed to PayImp.pay on the "wx" channel.
        if (!data.ysepay_online_sdkpay_response.code.equals("10000")) {
            msgDialog(data.ysepay_online_sdkpay_response.msg + "（" +
                    data.ysepay_online_sdkpay_response.sub_msg + "）");
            return;
        }
        RequestEntity requestEntity = new RequestEntity.Builder()
                .setChannel("wx")
                .setPayInfo(data.ysepay_online_sdkpay_response.pay_info)
                .setTradeNo(data.ysepay_online_sdkpay_response.trade_no)
                .setOutTradeNo(data.ysepay_online_sdkpay_response.out_trade_no)
                .build();
        PayImp.pay(mContext, requestEntity);
    }

    /**
     * 支付宝支付
     */
    private void ZFB_Pay(final OrderListEntity.DataBean dataBean) {
        // Asks the server to pay the order and opens WebActivity with the url field of the reply
        // under the key "url".
        Map<String, String> params = new HashMap<>();
        params.put("act", "pay");
        params.put("orderid", dataBean.id);

        postData("https://shop.example/api.php", params).execute(new JsonCallback<Result<YSPayEntity>>() {
            @Override
            public void onSuccess(Result<YSPayEntity> result, Call call, Response response) {
                Bundle bundle = new Bundle();
                bundle.putString("url", result.data.url);
                openActivity(WebActivity.class, bundle);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
            }
        });
    }

    /**
     * 余额支付
     */
    private void BalancePayment(OrderListEntity.DataBean dataBean) {
        // Asks the server to pay the order from balance. Every outcome opens the result page:
        // "true" on a success code, and "false" on a failure code or an error, the last two also
        // showing a toast.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "pay");
        hashMap.put("orderid", dataBean.id);

        postData("https://shop.example/api.php", hashMap).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                if (stringResult.code == Constants.status.success) {
                    starAct("true", stringResult.message);
                } else {
                    toast(stringResult.message);
                    starAct("false", stringResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                starAct("false", e.getMessage());
            }
        });
    }


    /**
     * Opens PaymentResultActivity. The payment name is always 余额, resultStatus is the string
     * "true" or "false" rather than a boolean, and message carries the server or exception text.
     */
    public void starAct(String onsucc, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("payname", "余额");
        bundle.putString("resultStatus", onsucc);
        bundle.putString("message", message);
        openActivity(PaymentResultActivity.class, bundle);
    }

    /**
     * 微信可用判断
     */
    private boolean isWxAppInstalledAndSupported() {
        // Creates the WeChat API handle, registers the app id on it, and returns true only when
        // WeChat is both installed and reports API support.
        boolean isSuccess = false;
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        if (msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI()) {
            isSuccess = true;
        }
        return isSuccess;
    }
}
