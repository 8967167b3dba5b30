/*
 * Shows a fixed list of three product-category labels in a RecyclerView inside a pull-to-refresh
 * layout. Refresh and load-more both rebuild the same three entries locally and end both
 * indicators. Tapping an entry opens CommonNoTitleActivity with a GoodsListFragment and a category
 * string chosen by the row's position.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.databinding.ActCpsBinding;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CPAct extends BBActivity<ActCpsBinding> {


    private int page = 1;
    private CommonAdapter<String> mAdapter;
    private List<String> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_cps;
    }

    @Override
    protected void initView() {
        initLoadingView(mBinding.trl);
        mBinding.trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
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
        // The adapter holds mList itself, so getData updates rows by mutating that list in place
        // and notifying.
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<String>(this, R.layout.item_listcategory, mList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.cate_name_title, item);
                holder.getConvertView().setOnClickListener(new NoDoubleClick() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Position maps to the category string out of order: row 0 sends "1", row
                        // 1 sends "3", row 2 sends "2". Reordering the labels in getData would
                        // send the wrong category.
                        switch (position) {
                            case 0:  //共享产品
                                CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsListFragment), "1", Constants.RequestMode.DEFAULT);
                                break;
                            case 1:  //经理产品
                                CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsListFragment), "3", Constants.RequestMode.DEFAULT);
                                break;
                            case 2:  //预售产品
                                CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsListFragment), "2", Constants.RequestMode.DEFAULT);
                                break;
                        }
                    }
                });
            }
        });
        // Fills the list on first display, since the refresh listener runs only on user gestures.
        getData();
    }

    private void getData() {
        // Clearing first keeps the list at exactly three entries. Without it, each load-more or
        // refresh would append another three.
        mList.clear();
        mList.add("共享产品");
        mList.add("经理产品");
        mList.add("预售产品");
        mAdapter.notifyDataSetChanged();
        // The data is local, so both indicators are ended at once, whichever gesture started them.
        mBinding.trl.finishRefreshing();
        mBinding.trl.finishLoadmore();
    }


}
