package com.meltetor.fxxt.fuc.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.main.entity.ShopCustomEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.ShopIndexDataEnt;
import com.meltetor.fxxt.fuc.user.fragmentdialog.ShareDialog;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * Delegate for type-0 rows in a multi-type shop list. It shows an auto-scrolling carousel of ad
 * images above four shortcut buttons. convert configures the carousel only once per view, using a
 * view tag as a marker, but sets the button listeners on every bind. LocalImageHolderView builds
 * one stretched ImageView per page and loads that ad's thumb into it.
 */
public class ShopBannerAdapter implements ItemViewDelegate<ShopCustomEntity> {

    public static final int TYPE = 0;
    public Context mContext;

    public ShopBannerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_type_shop_banner;
    }

    @Override
    public boolean isForViewType(ShopCustomEntity item, int position) {
        return item.type == TYPE;
    }

    @Override
    public void convert(ViewHolder holder, ShopCustomEntity shopCustomEntity, int position) {
        ConvenientBanner banner = holder.getView(R.id.banner);
        // The tag under R.id.banner marks a carousel that is already set up, and a missing tag
        // reads as 0. Because a recycled view keeps its tag, a later bind of that view does not
        // reload the pages from a new mAdvBeanList.
        int banner_view_tag = banner.getTag(R.id.banner) == null ? 0 : (int) banner.getTag(R.id.banner);
        if (banner_view_tag != 1) {
            // Each carousel page gets a fresh LocalImageHolderView, filled from the entity's
            // mAdvBeanList.
            banner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                @Override
                                public LocalImageHolderView createHolder() {
                                    return new LocalImageHolderView();
                                }
                            }, shopCustomEntity.mAdvBeanList)

                    .setPageIndicator(new int[]{R.drawable.circle_gray, R.drawable.circle_theme})
                    //设置指示器的方向
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            banner.getViewPager().setPageTransformer(true, new AccordionTransformer());
            // Pages advance automatically every 5000 ms.
            banner.startTurning(5000);
            // The marker is set only after setup is complete, so later binds skip this whole
            // block.
            banner.setTag(R.id.banner, 1);
        }

        holder.setOnClickListener(R.id.share_txt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("share_img_path", "");
                bundle.putString("share_dex", "");
                bundle.putString("share_open_path", "");
                // The share dialog receives its inputs through the bundle keys set above.
                new ShareDialog(mContext, bundle).show();

            }
        });

        holder.setOnClickListener(R.id.category_txt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the category list fragment inside the untitled host activity.
                CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.ListCategoryFragment));

            }
        });

        holder.setOnClickListener(R.id.fast_buy_txt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fast buy, like the on-sale button below, only shows a notice and opens nothing.
                Toast.makeText(mContext, "尚未开启,敬请期待", Toast.LENGTH_SHORT).show();
            }
        });
        holder.setOnClickListener(R.id.on_sale_txt, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "尚未开启,敬请期待", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Inner class, so each instance holds a reference to its enclosing adapter.
     */
    public class LocalImageHolderView implements Holder<ShopIndexDataEnt.DataBean.AdvBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // The view is kept in a field so that UpdateUI can later load the image for its
            // position into it.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ShopIndexDataEnt.DataBean.AdvBean advBean) {
            ImageManager.loadUrlImage(advBean.getThumb(), imageView);
        }
    }

}
