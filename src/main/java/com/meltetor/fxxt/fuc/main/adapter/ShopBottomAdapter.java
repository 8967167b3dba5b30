package com.meltetor.fxxt.fuc.main.adapter;

import android.view.View;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.fuc.main.entity.ShopCustomEntity;
import com.meltetor.fxxt.fuc.user.act.DHSPGoodsAct;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Delegate for type-3 rows in the shop list. Binding makes the whole row open DHSPGoodsAct through
 * the host BaseActivity's openActivity.
 */
public class ShopBottomAdapter implements ItemViewDelegate<ShopCustomEntity> {

    public static final int TYPE = 3;
    private BaseActivity mContext;

    public ShopBottomAdapter(BaseActivity context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_type_shop_bottom;
    }

    @Override
    public boolean isForViewType(ShopCustomEntity item, int position) {
        return item.type == TYPE;
    }

    @Override
    public void convert(ViewHolder holder, ShopCustomEntity shopCustomEntity, int position) {

        // The listener is replaced on each bind, and taps are handled in onNoDoubleClick instead
        // of onClick.
        holder.getConvertView().setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                mContext.openActivity(DHSPGoodsAct.class);
            }
        });
    }
}
