/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them delete one, make one
 * the default, edit one or add a new one. Every load posts act=address and op=list to the shop API
 * and refills the shared list in place before notifying the adapter. Delete and set-default post
 * their own op with the row's id and reload the whole list on success. Add and edit open
 * AddShipActivity for a result, and a result code of 200 triggers the same reload. When launched
 * with Tag "PlaceOrderFragment", tapping a row hands that address back to the caller instead.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.entity.AddressListEnt;
import com.meltetor.fxxt.fuc.user.entity.DelAddentity;
import com.meltetor.fxxt.fuc.user.entity.SetdefaultAddEnt;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ServiceAddressActivity extends BaseActivity {

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.function_list)
    XRecyclerView functionList;
    @BindView(R.id.address_btn)
    TextView addressBtn;
    @BindView(R.id.activity_service_address)
    LinearLayout activityServiceAddress;
    /**
     * Backing list handed to the adapter once; it is only cleared and refilled, never replaced, so
     * the adapter keeps seeing the same object.
     */
    List<AddressListEnt.DataBean> list = new ArrayList<>();
    CommonAdapter<AddressListEnt.DataBean> adapter;
    private int isDefaut = 0;
    /**
     * Launch mode read from the intent; initData compares it to decide whether rows return their
     * address to the caller.
     */
    private String Tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_address);
        ButterKnife.bind(this);
        baseInit();
    }

    @Override
    protected void setStatusBar() {
        // Replaces BaseActivity's status-bar setup with a translucent bar at alpha 50.
        StatusBarUtil.setTranslucent(this, 50);
    }

    private void baseInit() {
        metitle.setlImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be read before initData runs, because initData calls equals on it.
        Tag = this.getIntent().getStringExtra("Tag");

        functionList.setLayoutManager(new LinearLayoutManager(this));
        // Paging is off and onLoadMore is empty, so pull-to-refresh is the only gesture that
        // reloads the list.
        functionList.setLoadingMoreEnabled(false);
        functionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getAddlistData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The adapter has to exist before the first load, since that load's success callback calls
        // adapter.notifyDataSetChanged.
        initData();
        getAddlistData();
    }

    /**
     * 加载收货地址
     */
    private void getAddlistData() {
        postData("http://shop.example/api.php", getaddPra())
                .execute(new JsonCallback<Result<List<AddressListEnt.DataBean>>>() {
                    @Override
                    public void onSuccess(Result<List<AddressListEnt.DataBean>> listResult, Call call, Response response) {
                        // Called before the status check so the refresh header stops on every
                        // reply, successful or not.
                        functionList.refreshComplete();
                        if (listResult.code == Constants.status.success) {
                            // Cleared even when the reply holds no rows, so deleting the last
                            // address empties the screen; the user is then told there are no
                            // addresses yet.
                            list.clear();
                            if (listResult.data != null && listResult.data.size() > 0) {
                                list.addAll(listResult.data);
                            } else {
                                toast("您还没有添加收货地址");
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            // On a non-success code the current rows stay on screen and only the
                            // server's message is shown.
                            toast(listResult.message);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        functionList.refreshComplete();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * 收货地址请求参数
     */
    public HashMap<String, String> getaddPra() {
        // Same act/op pair as setDefault and DelAddData, which add an id and swap op for default
        // or remove.
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "address");
        map.put("op", "list");
        return map;
    }

    private void initData() {

        adapter = new CommonAdapter<AddressListEnt.DataBean>(this, R.layout.item_address, list) {
            @Override
            protected void convert(ViewHolder holder, final AddressListEnt.DataBean item, final int position) {
                // Parts are joined with no separator, e.g. "A" + "B" + "C" + "12 Road" gives
                // "ABC12 Road".
                holder.setText(R.id.address, item.province + item.city + item.area + item.address);
                holder.setText(R.id.tel, item.mobile);
                holder.setText(R.id.user, item.realname);
                // Both branches set the box explicitly because row views are reused and may still
                // carry another row's check state.
                if (item.isdefault == 1) {
                    holder.setChecked(R.id.add_check, true);
                } else {
                    holder.setChecked(R.id.add_check, false);
                }
                holder.setOnClickListener(R.id.del_add_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id comes from list.get(position - 1): the reported position is taken
                        // as one past the list index, so position 1 deletes list entry 0.
                        DelAddData(list.get(position - 1).id);
                    }
                });

                holder.setOnClickListener(R.id.addr_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Marks the launch with Tag "upData" and passes the bound item as "data";
                        // request code 0 is shared with the add button, and onActivityResult
                        // reloads on result 200.
                        bundle.putString("Tag", "upData");
                        bundle.putSerializable("data", item);
                        startActivityForResult(new Intent(ServiceAddressActivity.this, AddShipActivity.class).putExtras(bundle), 0);
                    }
                });
                // A tap has already flipped the box by the time onClick runs, so isChecked shows
                // the new state.
                final CheckBox add_check = holder.getView(R.id.add_check);
                add_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ticking a box asks the server to make that row the default, and the
                        // reload then redraws every row. Unticking is undone at once, so the
                        // default row's box stays checked: it can only move to another row, never
                        // be cleared.
                        if (add_check.isChecked()) {
                            setDefault(list.get(position - 1).id);
                        } else {
                            add_check.setChecked(true);
                        }

                    }
                });
            }
        };
        functionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only in pick mode do row taps return a result; elsewhere rows respond only to their
        // buttons and checkbox.
        if (Tag.equals("PlaceOrderFragment")) {
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent mIntent = new Intent();
                    Bundle mBundle = new Bundle();
                    // Same one-position offset as the row buttons: position 2 returns list.get(1).
                    AddressListEnt.DataBean dataBean = list.get(position - 1);
                    mBundle.putSerializable("dataBean", dataBean);
                    mIntent.putExtras(mBundle);
                    // Result code 200 with the address under "dataBean" is what the caller
                    // receives before this screen closes.
                    setResult(200, mIntent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    /**
     * 设置默认地址
     */
    final void setDefault(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "address");
        map.put("op", "default");
        map.put("id", id);
        postData("http://shop.example/api.php", map)
                .execute(new JsonCallback<Result<SetdefaultAddEnt>>() {
                    @Override
                    public void onSuccess(Result<SetdefaultAddEnt> setdefaultAddEntResult, Call call, Response response) {
                        // The list is not changed locally; a successful reply reloads it from the
                        // server, which decides which row is default.
                        if (setdefaultAddEntResult.code == Constants.status.success) {
                            toast(setdefaultAddEntResult.message);
                            getAddlistData();
                        } else {
                            toast(setdefaultAddEntResult.message);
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
     * 删除收货地址
     */
    final void DelAddData(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "address");
        map.put("op", "remove");
        map.put("id", id);
        postData("http://shop.example/api.php", map)
                .execute(new JsonCallback<Result<DelAddentity>>() {
                    @Override
                    public void onSuccess(Result<DelAddentity> delAddentityResult, Call call, Response response) {

                        // A success reply reloads the list, so the removed row disappears only
                        // after the server confirms it.
                        if (delAddentityResult.code == Constants.status.success) {
                            toast(delAddentityResult.message);
                            getAddlistData();
                        } else {
                            toast(delAddentityResult.message);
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
     * Opens the address form with Tag "isAdd" under the same request code 0 that editing uses.
     */
    @OnClick({R.id.address_btn})
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putString("Tag", "isAdd");
        startActivityForResult(new Intent(this, AddShipActivity.class).putExtras(bundle), 0);
    }

    /**
     * 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so a 200 from either add or edit reloads; any other result
        // leaves the list as it is.
        if (resultCode == 200) {
            getAddlistData();
        }
    }

}
