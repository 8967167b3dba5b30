/*
 * Shows one product's detail page inside a fragment: it loads the product by id when the page
 * becomes visible, fills a picture banner and the text fields, and lets the user pick a quantity
 * and, when the product has specs, one item per spec in a bottom dialog before adding it to the
 * cart or opening the order screen. A visibility change sends a message to mHandler, which calls
 * initData 300 ms later. A successful response sets dataBean, which the click handlers, the dialog
 * and the Calculated_* helpers all read, and which stays null until then. The quantity lives in
 * shopListItemNum and in the shared counter sum_ber, and the dialog copies its own count into that
 * field because the cart and order requests read only it. Spec choices are kept as isSelect flags
 * on the item objects and joined into an id string that is matched against dataBean.options.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.AccordionTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.tools.Tools;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.StateButton;
import com.meltetor.fxxt.fuc.shopmall.act.PlaceOrderActivity;
import com.meltetor.fxxt.fuc.shopmall.adapter.GoodsSpAdapter;
import com.meltetor.fxxt.fuc.shopmall.entity.GoodsDetailEntity;
import com.meltetor.fxxt.fuc.shopmall.view.FlowTagLayout;
import com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf.OnTagSelectListener;
import com.meltetor.fxxt.fuc.user.fragmentdialog.ShareDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GoodsFragment extends BaseFragment {
    /**
     * Sent as the "Tag" extra by both paths that open PlaceOrderActivity.
     */
    public static final String Tag = "GoodsFragment";
    @BindView(R.id.ad_img_head)
    ConvenientBanner convenientBanner;
    /**
     * Read from the arguments in onCreate and sent as "id" in the detail request. It stays null
     * when the fragment has no arguments.
     */
    String goodsid;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.viewcount)
    TextView viewcount;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.shop_price)
    TextView shopPrice;
    @BindView(R.id.goods_customer_tv)
    TextView goodsCustomerTv;
    @BindView(R.id.goods_shop_tv)
    TextView goodsShopTv;
    @BindView(R.id.goods_share_tv)
    TextView goodsShareTv;
    @BindView(R.id.goods_guige_tv)
    TextView goodsGuigeTv;
    @BindView(R.id.free_tv)
    TextView freeTv;
    @BindView(R.id.chat_layout)
    LinearLayout chatLayout;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.tv_good_detail_buy)
    TextView tvGoodDetailBuy;
    @BindView(R.id.tv_good_detail_shop_cart)
    StateButton tvGoodDetailShopCart;
    @BindView(R.id.tv_talent_detail_open)
    TextView tvTalentDetailOpen;
    @BindView(R.id.tv_good_detail_discount)
    TextView tvGoodDetailDiscount;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.ll_offset)
    LinearLayout llOffset;
    @BindView(R.id.tv_good_detail_daodi)
    TextView tvGoodDetailDaodi;
    @BindView(R.id.ll_good_detail_bottom)
    LinearLayout llGoodDetailBottom;
    @BindView(R.id.rl_good_detail_jin)
    RelativeLayout rlGoodDetailJin;
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.shop_list_item_sub)
    ImageView shopListItemSub;
    @BindView(R.id.shop_list_item_num)
    EditText shopListItemNum;
    @BindView(R.id.shop_list_item_add)
    ImageView shopListItemAdd;
    /**
     * Null until the first successful detail load. Every purchase and quantity button checks it
     * and, while it is null, only shows the "purchase time is over" toast.
     */
    GoodsDetailEntity.DataBean dataBean;
    /**
     * Replaced each time a spec row is bound in convert, so it holds only the adapter of the row
     * bound last.
     */
    GoodsSpAdapter spAdapter;
    /**
     * Rebuilt each time the spec dialog opens, over the current dataBean.specs list.
     */
    CommonAdapter<GoodsDetailEntity.DataBean.SpecsBean> specsAdapter;
    /**
     * The spec dialog opened last. AddShopCart closes it after a successful add.
     */
    private Dialog dialog;
    private RecyclerView spec_recyclerview;
    public int Isposition = -1;

    /**
     * Builds the fragment with its arguments. "max" is the cap for the page's plus button, and an
     * "isjf" of 1 makes the main price use points formatting instead of price formatting.
     */
    public static GoodsFragment newInstance(String goodsid, int max, int isjf) {
        GoodsFragment fragment = new GoodsFragment();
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
        // Without arguments goodsid stays null, and the detail request then sends a null id.
        if (getArguments() != null) {
            goodsid = getArguments().getString("goodsid");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_goods;
    }


    @Override
    protected void baseInit() {
        super.baseInit();
        // Sets the banner to half the screen height plus 100 px, so a 1920 px screen gives 1060
        // px. The cast needs the banner's parent to be a LinearLayout.
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
        para.height = Tools.getScreenHeight(mContext) / 2 + 100;
        convenientBanner.setLayoutParams(para);
        // Puts the cursor after the starting quantity text.
        shopListItemNum.setSelection(shopListItemNum.getText().toString().length());
    }

    /**
     * The message content is ignored. Every message schedules a fresh detail load and a banner
     * restart 300 ms later, so each time the page becomes visible the product is fetched again.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //网络请求适配VIewPager
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                    // The banner field is checked because this runnable runs 300 ms after the
                    // message.
                    if (convenientBanner != null) {
                        //开始自动翻页
                        convenientBanner.startTurning(5000);
                    }
                }
            }, 300);
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible page triggers the delayed reload through mHandler, and a hidden page only
        // stops the banner's paging.
        if (getUserVisibleHint()) {
            Message message = Message.obtain();
            message.what = 1;
            mHandler.sendMessage(message);
        } else {
            if (convenientBanner != null) {
                //停止翻页
                convenientBanner.stopTurning();
            }
        }
    }

    /**
     * Posts the detail parameters from getPar. On the success code it fills the banner, stores the
     * data and refreshes the text views. Any other code shows the server message, and a transport
     * error shows the exception message.
     */
    private void initData() {
        postData("http://shop.example/api.php", getPar())
                .execute(new JsonCallback<Result<GoodsDetailEntity.DataBean>>() {
                    @Override
                    public void onSuccess(Result<GoodsDetailEntity.DataBean> dataBeanResult, Call call, Response response) {
                        if (dataBeanResult.code == Constants.status.success) {
                            // The banner takes the picture list directly, so it is filled before
                            // dataBean is replaced.
                            setimg(dataBeanResult.data.piclist);
                            dataBean = dataBeanResult.data;
                            setingDataShow();
                        } else {
                            toast(dataBeanResult.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Copies the loaded product into the page views. The main price uses points or price
     * formatting depending on "isjf", while the crossed price, stock, sales, description and
     * remark are always shown as they come.
     */
    private void setingDataShow() {
        goodsName.setText(dataBean.info.title);
        //判断是否为积分商品
        if (getArguments().getInt("isjf", 0) == 1) {
            shopPrice.setText(NumberUtils.formatIntegral(dataBean.info.marketprice));
        } else {
            shopPrice.setText(NumberUtils.formatPrice(dataBean.info.marketprice));
        }
        tvGoodDetailDiscount.setText(NumberUtils.formatPrice(dataBean.info.productprice));
        viewcount.setText("库存:" + dataBean.info.total + "件");
        sales.setText(dataBean.info.sales + "人付款");
        goodsGuigeTv.setText(dataBean.info.description);
        remark.setText(dataBean.info.remark);
        // issendfree 0 shows "not free shipping", 1 shows "free shipping", and any other value
        // shows "unknown status".
        if (dataBean.info.issendfree == 0) {
            freeTv.setText("不包邮");
        } else if (dataBean.info.issendfree == 1) {
            freeTv.setText("包邮");
        } else {
            freeTv.setText("未知状态");
        }
        // The cart button is disabled for categories 1, 2, 3, 4 and 6 and enabled for the rest.
        // For example, pcate 5 leaves it enabled.
        if (dataBean.info.pcate == 1 || dataBean.info.pcate == 2 || dataBean.info.pcate == 3 || dataBean.info.pcate == 4 || dataBean.info.pcate == 6) {
            tvGoodDetailShopCart.setEnabled(false);
        } else {
            tvGoodDetailShopCart.setEnabled(true);
        }

    }

    /**
     * 加入购物车参数
     */
    public HashMap<String, String> AddShoppar(String optionid) {
        // Parameters for the cart add request. "total" is the raw text of the page quantity field,
        // and "optionid" is either an empty string for products without specs or the option id
        // matched in the dialog.
        HashMap<String, String> p = new HashMap<>();
        p.put("act", "mycart");
        p.put("id", dataBean.info.id);
        p.put("total", shopListItemNum.getText().toString());
        p.put("optionid", optionid);
        p.put("op", "add");
        return p;
    }

    public HashMap<String, String> getPar() {
        // Parameters for the detail request that initData sends.
        HashMap<String, String> p = new HashMap<>();
        p.put("act", "detail");
        p.put("id", goodsid);
        return p;
    }


    /**
     * Replaces the banner pages with one LocalImageHolderView per picture, adds the two-colour dot
     * indicator on the right and the accordion page transform, then starts paging every 5000 ms.
     * Each successful reload calls this again with the new list.
     */
    private void setimg(List<GoodsDetailEntity.DataBean.PiclistBean> piclist) {
        //设置数据，也可以调用刷新
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new LocalImageHolderView();
            }
        }, piclist).setPageIndicator(new int[]{R.drawable.circle_gray, R.drawable.circle_theme}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        convenientBanner.getViewPager().setPageTransformer(true, new AccordionTransformer());
        //开始自动翻页
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onDestroy() {
        // Stops the banner's auto-paging when the fragment is destroyed.
        super.onDestroy();
        if (convenientBanner != null) {
            //停止翻页
            convenientBanner.stopTurning();
        }
    }

    /**
     * Banner page holder. createView builds one ImageView that stretches to fill the page, and
     * UpdateUI loads the picture's attachment URL into it. Any exception from the load is caught,
     * so a failing picture leaves that page empty.
     */
    private class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<GoodsDetailEntity.DataBean.PiclistBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, GoodsDetailEntity.DataBean.PiclistBean data) {
            try {
                ImageManager.loadUrlImage(data.attachment, imageView);
            } catch (Exception e) {
            }
        }
    }


    @OnClick({2131689886, 2131689988, 2131689986, 2131689885, 2131689881, 2131689882, 2131689883, 2131689880})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.goods_share_tv:
                // The share dialog gets empty strings for image, description and link.
                Bundle bundle = new Bundle();
                bundle.putString("share_img_path", "");//分享图片
                bundle.putString("share_dex", "");//分享描述
                bundle.putString("share_open_path", "");//跳转连接
                ShareDialog shareDialog = new ShareDialog(mContext, bundle);
                shareDialog.show();
                break;
            case R.id.goods_shop_tv:
                // Closes the goods list screen if its static instance exists, finishes the host
                // activity, and posts MyEventTools(9) on the default EventBus.
                if (GoodsListFragment.instance != null) {
                    GoodsListFragment.instance.finish();
                }
                mContext.finish();
                EventBus.getDefault().post(new MyEventTools(9));
                break;
            case R.id.tv_good_detail_shop_cart:
                // Needs a login first. A product with specs opens the dialog in "add" mode, and
                // one without specs is added at once with an empty option id.
                if (isLogin()) {
                    if (dataBean != null) {
                        //判断是否有可选规格
                        if (dataBean.specs != null && dataBean.specs.size() > 0) {
                            goodsShowDialog("add");
                        } else {
                            AddShopCart("");
                        }
                    } else {
                        toast("抱歉，商品限购时间已到，不能购买了哦~");
                    }
                }
                break;
            case R.id.tv_good_detail_buy:
                // Needs a login first. A product with specs opens the dialog in "buy" mode. One
                // without specs opens the order screen with the product id, an empty option id and
                // the page quantity text.
                if (isLogin()) {
                    if (dataBean != null) {
                        //判断是否有可选规格
                        if (dataBean.specs != null && dataBean.specs.size() > 0) {
                            goodsShowDialog("buy");
                        } else {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("Tag", Tag);
                            bundle1.putString("id", dataBean.info.id);
                            bundle1.putString("optionid", "");
                            bundle1.putString("total", shopListItemNum.getText().toString());
                            openActivity(PlaceOrderActivity.class, bundle1);
                        }
                    } else {
                        toast("抱歉，商品限购时间已到，不能购买了哦~");
                    }
                }
                break;
            case R.id.shop_list_item_sub:
                if (isLogin()) {
                    if (dataBean != null) {
                        // Quantity never goes below 1. A decrement to 0 is undone and the field is
                        // left unchanged. A cleared field counts as 0.
                        sum_ber = shopListItemNum.length() == 0 ? 0 : Integer.parseInt(shopListItemNum.getText().toString());
                        // For example, "3" becomes 2 and is written back. "1" becomes 0, is put
                        // back to 1, and the minimum-quantity toast shows.
                        sum_ber--;
                        if (sum_ber < 1) {
                            sum_ber++;
                            toast("购买数量最低为1");
                        } else {
                            shopListItemNum.setText(String.valueOf(sum_ber));
                            shopListItemNum.setSelection(shopListItemNum.getText().toString().length());
                        }
                    } else {
                        toast("抱歉，商品限购时间已到，不能购买了哦~");
                    }
                }
                break;
            case R.id.shop_list_item_add:
                if (isLogin()) {
                    if (dataBean != null) {
                        sum_ber = shopListItemNum.length() == 0 ? 0 : Integer.parseInt(shopListItemNum.getText().toString());
                        // Stops when the count equals "max" (9999 if the argument is absent), then
                        // caps at stock. A cleared field counts as 0, so plus gives 1.
                        if (sum_ber == getArguments().getInt("max", 9999)) {
                            toast("购买数量不能超过" + sum_ber);
                        } else if (sum_ber >= dataBean.info.total) {
                            toast("您已超过最大库存");
                        } else {
                            sum_ber++;
                            shopListItemNum.setText(String.valueOf(sum_ber));
                            shopListItemNum.setSelection(shopListItemNum.getText().toString().length());
                        }
                    } else {
                        toast("抱歉，商品限购时间已到，不能购买了哦~");
                    }
                }
                break;
        }
    }

    /**
     * Shared counter for the page and dialog quantity buttons. Each click reloads it from its
     * field before changing it, so its earlier value is never used.
     */
    int sum_ber = 1;

    /**
     * 弹出选择器
     */
    private void goodsShowDialog(final String type) {
        // Builds a new spec dialog on every call. type "add" sends the confirmed choice to the
        // cart, and any other value opens the order screen. The dialog needs dataBean to be loaded
        // with a non-empty specs list.
        View dialogView = getActivity().getLayoutInflater().inflate(
                R.layout.good_dialog, null);
        dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();//获得Window的属性对象，设置布局的位置
        // Places the window at the bottom of the screen at full width and two thirds of the screen
        // height, so a 1920 px screen gives 1280 px.
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        wl.height = (Tools.getScreenHeight(mContext) * 2) / 3;
        //设置窗口的位置
        dialog.onWindowAttributesChanged(wl);
        // Back and outside touches don't close the dialog. Only the close icon, a successful cart
        // add or a confirmed buy do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        ImageView cancle_ioc = (ImageView) dialogView.findViewById(R.id.cancle_ioc);
        Button determine_btn = (Button) dialogView.findViewById(R.id.determine_btn);
        final ImageView pro_def = (ImageView) dialogView.findViewById(R.id.goods_img);
        TextView goods_price_tv = (TextView) dialogView.findViewById(R.id.goods_price_tv);

        TextView goods_stock = (TextView) dialogView.findViewById(R.id.goods_stock);
        ImageView shop_sub = (ImageView) dialogView.findViewById(R.id.shop_sub);
        ImageView shop_add = (ImageView) dialogView.findViewById(R.id.shop_add);
        final EditText shop_list_item_num = (EditText) dialogView.findViewById(R.id.shop_list_item_num);
        TextView goods_productprice_tv = (TextView) dialogView.findViewById(R.id.goods_productprice_tv);
        //加入删除线
        goods_productprice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The dialog count starts from the page field. Every change writes to both fields, because
        // the order and cart requests read shopListItemNum. A cleared field counts as 0.
        shop_list_item_num.setText(shopListItemNum.getText().toString());
        shop_list_item_num.setSelection(shopListItemNum.getText().toString().length());
        shop_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sum_ber = shop_list_item_num.length() == 0 ? 0 : Integer.parseInt(shop_list_item_num.getText().toString());
                sum_ber--;
                if (sum_ber < 1) {
                    sum_ber++;
                    toast("购买数量最低为1");
                } else {
                    shop_list_item_num.setText(String.valueOf(sum_ber));
                    shopListItemNum.setText(String.valueOf(sum_ber));
                    shopListItemNum.setSelection(shopListItemNum.getText().toString().length());
                    shop_list_item_num.setSelection(shopListItemNum.getText().toString().length());
                }
            }
        });
        shop_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sum_ber = shop_list_item_num.length() == 0 ? 0 : Integer.parseInt(shop_list_item_num.getText().toString());
                // The dialog's plus button checks only the stock, not the "max" argument. With
                // stock 10, a count of 9 becomes 10, and the next press shows the stock toast.
                if (sum_ber >= dataBean.info.total) {
                    toast("您已超过最大库存");
                } else {
                    sum_ber++;
                    shop_list_item_num.setText(String.valueOf(sum_ber));
                    shopListItemNum.setText(String.valueOf(sum_ber));
                    shopListItemNum.setSelection(shopListItemNum.getText().toString().length());
                    shop_list_item_num.setSelection(shopListItemNum.getText().toString().length());
                }
            }
        });
        // Starts with the first product picture, and a chosen spec item later replaces it with
        // that item's thumb.
        if (dataBean.piclist != null && dataBean.piclist.size() > 0)
            ImageManager.loadUrlImage(dataBean.piclist.get(0).attachment, pro_def);
        goods_price_tv.setText(NumberUtils.formatPrice(dataBean.info.marketprice));
        goods_productprice_tv.setText(NumberUtils.formatPrice(dataBean.info.productprice));
        goods_stock.setText("库存:" + dataBean.info.total + "件");

        // Clears every stored choice, so the new dialog and the count checks start with nothing
        // selected.
        for (int i = 0; i < dataBean.specs.size(); i++) {
            for (int j = 0; j < dataBean.specs.get(i).items.size(); j++) {
                dataBean.specs.get(i).items.get(j).isSelect = false;
            }
        }
        cancle_ioc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        spec_recyclerview = (RecyclerView) dialogView.findViewById(R.id.spec_recyclerview);
        spec_recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        spec_recyclerview.setAdapter(specsAdapter = new CommonAdapter<GoodsDetailEntity.DataBean.SpecsBean>(mContext, R.layout.item_spec, dataBean.specs) {

            @Override
            protected void convert(ViewHolder holder, GoodsDetailEntity.DataBean.SpecsBean t, final int position) {
                holder.setText(R.id.goods_spec_tv, t.title);
                final FlowTagLayout flowTagLayout = holder.getView(R.id.speci_hot_grid);
                flowTagLayout.setTagCheckedMode(1);
                // Each spec row gets its own tag adapter over that spec's items.
                spAdapter = new GoodsSpAdapter(mContext, t.items);
                flowTagLayout.setAdapter(spAdapter);
                spAdapter.notifyDataSetChanged();
                flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
                    @Override
                    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                        // For each selected tag index, shows that item's thumb, marks only that
                        // item selected in this spec row and refreshes the price. Each pass resets
                        // the row, so the row keeps at most one selected item. An empty selection
                        // clears the whole row.
                        if (selectedList != null && selectedList.size() > 0) {
                            for (int i : selectedList) {
                                GoodsDetailEntity.DataBean.SpecsBean.ItemsBean itemsBean = (GoodsDetailEntity.DataBean.SpecsBean.ItemsBean)
                                        parent.getAdapter().getItem(i);
                                ImageManager.loadUrlImage(itemsBean.thumb, pro_def);
                                for (int k = 0; k < dataBean.specs.get(position).items.size(); k++) {
                                    if (i == k) {
                                        dataBean.specs.get(position).items.get(k).isSelect = true;
                                    } else {
                                        dataBean.specs.get(position).items.get(k).isSelect = false;
                                    }
                                }
                                setSelectPrice();
                            }
                        } else {
                            for (int i = 0; i < dataBean.specs.get(position).items.size(); i++) {
                                dataBean.specs.get(position).items.get(i).isSelect = false;
                            }
                        }
                    }
                });
            }

            // Runs only once every spec has a choice. It then finds the option whose specs string
            // equals the joined ids and shows that option's prices and stock. If no option
            // matches, the previous values stay.
            private void setSelectPrice() {
                if (Calculated_numBer1()) {
                    for (int i = 0; i < dataBean.options.size(); i++) {
                        if (dataBean.options.get(i).specs.equals(Calculated_id())) {
                            goods_price_tv.setText(NumberUtils.formatPrice(dataBean.options.get(i).marketprice));
                            goods_productprice_tv.setText(NumberUtils.formatPrice(dataBean.options.get(i).productprice));
                            goods_stock.setText("库存:" + dataBean.options.get(i).stock + "件");
                            return;
                        }
                    }
                }
            }
        });

        determine_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Calculated_numBer shows how many specs are still unchosen and blocks the action.
                // When no option matches the joined ids, optionid stays null and is still sent.
                if (Calculated_numBer()) {
                    String optionid = null;
                    for (int i = 0; i < dataBean.options.size(); i++) {
                        if (dataBean.options.get(i).specs.equals(Calculated_id())) {
                            optionid = dataBean.options.get(i).id;
                            break;
                        }
                    }
                    // In "add" mode the dialog stays open until AddShopCart succeeds. In buy mode
                    // it closes right after the order screen opens, and the quantity comes from
                    // the page field that the dialog buttons keep in step.
                    if (type.equals("add")) {
                        AddShopCart(optionid);
                    } else {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("Tag", Tag);
                        bundle1.putString("id", dataBean.info.id);
                        bundle1.putString("optionid", optionid);
                        bundle1.putString("total", shopListItemNum.getText().toString());
                        openActivity(PlaceOrderActivity.class, bundle1);
                        dialog.dismiss();
                    }
                }

            }
        });
        specsAdapter.notifyDataSetChanged();
    }


    private void AddShopCart(String optionid) {
        // Shows the progress dialog and posts the cart parameters. On the success code it shows
        // the server message and closes the spec dialog if it is showing, and any other code shows
        // the message only. A transport error shows the exception message, and the progress dialog
        // is closed on every path.
        showProgressDialog("拼命加载中...");
        postData("http://shop.example/api.php", AddShoppar(optionid)).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                if (stringResult.code == Constants.status.success) {
                    toast(stringResult.message);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                } else {
                    toast(stringResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                dismissProgressDialog();
            }
        });
    }


    /**
     * 遍历选中的子选项id
     */
    public String Calculated_id() {
        // Joins the selected item ids in spec order, then item order, with "_" and drops the
        // trailing one. For example, selected ids 12 and 40 give "12_40", which must equal an
        // option's specs string exactly. Both callers run it only after the selection count check
        // passes.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataBean.specs.size(); i++) {
            for (int j = 0; j < dataBean.specs.get(i).items.size(); j++) {
                if (dataBean.specs.get(i).items.get(j).isSelect) {
                    sb.append(dataBean.specs.get(i).items.get(j).id).append("_");
                }
            }
        }
        return sb.deleteCharAt(sb.toString().length() - 1).toString();
    }


    public boolean Calculated_numBer() {
        // Counts the selected items across all specs and compares the total with the number of
        // specs. With 3 specs and 1 choice, it shows that 2 items are not chosen and returns
        // false.
        int sum = 0;
        for (int i = 0; i < dataBean.specs.size(); i++) {
            for (int j = 0; j < dataBean.specs.get(i).items.size(); j++) {
                if (dataBean.specs.get(i).items.get(j).isSelect) {
                    sum++;
                }
            }
        }
        if (sum < dataBean.specs.size()) {
            toast("您还有" + (dataBean.specs.size() - sum) + "项未选择");
            return false;
        }
        return true;
    }

    public boolean Calculated_numBer1() {
        // Same count as Calculated_numBer but silent, so the live price update in setSelectPrice
        // can run after every tag change without showing toasts.
        int sum = 0;
        for (int i = 0; i < dataBean.specs.size(); i++) {
            for (int j = 0; j < dataBean.specs.get(i).items.size(); j++) {
                if (dataBean.specs.get(i).items.get(j).isSelect) {
                    sum++;
                }
            }
        }
        if (sum < dataBean.specs.size()) {
            return false;
        }
        return true;
    }


}
