/*
 * Hosts a two-tab pager for one goods item, a goods tab and a details tab, plus a back button that
 * finishes the hosting activity. newInstance puts the goods id and optional max and isjf values in
 * the arguments. onCreate reads the id, and baseInit records the activity in the static instance
 * field before initTabView builds both child fragments from those values. The tab layout is tied
 * to the pager, so tab selection and swiping stay in step.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.fuc.shopmall.adapter.GoodsFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsFragment extends BaseFragment {
    @BindView(R.id.mtablayout)
    TabLayout mtablayout;
    @BindView(R.id.iv_good_detai_back)
    ImageView ivGoodDetaiBack;
    @BindView(R.id.ll_good_detail)
    RelativeLayout llGoodDetail;
    @BindView(R.id.mviewpager)
    ViewPager mviewpager;
    String goodsid;
    List<Fragment> layoutView;
    GoodsFragmentAdapter fragmentAdapter;
    private String[] tabTitle = {"商品","详情"};
    /**
     * Set to the hosting activity in baseInit. Because it is static, every instance shares it and
     * it holds whichever activity was set last, until that activity's fragment is destroyed.
     */
    public static Activity instance = null;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_goodsdetails;
    }

    /**
     * Leaves max and isjf out of the arguments, so initTabView falls back to 9999 and 0.
     */
    public static GoodsDetailsFragment newInstance(String goodsid) {
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodsid);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static GoodsDetailsFragment newInstance(String goodsid,int max,int isjf) {
        GoodsDetailsFragment fragment = new GoodsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("goodsid", goodsid);
        bundle.putInt("max", max);
        bundle.putInt("isjf", isjf);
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
    protected void baseInit() {
        super.baseInit();
        instance = mContext;

        ivGoodDetaiBack.setOnClickListener(view -> mContext.finish());

        initTabView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == mContext) instance = null;
    }

    private void initTabView() {
        mviewpager.removeAllViews();
        layoutView = new ArrayList<>();
        if (layoutView.size() > 0){
            layoutView.clear();
        }
        // The add order sets the tab order: index 0 is the goods page and index 1 the details
        // page, matching tabTitle.
        layoutView.add(GoodsFragment.newInstance(goodsid,getArguments().getInt("max",9999),getArguments().getInt("isjf",0)));
        layoutView.add(DetailsFragment.newInstance(goodsid));

        // The child fragment manager makes the two pages belong to this fragment, so they go away
        // with it.
        fragmentAdapter = new GoodsFragmentAdapter(getChildFragmentManager(), layoutView, tabTitle);

        mviewpager.setAdapter(fragmentAdapter);

        // Links tab taps and page swipes in both directions.
        mtablayout.setupWithViewPager(mviewpager);

        mtablayout.setTabsFromPagerAdapter(fragmentAdapter);

        mviewpager.setCurrentItem(0);

        fragmentAdapter.notifyDataSetChanged();

    }
}
