/*
 * Adapts a list of recharge amounts to tag views for a flow tag layout, showing each amount
 * followed by the yuan sign in a reused or newly inflated tag view. It does not implement
 * OnInitSelectedPosition, so no tag starts selected.
 */
package com.meltetor.fxxt.fuc.shopmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.user.entity.RechargeEntity;

import java.util.List;

/**
 * 充值金额（FlowTagLayout 的标签）：每个标签显示金额“xx元”。
 */
public class RechargeAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<RechargeEntity> mList;

    public RechargeAdapter(Context context, List<RechargeEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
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
        // convertView is non-null only when a caller passes one in. FlowTagLayout always passes
        // null, so every reload inflates fresh views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.flow_tag_tv)).setText(mList.get(position).money + "元");
        return convertView;
    }
}
