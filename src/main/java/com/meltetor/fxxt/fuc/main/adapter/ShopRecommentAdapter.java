/*
 * Renders recommended-goods rows of type 1. convert sets the title, fills a two-column grid with
 * the entity's mListBeanXes, and wires the more link to a goods list screen for the section id.
 * The section id drives the item behavior: id "4" formats the price with formatIntegral, and ids
 * "6" and "4" open goods details through different comeHere overloads than other ids. A view tag
 * ensures SpaceItemDecoration is added only once to each recycled grid, because decorations
 * accumulate across binds.
 */
package com.meltetor.fxxt.fuc.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.main.entity.ShopCustomEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.ShopIndexDataEnt;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.concurrent.TimeUnit;

public class ShopRecommentAdapter implements ItemViewDelegate<ShopCustomEntity> {

    public static final int TYPE = 1;

    private Context mContext;

    public ShopRecommentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_type_shop_recomment;
    }

    @Override
    public boolean isForViewType(ShopCustomEntity item, int position) {
        return item.type == TYPE;
    }


    @Override
    public void convert(ViewHolder holder, final ShopCustomEntity shopCustomEntity, int position) {
        holder.setText(R.id.tv, shopCustomEntity.title);
        RecyclerView recyclerView = holder.getView(R.id.recomment_rv);
        recyclerView.setFocusableInTouchMode(false);
        // The layout manager and adapter are replaced on every bind, unlike the decoration, which
        // would stack if added again.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        // the tag marks a recycled view that already has its decoration
        if (recyclerView.getTag(R.id.recomment_rv) == null) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        }
        // The tag is set after the check, so the first bind of a view adds exactly one decoration
        // and later binds add none.
        recyclerView.setTag(R.id.recomment_rv, 1);

        recyclerView.setAdapter(new CommonAdapter<ShopIndexDataEnt.DataBean.ListBeanX.ListBean>(mContext,
                R.layout.item_main_shop_recomment, shopCustomEntity.mListBeanXes) {
            @Override
            protected void convert(ViewHolder holder, final ShopIndexDataEnt.DataBean.ListBeanX.ListBean entity, int position) {
                ImageManager.loadUrlImage(entity.getThumb(), holder.getView(R.id.goods_img));
                // equals is called on id, so id must be non-null. Id "4" shows the market price
                // through formatIntegral and every other id through formatPrice.
                if (shopCustomEntity.id.equals("4")) {
                    // Double.parseDouble throws NumberFormatException for non-numeric text and
                    // NullPointerException for null, so marketprice and productprice must hold
                    // numbers.
                    holder.setText(R.id.price_rs, NumberUtils.formatIntegral(Double.parseDouble(entity.getMarketprice())));
                } else {
                    holder.setText(R.id.price_rs, NumberUtils.formatPrice(Double.parseDouble(entity.getMarketprice())));
                }
                holder.setText(R.id.name_rs, entity.getTitle());

                TextView originalPrice = holder.getView(R.id.original_price);
                // setFlags replaces the paint's whole flag set with the strike-through flag rather
                // than adding it to the existing flags.
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.setText(NumberUtils.formatPrice(Double.parseDouble(entity.getProductprice())));
                // throttleFirst passes the first tap and drops further taps for two seconds, so a
                // fast double tap opens one details screen.
                RxView.clicks(holder.getConvertView())
                        .throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                    // For id "6", comeHere gets the title entity, then 1, then the goods id. Id
                    // "4" puts 1 first, and other ids pass only the goods id.
                    if (shopCustomEntity.id.equals("6")) {
                        CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsDetailsFragment), 1, entity.getId());
                    } else if (shopCustomEntity.id.equals("4")) {
                        CommonNoTitleActivity.comeHere(mContext, 1, new TitleEntity(FragFlag.GoodsDetailsFragment), entity.getId());
                    } else {
                        CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsDetailsFragment), entity.getId());
                    }
                });

            }
        });

        // The more link sends the section id and the default request mode to the goods list
        // screen, throttled like the item clicks.
        RxView.clicks(holder.getView(R.id.hot_more_layout))
                .throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.GoodsListFragment), shopCustomEntity.id, Constants.RequestMode.DEFAULT);
        });

    }

    /**
     * Adds space on the left, right and bottom of every cell, and on top of every cell except
     * position 0. With space 10 in the two-column grid, cell 0 gets top 0 but cell 1 in the same
     * row gets top 10.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            // outRect values are pixels, so the 10 passed from convert is applied as 10 raw
            // pixels.
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
            outRect.left = space;

            outRect.right = space;
            outRect.bottom = space;
        }
    }

}
