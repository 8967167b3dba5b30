/*
 * Builds the member profile tab: a header with the avatar, name, balance and team counts, and a
 * four-column grid of sixteen cells showing figures or shortcut icons. initUserData wires the
 * clicks and adapter, initRvData fills the grid with zero placeholders, and getData posts a
 * member_info request whose reply fills the header and the first eleven cells by index. Grid taps
 * and most buttons pass through isLogin first, while pull-to-refresh and the first load check
 * IsLogin. EventBus events with tempStatus 1, 2 and 5 switch between the logged-out and logged-in
 * layouts or reload. The fragment registers with EventBus when its view is set up and unregisters
 * in onDestroy.
 */
package com.meltetor.fxxt.fuc.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BBFragment;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.util.CalculatingUtil;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.databinding.FragmentPersonBinding;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.user.act.BanlanceRecordAct;
import com.meltetor.fxxt.fuc.user.act.CPAct;
import com.meltetor.fxxt.fuc.user.act.GQCenterAct;
import com.meltetor.fxxt.fuc.user.act.GetYdwActivity;
import com.meltetor.fxxt.fuc.user.act.MyTeamAct;
import com.meltetor.fxxt.fuc.user.act.SFListAct;
import com.meltetor.fxxt.fuc.user.act.WithdrawActivity;
import com.meltetor.fxxt.fuc.user.entity.UserInfoEntity;
import com.meltetor.fxxt.fuc.user.fragmentdialog.EWMDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The grid cells are held in mList. The mobile and userData fields stay at their empty or null
 * start values until a successful getData reply fills them.
 */
public class PersonFragment extends BBFragment<FragmentPersonBinding> {
    Bitmap bitmap;
    String Tag = "PersonFragment";


    private CommonAdapter<ItemPerson> mAdapter;
    private List<ItemPerson> mList = new ArrayList<>();

    /**
     * Returns a bare instance with no arguments bundle, so all state comes from the network load
     * and EventBus events.
     */
    public static PersonFragment newInstance() {
        PersonFragment fragment = new PersonFragment();
        return fragment;
    }

    @Override
    protected void baseInitView() {
        // Registration happens here, and the matching unregister is in onDestroy, so events are
        // received for the whole life of the fragment.
        EventBus.getDefault().register(this);
        initUserData();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_person;
    }

