/*
 * Shows the user's account balance together with a paged list of balance records, loaded from the
 * shop API. baseInit sets up the list and pull-to-refresh, then starts two independent requests:
 * initData fetches a records page ("act"="rechargegold") and initUserData fetches the balance
 * ("act"="member_info"). The shared Page counter feeds getPar. Refresh resets Page to 1, and
 * load-more raises it before requesting. The request callbacks adjust Page back when a page turns
 * out empty or fails. Every records response is merged into listdata, the list the adapter
 * displays.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.meltetor.fxxt.fuc.user.entity.AccountBalanceEntity;
import com.meltetor.fxxt.fuc.user.entity.UserInfoEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AccountBalanceFragment extends BaseFragment {


    @BindView(R.id.img_money)
    ImageView mImgMoney;
    @BindView(R.id.user_money_tv)
    TextView mUserMoneyTv;
    @BindView(R.id.recharge_btn)
    Button mRechargeBtn;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.metitle)
    MeTitle mMetitle;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Created once in setAdapter; initData only calls notifyDataSetChanged on it, so it must exist
     * before the first response arrives.
     */
    CommonAdapter<AccountBalanceEntity.DataBean> adapter;
    /**
     * Page number sent as "p" by getPar. It starts at 1, refresh resets it, load-more raises it,
     * and an empty or failed load-more lowers it again.
     */
    int Page = 1;


    /**
     * The same list instance is handed to the adapter, so it is only changed in place
     * (clear/addAll) and never reassigned.
     */
    List<AccountBalanceEntity.DataBean> listdata = new ArrayList<>();

    public AccountBalanceFragment() {
        // Required empty public constructor
    }

    public static AccountBalanceFragment newInstance() {
        return new AccountBalanceFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_accountbalance;
    }

    @Override
    protected void baseInit() {
        // initView runs first so the layout manager, refresh listener and adapter are in place
        // before any request can complete.
        super.baseInit();
        initView();
        initLoadingView(functionList);
        showLoading();
        initData(Constants.RequestMode.FRIST);
        initUserData();
    }

    private void initView() {


        functionList.setLayoutManager(new LinearLayoutManager(mContext));
        // Refresh and load-more both go through initData; only the mode and the Page value differ.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                Page = 1;
                // Load-more may have been switched off when a page came back empty; a fresh
                // refresh turns it back on.
                refreshLayout.setEnableLoadmore(true);
                initData(Constants.RequestMode.FRIST);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page is raised before the request because getPar reads it when the request is
                // built. For example, Page 2 becomes 3 and "p"="3" is posted.
                Page++;
                initData(Constants.RequestMode.LOAD_MORE);
            }
        });

        setAdapter();
    }

    private void setAdapter() {


        // Each row shows the remark, the signed fee and the creation time, using layout
        // item_capitalrecord.
        functionList.setAdapter(adapter = new CommonAdapter<AccountBalanceEntity.DataBean>(mContext, R.layout.item_capitalrecord, listdata) {
            @Override
            protected void convert(ViewHolder holder, AccountBalanceEntity.DataBean dataBean, int position) {
                holder.setText(R.id.desc, dataBean.getRemark());
                // Only type "addgold" counts as income. A fee of 50 shows "+50" for addgold and
                // "-50" for any other type.
                if (dataBean.getType().equals("addgold")) {
                    holder.setText(R.id.pay_money_txt, "+" + dataBean.getFee());
                } else {
                    holder.setText(R.id.pay_money_txt, "-" + dataBean.getFee());
                }
                // createtime is formatted through DateUtil.formatMills1000 with the pattern
                // yyyy-MM-dd HH:mm.
                holder.setText(R.id.date_txt, DateUtil.formatMills1000(dataBean.getCreatetime(), "yyyy-MM-dd HH:mm"));
            }
        });

        adapter.notifyDataSetChanged();
    }

    /**
     * mode decides the merge: FRIST replaces the list, and LOAD_MORE appends to it.
     */
    final void initData(final Constants.RequestMode mode) {
        postData("http://shop.example/api.php", getPar())

                .execute(new JsonCallback<Result<List<AccountBalanceEntity.DataBean>>>() {
                    @Override
                    public void onSuccess(Result<List<AccountBalanceEntity.DataBean>> listResult, Call call, Response response) {

                        // Both spinners are stopped whatever the mode, since the same callback
                        // serves refresh and load-more.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        closeView();

                        if (listResult.code == Constants.status.success) {
                            if (mode == Constants.RequestMode.FRIST) {
                                if (listResult.data != null && listResult.data.size() > 0) {
                                    // A non-empty first page replaces the current rows entirely.
                                    listdata.clear();
                                    listdata.addAll(listResult.data);
                                } else {
                                    showEmptyView("暂无数据显示");
                                }
                            } else if (mode == Constants.RequestMode.LOAD_MORE) {
                                if (listResult.data != null && listResult.data.size() > 0) {
                                    listdata.addAll(listResult.data);
                                } else {
                                    // An empty page means there is nothing further. Page is set
                                    // back to the last page that had rows, so with Page 4
                                    // returning nothing it becomes 3, and load-more is disabled.
                                    Page--;
                                    refreshLayout.setEnableLoadmore(false);
                                    toast("数据加载完毕");
                                }

                            }
                            // Runs for every successful code, so the list redraws after both
                            // replacement and append.
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-success code shows the server message both in the empty view
                            // and as a toast.
                            showEmptyView(listResult.message);
                            toast(listResult.message);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // Undoes the increment from a failed load-more, but never goes below 1.
                        if (Page > 1) Page--;

                        toast(e.getMessage());
                        // The retry handler restarts from page 1 as a full first load.
                        showNetWorkError((v) -> {
                            Page = 1;
                            showLoading();
                            initData(Constants.RequestMode.FRIST);

                        });
                    }
                });
    }

    /**
     * Builds the records request. "p" carries the current Page as a string, e.g. Page 3 gives "3".
     */
    public HashMap<String, String> getPar() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "rechargegold");

        map.put("p", "" + Page);
        return map;

    }

    /**
     * Fetches the member info separately from the records list; its failures only produce a toast
     * and do not touch the list views.
     */
    private void initUserData() {


        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "member_info");
        hashMap.put("op", "display");

        postData("http://shop.example/api.php", hashMap)
                .execute(new JsonCallback<Result<UserInfoEntity.DataBean>>() {
                    @Override
                    public void onSuccess(Result<UserInfoEntity.DataBean> result, Call call, Response response) {

                        if (result.code == Constants.status.success) {
                            // The balance is shown from the gold field of the returned member
                            // data, e.g. gold 12.5 gives "余额：12.5元".
                            mUserMoneyTv.setText("余额：" + result.data.gold + "元");
                        } else {
                            toast(result.message);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        toast(e.getMessage());
                    }
                });


    }
}
