/*
 * Shows the user's shopping cart as a list with per-row checkboxes, quantity controls and delete
 * buttons, and keeps a running total of the checked rows. Cart rows live in datas, a list shared
 * with ShopCartAdapter. Each server reply that changes the cart either reloads it through initData
 * or edits one row in place, followed by notifyDataSetChanged and calculatePri so the list, the
 * select-all box and the total stay in step. Selection exists only on the client, in each row's
 * chIsCheck flag. Loading and totalling rely on mAdapter and df, which baseInit creates.
 */
package com.meltetor.fxxt.fuc.shopmall.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.common.tools.SlidingButtonView;
import com.meltetor.fxxt.common.tools.Tools;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.shopmall.act.PlaceOrderActivity;
import com.meltetor.fxxt.fuc.shopmall.entity.ShopCarModel;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopCarFragment extends BaseFragment {
    public final static String Tag = "ShopCarFragment";
    /**
     * Static handle on the host, set to mContext in baseInit and cleared in onDestroy only while
     * it still holds that same value.
     */
    public static Activity instance = null;
    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.show_layout)
    LinearLayout showLayout;
    @BindView(R.id.no_data_relayout)
    LinearLayout noDataRelayout;
    @BindView(R.id.function_list)
    RecyclerView functionList;
    @BindView(R.id.frg_selc_all)
    CheckBox frgSelcAll;
    @BindView(R.id.hj)
    TextView hj;
    @BindView(R.id.frag_shop_car_pri)
    TextView fragShopCarPri;
    @BindView(R.id.frg_sub_shop)
    Button frgSubShop;
    @BindView(R.id.frg_shop_bottom)
    LinearLayout frgShopBottom;
    ShopCartAdapter mAdapter;
    /**
     * Two-decimal pattern for the total, so 25 is shown as 25.00 and 3.456 as 3.46.
     */
    private DecimalFormat df;
    /**
     * The single cart list. The adapter keeps this same instance, so it must be changed in place
     * and never reassigned.
     */
    List<ShopCarModel.DataBean> datas = new ArrayList<>();

    public static ShopCarFragment newInstance() {
        ShopCarFragment fragment = new ShopCarFragment();
        return fragment;
    }

    @OnClick({R.id.frg_selc_all, R.id.frg_sub_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_selc_all:
                // The click has already toggled the box, so its new checked state is applied to
                // every row.
                if (mAdapter != null)
                    allselect(frgSelcAll.isChecked());
                break;
            case R.id.frg_sub_shop:
                // Only checks that something is selected. The bundle carries just the Tag string,
                // not the chosen rows.
                List<ShopCarModel.DataBean> slectShop = getSlectShop();
                if (slectShop.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Tag", "ShopCarFragment");
                    openActivity(PlaceOrderActivity.class, bundle);
                } else {
                    toast("请选择要结算的商品");
                }
                break;
        }
    }

    @Override
    protected void baseInit() {
        super.baseInit();
        df = new DecimalFormat("0.00");
        instance = mContext;
        metitle.setlImgClick(view -> mContext.finish());
        functionList.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setEnableLoadmore(false);
        // Registered here and unregistered in onDestroy. Events with tempStatus 3 reload the cart.
        EventBus.getDefault().register(this);
        initLoadingView(functionList);
        initAdapter();
        // Pull-to-refresh just reruns initData. Load-more is disabled above, so the pull gesture
        // is the only list gesture that reloads.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }
        });
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login is rechecked on every resume, so returning after signing in takes the else branch
        // and loads the cart. While logged out, the bottom bar and pull-to-refresh are both turned
        // off.
        if (!IsLogin()) {
            frgShopBottom.setVisibility(View.GONE);
            showLoginTips(view -> {
                openActivity(LoginActivity.class);
            });
            refreshLayout.setEnableRefresh(false);
        } else {
            frgShopBottom.setVisibility(View.VISIBLE);
            refreshLayout.setEnableRefresh(true);
            initData();
        }
    }

    final void initData() {
        // Posts act=mycart, op=list. The reply replaces the whole cart, so selection flags on the
        // old rows are not carried over; each new row keeps the chIsCheck it was parsed with.
        postData("https://shop.example/api.php", getpar()).execute(new JsonCallback<Result<List<ShopCarModel.DataBean>>>() {
            @Override
            public void onSuccess(Result<List<ShopCarModel.DataBean>> listResult, Call call, Response response) {
                // The refresh spinner is stopped on success whatever the reply code; onError stops
                // it too.
                refreshLayout.finishRefreshing();
                closeView();
                if (listResult.code == Constants.status.success) {
                    if (listResult.data != null && listResult.data.size() > 0) {
                        frgShopBottom.setVisibility(View.VISIBLE);
                        // clear then addAll mutates the list the adapter holds. Assigning a new
                        // list to datas would leave the adapter showing the old rows.
                        datas.clear();
                        datas.addAll(listResult.data);
                        mAdapter.notifyDataSetChanged();
                        // The select-all box follows whether every newly loaded row is checked.
                        frgSelcAll.setChecked(getGrsIScheck());
                        calculatePri();
                    } else {
                        // An empty cart hides the bottom bar, so no total or checkout button is
                        // shown.
                        frgShopBottom.setVisibility(View.GONE);
                        showEmptyView("您的购物车空空如也");
                    }
                } else {
                    // A non-success code shows the server message both as a toast and as the
                    // empty-view text.
                    toast(listResult.message);
                    showEmptyView(listResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                toast(e.getMessage());
                refreshLayout.finishRefreshing();
                // The retry handler shows loading again and repeats the same request.
                showNetWorkError(view -> {
                    showLoading();
                    initData();
                });
            }
        });
    }

    public HashMap<String, String> getpar() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "mycart");
        hashMap.put("op", "list");
        return hashMap;
    }

    private void initAdapter() {
        // Passes the fragment's own datas, so changes made there show after a notify call.
        mAdapter = new ShopCartAdapter(datas, mContext);
        //设置adapter
        functionList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_shop_car;
    }

    /**
     * Renders cart rows and tracks which row's swipe menu is open. At most one open menu is
     * recorded in mMenu at a time.
     */
    class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> implements SlidingButtonView.IonSlidingButtonListener {
        List<ShopCarModel.DataBean> datas;
        private Context mContext;
        //侧滑删除
        private SlidingButtonView mMenu = null;

        public ShopCartAdapter(List<ShopCarModel.DataBean> datas, Context mContext) {
            this.datas = datas;
            this.mContext = mContext;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.frg_shop_car_list_item, null);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            ShopCarModel.DataBean info = datas.get(position);
            holder.shopListItemTitle.setText(info.goods.title);
            holder.shopListItemNum.setText("" + info.total);
            // Both price views show marketprice; the second one is drawn struck through.
            holder.shopListItemPrice.setText(NumberUtils.formatPrice(info.marketprice));
            holder.original_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.original_price_tv.setText(NumberUtils.formatPrice(info.marketprice));
            holder.specTv.setText(info.goods.optionname);
            // Rows are recycled, so the checkbox is reset from chIsCheck on every bind.
            holder.shopListItemCheckobx.setChecked(info.chIsCheck);
            Glide.with(mContext).load(info.goods.thumb).error(R.mipmap.ic_launcher).into(holder.shopListItemImg);
            // Listeners are created fresh on each bind and capture this bind's position. One
            // onShopNumchange class serves minus, count and plus, choosing by the clicked view's
            // id.
            holder.shopListItemSub.setOnClickListener(new onShopNumchange(position, holder.shopListItemNum));
            holder.shopListItemAdd.setOnClickListener(new onShopNumchange(position, holder.shopListItemNum));
            holder.shopListItemNum.setOnClickListener(new onShopNumchange(position, holder.shopListItemNum));
            holder.shopListItemCheckobx.setOnClickListener(new onChils(position));
            holder.layoutContent.getLayoutParams().width = Tools.getScreenWidth(mContext);
            // A tap on the row content first closes any open swipe menu.
            holder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuIsOpen()) {
                        closeMenu();
                    } else {
                        holder.getLayoutPosition();
                    }
                }
            });
            // Deletes by the row's server id. The progress dialog opened here is dismissed in
            // DeleteCart's callbacks.
            holder.del_carimg.setOnClickListener(view -> {
                showProgressDialog("删除中,请稍后...");
                DeleteCart(datas.get(position).id);
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The swipe delete button closes the open menu before sending the delete.
                    if (menuIsOpen()) {
                        closeMenu();
                    }
                    showProgressDialog("删除中,请稍后...");
                    DeleteCart(datas.get(position).id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size() == 0 ? 0 : datas.size();
        }

        @Override
        public void onMenuIsOpen(View view) {
            // Records the view reported as open, so later touches on other rows can close it.
            mMenu = (SlidingButtonView) view;
        }

        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            // A touch that starts on another row closes the open menu. A touch on the row whose
            // menu is open leaves it open.
            if (menuIsOpen()) {
                if (mMenu != slidingButtonView) {
                    closeMenu();
                }
            }
        }

        /**
         * 关闭菜单
         */
        public void closeMenu() {
            // Requires an open menu: with mMenu null this line throws NullPointerException, so
            // callers check menuIsOpen first.
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if (mMenu != null) {
                return true;
            }
            return false;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.shop_list_item_checkobx)
            CheckBox shopListItemCheckobx;
            @BindView(R.id.shop_list_item_img)
            ImageView shopListItemImg;
            @BindView(R.id.shop_list_item_title)
            TextView shopListItemTitle;
            @BindView(R.id.spec_tv)
            TextView specTv;
            @BindView(R.id.shop_list_item_price)
            TextView shopListItemPrice;
            @BindView(R.id.shop_list_item_sub)
            ImageView shopListItemSub;
            @BindView(R.id.shop_list_item_num)
            TextView shopListItemNum;
            @BindView(R.id.shop_list_item_add)
            ImageView shopListItemAdd;
            @BindView(R.id.layout_content)
            RelativeLayout layoutContent;
            @BindView(R.id.original_price_tv)
            TextView original_price_tv;
            @BindView(R.id.del_carimg)
            ImageView del_carimg;

            public MyViewHolder(View view) {
                super(view);
                // The row's root view must be a SlidingButtonView, or this cast throws
                // ClassCastException. The adapter becomes its listener, so open and move events
                // reach onMenuIsOpen and onDownOrMove.
                ButterKnife.bind(this, view);
                ((SlidingButtonView) view).setSlidingButtonListener(ShopCartAdapter.this);
            }
        }
    }

    private void inPut_Dailog(int num, int chid_position) {
        final Dialog ad = new Dialog(mContext);
        ad.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ad.show();
        ad.getWindow().setContentView(R.layout.input_dialog);
        // Back and outside taps are ignored, so only the two buttons close the dialog.
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        final EditText input_edt = (EditText) ad.findViewById(R.id.input_edt);
        input_edt.setFocusable(true);
        // The keyboard request waits 500 ms and runs on the Timer's own thread, not the UI thread;
        // the timer is then cancelled, which ends that thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) input_edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(input_edt, 0);
                timer.cancel();
            }
        }, 500);
        // Prefilled with the row's current count. Number-only input keeps parseInt below to
        // digits.
        input_edt.setText("" + num);
        input_edt.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button cancel_btn = (Button) ad.findViewById(R.id.cancel_btn);
        Button ok_btn = (Button) ad.findViewById(R.id.ok_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null && ad.isShowing()) {
                    ad.dismiss();
                }
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, above the product's stock goods.total, then zero.
                // For example, with stock 5, entering 7 is refused and 5 is sent through
                // shopCarAlert.
                if (TextUtils.isEmpty(input_edt.getText().toString())) {
                    toast("请输入有效值");
                } else if (Integer.parseInt(input_edt.getText().toString()) > datas.get(chid_position).goods.total) {
                    toast("已超过最大库存");
                } else if (Integer.parseInt(input_edt.getText().toString()) == 0) {
                    toast("请输入有效值");
                } else {
                    int number = Integer.parseInt(input_edt.getText().toString());
                    shopCarAlert(chid_position, number);
                    // The dialog closes once a valid value is sent, before the server has
                    // answered.
                    if (ad != null && ad.isShowing()) {
                        ad.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 全选and反选
     */
    public void allselect(boolean isSel) {
        // Sets every row's flag to the same value, then redraws and recomputes the total.
        if (isSel) {
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).chIsCheck = true;
            }
        } else {
            // 全不选
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).chIsCheck = false;
            }
        }
        mAdapter.notifyDataSetChanged();
        calculatePri();
    }

    /**
     * 循环判断所有商品是否都被选中
     */
    final boolean getGrsIScheck() {
        // Counts checked rows. Returns true only if all rows are checked and there is at least
        // one, so an empty cart gives false. For example, 3 rows with 2 checked gives j=2, so
        // false.
        int j = 0;
        for (int i = 0; i < datas.size(); i++) {
            ShopCarModel.DataBean childInfo = datas.get(i);
            if (childInfo.chIsCheck) {
                j++;
            }
        }
        if (j == datas.size() && j > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Row index and count of the latest update request, read back by its success handler.
     */
    int Modify_Position;//修改的位置
    int Modify_Number;//修改数量多少的

    private void shopCarAlert(int chiId_position, int number) {
        // Stored in fields for the success handler. A second call before the first reply arrives
        // overwrites them.
        this.Modify_Position = chiId_position;
        this.Modify_Number = number;
        showProgressDialog("修改中,请稍后...");
        postData("https://shop.example/api.php", getUpdatePar(chiId_position, number)).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                // The new count is written into the row only after the server reports success, so
                // a rejected update leaves the shown count unchanged.
                if (stringResult.code == Constants.status.success) {
                    toast(stringResult.message);
                    datas.get(Modify_Position).total = Modify_Number;
                    mAdapter.notifyDataSetChanged();
                    calculatePri();
                } else {
                    toast(stringResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }

    public HashMap<String, String> getUpdatePar(int chiId_position, int num) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "update");
        hashMap.put("num", num + "");
        hashMap.put("act", "mycart");
        // Uses the cart entry id, the same field DeleteCart sends, not goodsid.
        hashMap.put("id", datas.get(chiId_position).id);
        return hashMap;
    }

    /**
     * 计算购物车里面商品的总价格
     */
    final void calculatePri() {
        // Sums price times count over checked rows only. Example: rows at 12.5×2 checked and 3.0×1
        // unchecked give tempPri 25.0 and shopNum 2, shown as 结算(2) and 25.00.
        double tempPri = 0.0;
        int shopNum = 0;
        // With an empty cart both labels keep their previous text.
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                ShopCarModel.DataBean bean = datas.get(i);
                if (bean.chIsCheck) {
                    int num = Integer.parseInt("" + bean.total);
                    tempPri += (bean.marketprice) * (num);
                    shopNum += num;
                }
            }
            frgSubShop.setText("结算(" + shopNum + ")");
            fragShopCarPri.setText(df.format(tempPri));
        }
    }

    /**
     * 获取选中的商品
     */
    public List<ShopCarModel.DataBean> getSlectShop() {
        // Returns a new list of the checked rows in cart order; it is empty when none are checked.
        List<ShopCarModel.DataBean> grList = new ArrayList<ShopCarModel.DataBean>();
        for (int j = 0; j < datas.size(); j++) {
            ShopCarModel.DataBean InfoBean = datas.get(j);
            if (InfoBean.chIsCheck)
                grList.add(InfoBean);
        }
        return grList;
    }

    /**
     * Click handler for one row's checkbox, bound to the position captured at bind time.
     */
    class onChils implements View.OnClickListener {
        private int chpos;

        public onChils(int chpos) {
            this.chpos = chpos;
        }

        @Override
        public void onClick(View view) {
            // Flips the row's stored flag rather than reading the CheckBox, so the data stays the
            // source of the drawn state.
            if (datas.get(chpos).chIsCheck) {
                datas.get(chpos).chIsCheck = false;//当前选中状态
            } else {
                datas.get(chpos).chIsCheck = true;
            }
            // After any toggle, select-all is re-derived from all rows.
            frgSelcAll.setChecked(getGrsIScheck());//监测是否全部选中了
            mAdapter.notifyDataSetChanged();
            calculatePri();//重新计算总价格
        }
    }

    class onShopNumchange implements View.OnClickListener {
        private int chid_position;
        private TextView numtv;

        public onShopNumchange(int chid_position, TextView numtv) {
            this.chid_position = chid_position;
            this.numtv = numtv;
        }

        @Override
        public void onClick(View view) {
            // The current count is read from the row's TextView, which onBindViewHolder filled
            // from total.
            int num = Integer.parseInt(numtv.getText().toString().trim());
            switch (view.getId()) {
                case R.id.shop_list_item_sub:
                    // Minus stops at 1. A count of 3 sends 2 through shopCarAlert, and the
                    // pre-decrement passes the new value.
                    if (num == 1) {
                        toast("不能再减了");
                        return;
                    } else {
                        shopCarAlert(chid_position, --num);
                    }
                    break;
                case R.id.shop_list_item_num:
                    inPut_Dailog(num, chid_position);
                    break;
                case R.id.shop_list_item_add:
                    // Plus stops at stock. With stock 4, a count of 4 is refused and a count of 3
                    // sends 4.
                    if (num >= datas.get(chid_position).goods.total) {
                        toast("已超过最大库存");
                        return;
                    } else {
                        shopCarAlert(chid_position, ++num);
                    }
                    break;
            }
        }
    }

    /**
     * 批量删除
     */
    public void batchDel() {
        // Joins the goodsid of checked rows with commas. For example, 12 and 30 build "12,30,",
        // and the trailing comma is then removed to give "12,30".
        StringBuffer sb = new StringBuffer();
        if (datas != null & datas.size() > 0) {
            for (int j = 0; j < datas.size(); j++) {
                ShopCarModel.DataBean InfoBean = datas.get(j);
                if (InfoBean.chIsCheck) {
                    sb.append(InfoBean.goodsid + ",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                delShop(sb.toString());
            } else {
                toast("请选择要移除的商品");
            }

        } else {
            toast("您购物车中还没有商品");
        }
    }

    private void delShop(String ids) {
        toast("移除购物车的id为" + ids);
    }

    /**
     * On success the whole cart is reloaded through initData instead of removing the row locally.
     */
    private void DeleteCart(String id) {
        postData("https://shop.example/api.php", delCartPar(id)).execute(new JsonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> stringResult, Call call, Response response) {
                dismissProgressDialog();
                if (stringResult.code == Constants.status.success) {
                    toast(stringResult.message);
                    initData();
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

    public HashMap<String, String> delCartPar(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "mycart");
        hashMap.put("op", "remove");
        hashMap.put("id", id);
        return hashMap;
    }

    @Subscribe
    public void onEventMainThread(MyEventTools event) {
        // Only tempStatus 3 reloads the cart; other values are ignored.
        switch (event.tempStatus) {
            case 3:
                initData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cleared only while it still holds this fragment's mContext, so a value set since by
        // another ShopCarFragment stays.
        if (instance == mContext) instance = null;
    }
}
