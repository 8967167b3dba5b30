/*
 * Renders one row type of a multi-type list. For entities whose type is 8, convert sets the title,
 * shows the header only on page 1, and fills a nested vertical RecyclerView with the entity's
 * mdhgoods items. Each item's dh button calls showDH. showDH builds a dialog, requires a recipient
 * name and address, and posts an act=jfdh, op=use request with the item id. On success the dialog
 * closes and the server message is toasted. The dialog field is shared state that is overwritten
 * on each showDH call, so its close and success paths act on the most recently opened dialog.
 */
package com.meltetor.fxxt.fuc.main.adapter;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.util.DateUtil;
import com.meltetor.fxxt.databinding.DialogViewDhspBinding;
import com.meltetor.fxxt.fuc.main.entity.ShopCustomEntity;
import com.meltetor.fxxt.fuc.user.entity.DHSPItems;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ShopJFDHAdapter implements ItemViewDelegate<ShopCustomEntity> {
    /**
     * Compared with ShopCustomEntity.type in isForViewType to decide whether this delegate renders
     * a row.
     */
    public static final int TYPE = 8;
    private BaseActivity mContext;
    /**
     * Holds the last dialog built by showDH. The close button and the success callback dismiss it
     * through this field, not through a local variable.
     */
    private Dialog dialog;

    public ShopJFDHAdapter(BaseActivity context) {
        this.mContext = context;
    }

    // 布局layout
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_main_jfdh;
    }

    // true:该条目可以显示；false：该条目不可以显示
    @Override
    public boolean isForViewType(ShopCustomEntity item, int position) {
        return item.type == TYPE;
    }

    // 完成条目视图数据加载或者设置
    @Override
    public void convert(ViewHolder holder, final ShopCustomEntity shopCustomEntity, int position) {
        holder.setText(R.id.tv, shopCustomEntity.title);
        // Both branches set visibility explicitly because a recycled holder may come from a row
        // that showed the header.
        if (shopCustomEntity.page==1){
            holder.setVisible(R.id.header,true);
        }else {
            holder.setVisible(R.id.header,false);
        }
        RecyclerView rv = holder.getView(R.id.rv);
        rv.setFocusableInTouchMode(false);
        // A new layout manager and adapter are set on every bind, so the nested list always shows
        // the current entity's mdhgoods.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setTag(R.id.rv, 1);
        rv.setAdapter(new CommonAdapter<DHSPItems>(mContext, R.layout.item_jfdh_goods, shopCustomEntity.mdhgoods) {
            @Override
            protected void convert(ViewHolder holder, final DHSPItems item, int position) {
                holder.setText(R.id.title, item.title);
                holder.setText(R.id.num, String.format("剩余数量：%s", item.amount));
                holder.setText(R.id.cost,String.format("兑换积分：%s", item.credit_cost));
                // String.format with %s turns a null amount or credit_cost into the text "null"
                // rather than throwing.
                holder.setText(R.id.time, String.format("截止日期：%s", DateUtil.stampToDateDetail(item.endtime)));
                ImageManager.loadUrlImage(item.logo, holder.getView(R.id.iv));
                // The lambda captures this row's item, so showDH gets the goods shown in the row
                // that was tapped.
                holder.setOnClickListener(R.id.dh, v -> {
                    showDH(item);
                });
            }
        });

    }
    /**
     * Each call inflates and shows a new dialog for one goods item. Input validation and the
     * redeem request both run inside the confirm listener.
     */
    final void showDH(DHSPItems item) {
        DialogViewDhspBinding dvBinding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.dialog_view_dhsp, null, false);
        dialog = new Dialog(mContext, R.style.Dialog);
        dialog.setContentView(dvBinding.getRoot(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The offset is taken from the current display height, and the attributes only apply
        // through the onWindowAttributesChanged call below.
        wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
        // 设置window的大小
        wl.width = LinearLayout.LayoutParams.FILL_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor back closes the dialog. In this code it closes only through
        // the close button or a successful request.
        dialog.setCancelable(false);
        dialog.show();
        /* 加载图片 */
        ImageManager.loadUrlImage(item.logo, dvBinding.iv);
        dvBinding.close.setOnClickListener(v -> dialog.dismiss());
        dvBinding.title.setText(item.title);
        dvBinding.cost.setText(String.format("兑换积分：%s", item.credit_cost));
        dvBinding.confirm.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                // The name is checked before the address, so if both are empty only the name
                // prompt shows. isEmpty does not trim, so input that is only spaces passes.
                if (dvBinding.name.getText().toString().isEmpty()) {
                    mContext.toast("请输入收货人");
                } else if (dvBinding.address.getText().toString().isEmpty()) {
                    mContext.toast("请输入收货地址");
                } else {
                    // The progress dialog is hidden again in both onSuccess and onError, so every
                    // request outcome clears it.
                    mContext.showProgressDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("act", "jfdh");
                    params.put("op", "use");
                    params.put("id", item.id);
                    params.put("realname", dvBinding.name.getText().toString());
                    params.put("address", dvBinding.address.getText().toString());
                    mContext.postData(params).execute(new JsonCallback<Result<Void>>() {
                        @Override
                        public void onSuccess(Result<Void> voidResult, Call call, Response response) {
                            mContext.dismissProgressDialog();
                            // Only success closes the form. On error it stays open with the
                            // entered name and address, so the user can submit again.
                            dialog.dismiss();
                            mContext.toast(voidResult.message);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The base callback's onError runs first; then progress is hidden and
                            // the exception message is toasted.
                            super.onError(call, response, e);
                            mContext.dismissProgressDialog();
                            mContext.toast(e.getMessage());
                        }
                    });
                }
            }
        });

    }
}