    private void initUserData() {

        // Four columns give four rows for the sixteen cells that initRvData adds, and the divider
        // logic in convert assumes this width.
        mBinding.rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        //设置
        mBinding.set.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each navigation action below runs only when isLogin returns true, so the gating
                // is whatever that method decides.
                if (isLogin())  CommonNoTitleActivity.comeHere(mContext,new TitleEntity(FragFlag.SetintFragment));

            }
        });
        //头像跳转
        mBinding.userImgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin())
                    CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.UserCenterFragment));
            }
        });

        mBinding.freeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes "6" and the default request mode to the goods list screen.
                if (isLogin())  CommonNoTitleActivity.comeHere(mContext,new TitleEntity(FragFlag.GoodsListFragment),"6", Constants.RequestMode.DEFAULT);

            }
        });

        mBinding.noLoginTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Calls isLogin and ignores the result, so tapping the logged-out tip only does
                // what that call itself does.
                isLogin();
            }
        });
        mBinding.service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isLogin()){
                    Intent intent = new MQIntentBuilder(mContext).build();
                    startActivity(intent);
                }

            }
        });

        mBinding.ewCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes mobile, which is the empty string until getData has succeeded at least
                // once.
                EWMDialog.newInstance(mobile).show(getChildFragmentManager(), "wem");
            }
        });
        // The adapter wraps mList itself, so initRvData and getData change the shown cells by
        // editing that list and then calling notifyDataSetChanged.
        mBinding.rv.setAdapter(mAdapter = new CommonAdapter<ItemPerson>(mContext, R.layout.item_person, mList) {
            @Override
            protected void convert(ViewHolder holder, final ItemPerson item, final int position) {
                Log.e("TEST", "position:" + (position + 1) % 4);
                // A res of 0 marks a figure cell with text and no icon, -1 blanks the text and
                // hides the icon, and any other value is a drawable id shown instead of the text.
                if (item.res == 0) {
                    holder.setVisible(R.id.value, true);
                    holder.setVisible(R.id.iv, false);
                    holder.setText(R.id.value, item.value + "");
                } else if (item.res == -1) {
                    // Unlike the other branches, this one leaves the visibility of the value view
                    // unchanged.
                    holder.setVisible(R.id.iv, false);
                    holder.setText(R.id.value, "");

                } else {
                    holder.setVisible(R.id.value, false);
                    holder.setVisible(R.id.iv, true);
                    holder.setImageResource(R.id.iv, item.res);
                }
                holder.setText(R.id.title, item.title);

                // Hides the divider on the last cell of each row. For position 7, (7+1)%4 is 0, so
                // it is hidden, and the same holds for positions 3, 11 and 15. For position 5, the
                // result is 2, so the divider stays.
                if ((position + 1) % 4 == 0) {
                    holder.setVisible(R.id.v, false);
                } else {
                    holder.setVisible(R.id.v, true);
                }
                // A new listener is set on every bind, so the position it captures always matches
                // the cell currently bound.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ( isLogin()){
                            // Actions depend on the fixed order from initRvData, so reordering
                            // that list changes what each tap opens. Positions 4, 5, 7, 8, 9 and
                            // 10 match no case, so tapping them does nothing.
                            switch (position) {
                                //待释放
                                case 0:
                                    openActivity(SFListAct.class);

                                    break;
                                //已释放
                                case 1:
                                    openActivity(SFListAct.class);

                                    break;
                                //总收益
                                case 2:
                                    openActivity(SFListAct.class);

                                    break;
                                //我的团队
                                case 3:
                                    openActivity(MyTeamAct.class);
                                    break;
                                case 6:
                                    // userData is set only by a successful getData reply, so
                                    // before that this tap does nothing. The cell passes
                                    // gongpai_num formatted with CalculatingUtil.df as the "data"
                                    // extra.
                                    if (userData != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("data", CalculatingUtil
                                                .df.format(userData.gongpai_num));
                                        openActivity(GetYdwActivity.class, bundle);
                                    }
                                    break;
                                //私人定制
                                case 11:

                                    if ( isLogin()) openActivity(CPAct.class);
                                    break;

                                //股权中心
                                case 12:

                                    openActivity(GQCenterAct.class);
                                    break;

                                //账单明细
                                case 13:
                                    Bundle bb = new Bundle();
                                    // Passes the balance that getData shows.
                                    bb.putString("b", mBinding.banlance.getText().toString());
                                    openActivity(BanlanceRecordAct.class, bb);
                                    break;
                                //已完成
                                case 14:

                                    // Opens the order list with 4 for the completed tab. Case 15
                                    // passes 0 for all orders.
                                    if ( isLogin())
                                        CommonNoTitleActivity.comeHere(mContext,new TitleEntity(FragFlag.OrderFragment),4);
                                    break;
                                //全部订单
                                case 15:

                                    if ( isLogin())
                                        CommonNoTitleActivity.comeHere(mContext,new TitleEntity(FragFlag.OrderFragment),0);

                                    break;
                            }



                        }

                    }
                });


            }
        });


        initRvData();
        mBinding.withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other actions, this one opens without a login check.
                openActivity(WithdrawActivity.class);

            }
        });

        // Only pull-down refresh is used. It reloads when IsLogin is true and otherwise ends the
        // refresh at once, so the indicator does not stay spinning.
        mBinding.swf.setEnableLoadmore(false);
        mBinding.swf.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                if (IsLogin()) {
                    getData();
                } else {
                    mBinding.swf.finishRefreshing();
                }

            }

        });
        // Loads the profile once at setup when IsLogin returns true. Otherwise the grid keeps the
        // zero placeholders from initRvData.
        if (IsLogin())
            getData();
    }

    UserInfoEntity.DataBean userData;

    /**
     * Resets the grid to its logged-out state of sixteen cells. There are eleven figure cells with
     * "0.00" or "0" and five icon shortcuts. Clearing and notifying first keeps the adapter
     * consistent before the list is refilled, which is how the logout event wipes earlier figures.
     */
    private void initRvData() {
        if (mList.size() != 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        mList.add(new ItemPerson("0.00", "待释放", 0));
        mList.add(new ItemPerson("0.00", "已释放", 0));
        mList.add(new ItemPerson("0.00", "总收益", 0));
        mList.add(new ItemPerson("0", "我的团队", 0));

        mList.add(new ItemPerson("0.00", "兑换积分", 0));
        mList.add(new ItemPerson("0.00", "股权积分", 0));
        mList.add(new ItemPerson("0.00", "云点位", 0));
        mList.add(new ItemPerson("0.00", "提现总额", 0));

        mList.add(new ItemPerson("0.00", "股权市值", 0));
        mList.add(new ItemPerson("0", "股权数量", 0));
        mList.add(new ItemPerson("0", "股权价值", 0));

        mList.add(new ItemPerson("0", "私人定制", R.mipmap.ic_srdz));
        mList.add(new ItemPerson("0", "股权中心", R.mipmap.ic_gqzx));

        mList.add(new ItemPerson("0", "账单明细", R.mipmap.ic_zdmx));
        mList.add(new ItemPerson("0", "已完成", R.mipmap.ic_ywc));

        mList.add(new ItemPerson("0", "全部订单", R.mipmap.ic_qbdd));
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Posts act=member_info and op=display and shows a progress dialog. The callback always ends
     * the refresh and dismisses the dialog, on success and on error.
     */
    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "member_info");
        hashMap.put("op", "display");
        showProgressDialog("拼命加载中...");
        postData("http://shop.example/api.php", hashMap)
                .execute(new JsonCallback<Result<UserInfoEntity.DataBean>>() {
                    @Override
                    public void onSuccess(Result<UserInfoEntity.DataBean> dataBeanResult, Call call, Response response) {
                        mBinding.swf.finishRefreshing();

                        dismissProgressDialog();
                        // The logged-in layout is shown first and then hidden again if the reply
                        // has no data. A reply with data but a code other than success keeps this
                        // layout and only shows the message.
                        mBinding.relayoutHead.setVisibility(View.VISIBLE);
                        mBinding.memberLl.setVisibility(View.VISIBLE);
                        mBinding.noLoginTips.setVisibility(View.GONE);
                        if (dataBeanResult.data == null) {
                            mBinding.noLoginTips.setVisibility(View.VISIBLE);
                            mBinding.relayoutHead.setVisibility(View.GONE);
                            mBinding.memberLl.setVisibility(View.GONE);
                            toast(dataBeanResult.message);


                        } else if (dataBeanResult.code == Constants.status.success) {
                            // Kept for the cloud point cell tap in convert, which reads
                            // gongpai_num from it.
                            userData = dataBeanResult.data;
                            mBinding.tel.setText(dataBeanResult.data.realname);
                            mBinding.tel.setVisibility(View.VISIBLE);
                            mBinding.lv.setText(dataBeanResult.data.mobile);

                            //头像
                            if (!dataBeanResult.data.tx.isEmpty()) {
                                // Skips both the disk and memory cache, so a changed avatar at the
                                // same URL is fetched fresh on each load. The placeholder shows
                                // while loading and default_header shows on failure.
                                Glide.with(mContext.getApplication())
                                        .load(dataBeanResult.data.tx)
                                        .asBitmap()
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .placeholder(R.mipmap.loading2)
                                        .error(R.mipmap.default_header)
                                        .into(mBinding.userImgHead);
                            } else {
                                Glide.with(mContext.getApplication()).
                                        load(R.mipmap.default_header).crossFade()
                                        .into(mBinding.userImgHead);

                            }


                            // The balance text set here is what the statement cell tap passes on
                            // to BanlanceRecordAct.
                            mBinding.banlance.setText(CalculatingUtil.format(dataBeanResult.data.gold, ""));
                            // These calls replace the earlier setText calls on lv and tel, so tel
                            // ends up showing the mobile number and lv shows the level name in
                            // brackets.
                            mBinding.lv.setText("["+dataBeanResult.data.level_name+"]");
                            mBinding.tel.setText(dataBeanResult.data.mobile);


                            // The indexes here must match the order in initRvData. For example,
                            // index 3 is the team cell and gets team_num. Cells 11 to 15 are icon
                            // shortcuts and are not touched.
                            mList.get(0).value = CalculatingUtil.format(dataBeanResult.data.sy_sy, "");
                            mList.get(1).value = CalculatingUtil.format(dataBeanResult.data.sy_hd, "");
                            mList.get(2).value = CalculatingUtil.format(dataBeanResult.data.sy_total, "");
                            mList.get(3).value = CalculatingUtil.format(dataBeanResult.data.team_num, "");

                            mList.get(4).value = CalculatingUtil.format(dataBeanResult.data.credit, "");
                            mList.get(5).value = CalculatingUtil.format(dataBeanResult.data.gqjf, "");
                            mList.get(6).value = CalculatingUtil.format(dataBeanResult.data.ydw, "");
                            mList.get(7).value = CalculatingUtil.format(dataBeanResult.data.tx_total, "");

                            mList.get(8).value = CalculatingUtil.format(dataBeanResult.data.gqsz, "");
                            mList.get(9).value = CalculatingUtil.format(dataBeanResult.data.equity, "");
                            mList.get(10).value = CalculatingUtil.format(dataBeanResult.data.gqjz, "");

                            mAdapter.notifyDataSetChanged();
                            // Each team count label is a role title, a line break and then the
                            // count for that level, from team_3 down to team_1.
                            mBinding.dszTv.setText("董事长" + "\n" + dataBeanResult.data.team_3);
                            mBinding.jlTv.setText("经理" + "\n" + dataBeanResult.data.team_2);
                            mBinding.hyTv.setText("会员" + "\n" + dataBeanResult.data.team_1);


                            // Makes the mobile number available to the QR code dialog opened from
                            // ewCode.
                            mobile = dataBeanResult.data.mobile;
                        } else {
                            toast(dataBeanResult.message);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mBinding.swf.finishRefreshing();
                        dismissProgressDialog();
                        toast(e.getMessage());
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    String mobile = "";

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A tempStatus of 5 reloads the profile. A status of 1 switches to the logged-out layout and
     * resets the grid. A status of 2 shows the logged-in layout and reloads. Any other status is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(MyEventTools event) {
        switch (event.tempStatus) {
            case 5:
                getData();
                break;
            case 1:

                // The 1 ms timer delivers the reset on the main thread through observeOn.
                // bindToLifecycle ties it to the hosting activity, so the emission is dropped once
                // that lifecycle ends.
                Observable.timer(1, TimeUnit.MILLISECONDS).compose(mContext.<Long>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                mBinding.relayoutHead.setVisibility(View.GONE);
                                mBinding.noLoginTips.setVisibility(View.VISIBLE);
                                initRvData();
                                mBinding.memberLl.setVisibility(View.GONE);
                            }
                        });
                break;
            case 2:
                mBinding.relayoutHead.setVisibility(View.VISIBLE);

                mBinding.noLoginTips.setVisibility(View.GONE);
                getData();
                mBinding.memberLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * One grid cell: value is the shown text, title is the caption, and res picks the cell type as
     * described in convert.
     */
    class ItemPerson {
        public String value;
        public String title;
        public int res;

        public ItemPerson(String value, String title, int res) {
            this.value = value;
            this.title = title;
            this.res = res;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This unregister matches the register in baseInitView, and without it EventBus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }
}
