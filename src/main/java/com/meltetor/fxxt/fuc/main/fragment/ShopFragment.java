/*
 * Builds the shop home screen as a RecyclerView of mixed rows. baseInit sets up the refresh
 * layout, then the list and adapter, and then posts act=index. The success callback rebuilds
 * mDatas in place: an optional banner row comes first, then one row per category, each a
 * ShopCustomEntity whose type and fields the four registered delegates use to choose a row layout.
 * Scrolling fades the search bar and fake status bar from transparent to opaque. Pulling down
 * hides the search bar, and refreshing shows it again and reloads. Clicks on search or the cart
 * image open other screens.
 */
package com.meltetor.fxxt.fuc.main.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.main.act.PublicListAct;
import com.meltetor.fxxt.fuc.main.adapter.ShopBannerAdapter;
import com.meltetor.fxxt.fuc.main.adapter.ShopBottomAdapter;
import com.meltetor.fxxt.fuc.main.adapter.ShopJFDHAdapter;
import com.meltetor.fxxt.fuc.main.adapter.ShopRecommentAdapter;
import com.meltetor.fxxt.fuc.main.entity.ShopCustomEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.ShopIndexDataEnt;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import okhttp3.Call;
import okhttp3.Response;

import java.util.concurrent.TimeUnit;

public class ShopFragment extends BaseFragment {

    @BindView(R.id.search_txt)
    TextView mSearchTxt;
    @BindView(R.id.search_ll)
    LinearLayout mSearchLl;
    @BindView(R.id.car_img)
    ImageView mCarImg;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.fake_status_bar)
    View mFakeStatusBar;
    /**
     * These are running scroll offsets summed from onScrolled deltas; pull-to-refresh sets them
     * back to 0.
     */
    int mDistanceY, mDistanceX;

    /**
     * Holds the rows shown by mAdapter. The adapter is built over this same list, so it is cleared
     * and filled in place rather than replaced.
     */
    private List<ShopCustomEntity> mDatas = new ArrayList<>();
    private MultiItemTypeAdapter mAdapter;
    int pageNo = 1;

    public static ShopFragment newInstance() {
        ShopFragment fragment = new ShopFragment();
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shop;
    }

    /**
     * Search opens the category list screen in CommonNoTitleActivity, and the cart image opens
     * PublicListAct.
     */
    @OnClick({R.id.search_txt, R.id.car_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_txt:
                CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.ListCategoryFragment));
                break;
            case R.id.car_img:
                openActivity(PublicListAct.class);
                break;
        }
    }

    @Override
    protected void baseInit() {
        // initRv creates mAdapter before initData runs, because the request's callback uses it.
        initRefreshLayout();
        initRv();
        initData();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                // Zeroing the offsets restarts the header fade from transparent, and the search
                // bar hidden during the pull is shown again.
                mDistanceY = 0;
                mDistanceX = 0;
                mSearchLl.setVisibility(View.VISIBLE);

                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more only closes its indicator after a 2-second timer on the main thread
                // and resets pageNo; no data is requested here.
                Observable.timer(2, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mRefreshLayout.finishLoadmore();
                            }
                        });

                pageNo = 1;

            }

            @Override
            public void onPullingDown(TwinklingRefreshLayout refreshLayout, float fraction) {
                //下拉的时候隐藏搜索框
                mSearchLl.setVisibility(View.GONE);

            }

            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                Log.e(TAG, "onPullDownReleasing: " + fraction);

                // A fraction below 1 is a release short of a full pull, so the search bar is
                // restored here; on a full pull, onRefresh restores it.
                if (fraction < 1) {
                    mSearchLl.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    private void initRv() {
        mRv.requestFocus();
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistanceY += dy;
                mDistanceX += dx;
                // The fade distance is the bottom edge of the fake status bar, in pixels.
                int toolbarHeight = mFakeStatusBar.getBottom();
                // Alpha follows the scroll: 0 at or above the top, rising linearly up to the fade
                // distance, then fully opaque. For example, with toolbarHeight 100 and mDistanceY
                // 50, scale is 0.5 and alpha is 127.5, cast to 127.
                if (mDistanceY <= 0) {
                    mSearchLl.setBackgroundColor(Color.argb(0, 92, 158, 255));
                    mFakeStatusBar.setBackgroundColor(Color.argb(0, 92, 158, 255));
                } else if (mDistanceY > 0 && mDistanceY <= toolbarHeight) {
                    float scale = (float) mDistanceY / toolbarHeight;
                    float alpha = (255 * scale);
                    mSearchLl.setBackgroundColor(Color.argb((int) alpha, 92, 158, 255));
                    mFakeStatusBar.setBackgroundColor(Color.argb((int) alpha, 92, 158, 255));
                } else {
                    mSearchLl.setBackgroundColor(Color.argb(255, 92, 158, 255));
                    mFakeStatusBar.setBackgroundColor(Color.argb(255, 92, 158, 255));
                }
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built over mDatas, so later clear and add calls on that list appear after
        // notifyDataSetChanged.
        mAdapter = new MultiItemTypeAdapter(mContext, mDatas);
        // MultiItemTypeAdapter picks one of these four delegates for each ShopCustomEntity to
        // decide which row layout it gets.
        mAdapter.addItemViewDelegate(new ShopBannerAdapter(mContext));
        mAdapter.addItemViewDelegate(new ShopRecommentAdapter(mContext));
        mAdapter.addItemViewDelegate(new ShopBottomAdapter(mContext));
        mAdapter.addItemViewDelegate(new ShopJFDHAdapter(mContext));
        mRv.setAdapter(mAdapter);

    }

    final void initData(){
        Map<String,String> params = new HashMap<>();
        params.put("act","index");
        // Posts act=index; on success the list is rebuilt from scratch with an optional banner row
        // first and then the category rows.
        postData("http://shop.example/api.php",params).execute(new JsonCallback<Result<ShopIndexDataEnt.DataBean>>() {
            @Override
            public void onSuccess(Result<ShopIndexDataEnt.DataBean> result, Call call, Response response) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefreshing();
                }
                if (result.code == Constants.status.success) {
                        // Clearing and notifying before adding drops rows left from an earlier
                        // load, so a refresh does not duplicate them.
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                        //首页轮播图
                        ShopCustomEntity beanFist = new ShopCustomEntity();
                        // The type 0 banner row is added only when the adv list is non-null and
                        // non-empty, so the list may begin directly with categories.
                        if(result.data.getAdv() != null && result.data.getAdv().size() >0){
                            beanFist.type = 0;
                            beanFist.mAdvBeanList = result.data.getAdv();
                            mDatas.add(beanFist);
                            mAdapter.notifyDataSetChanged();
                        }

                    if(result.data.getList() != null && result.data.getList().size() >0){
                        // Each category becomes a type 1 row carrying its name, id and item list,
                        // in the order the server returned them.
                        for(ShopIndexDataEnt.DataBean.ListBeanX shopdata:result.data.getList()){
                            ShopCustomEntity bean = new ShopCustomEntity();
                            bean.mListBeanXes = shopdata.getList();
                            bean.title = shopdata.getName();
                            bean.id = shopdata.getId();
                            bean.type = 1;
                            mDatas.add(bean);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    toast(result.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the existing rows stay as they are; only the spinner stops and the
                // error message is shown.
                mRefreshLayout.finishRefreshing();
                toast(e.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
        }
    }

    private void setStatusBar() {
    }
}
