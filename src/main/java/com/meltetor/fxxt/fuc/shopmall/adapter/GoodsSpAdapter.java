/*
 * Adapts a list of goods spec items to tag views for a flow tag layout. Each item's title is shown
 * in a reused or newly inflated tag view, and its isSelect flag tells the layout which tags start
 * out selected.
 */
package com.meltetor.fxxt.fuc.shopmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.shopmall.entity.GoodsDetailEntity;
import com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf.OnInitSelectedPosition;

import java.util.List;

/**
 * 商品规格选项（FlowTagLayout 的标签）：显示选项标题，已选（isSelect）的选项初始为选中。
 */
public class GoodsSpAdapter extends BaseAdapter implements OnInitSelectedPosition {
    private final Context mContext;
    private final List<GoodsDetailEntity.DataBean.SpecsBean.ItemsBean> mList;

    public GoodsSpAdapter(Context context, List<GoodsDetailEntity.DataBean.SpecsBean.ItemsBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the layout shows no tags. The other methods index the
        // list directly, so a non-null list is needed whenever the count is above zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.flow_tag_tv)).setText(mList.get(position).title);
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // FlowTagLayout reads this for every item on each reload. In single mode it checks only
        // the first item that returns true.
        return mList.get(position).isSelect;
    }
}
