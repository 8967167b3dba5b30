/*
 * Builds a settings menu as a fixed list of label and icon rows and routes each tap by its label
 * text. baseInit sets up the list and its adapter first, then initData fills the shared list and
 * refreshes the adapter. Rows for bank cards, profile editing and addresses open their screens
 * only when isLogin() passes, while the about and help rows open regardless. The logout row asks
 * for confirmation, then clears the token, posts an EventBus event, revokes the third-party
 * authorization recorded under login_mode and closes the host activity.
 */
package com.meltetor.fxxt.fuc.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.baseFragment.BaseFragment;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.user.act.AboutActivity;
import com.meltetor.fxxt.fuc.user.act.BanksListAct;
import com.meltetor.fxxt.fuc.user.act.HelpDocumentationActivity;
import com.meltetor.fxxt.fuc.user.act.ResetGestureActivity;
import com.meltetor.fxxt.fuc.user.act.SafeOptionActivity;
import com.meltetor.fxxt.fuc.user.act.ServiceAddressActivity;
import com.meltetor.fxxt.fuc.user.entity.SetintEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetintFragment extends BaseFragment {
    public static SetintFragment newInstance() {
        return new SetintFragment();
    }

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.function_list)
    RecyclerView functionList;

    @Override
    protected void baseInit() {
        super.baseInit();
        metitle.setlImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.finish();
            }
        });
        functionList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is bound to list while it is still empty; rows appear once initData adds
        // them and calls notifyDataSetChanged.
        functionList.setAdapter(commonAdapter = new CommonAdapter<SetintEntity>(mContext, R.layout.item_setint, list) {
            @Override
            protected void convert(ViewHolder holder, final SetintEntity setintEntity, int position) {
                holder.setText(R.id.seting_name, setintEntity.setname);
                holder.setImageResource(R.id.seting_img, setintEntity.set_img);
                // Each bind sets a fresh NoDoubleClick listener on the whole row view, so a
                // recycled row always acts on the entity now bound to it.
                holder.getConvertView().setOnClickListener(new NoDoubleClick() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A String switch compares with equals, so each case label must match the
                        // text set in initData exactly, or the tap falls to default and does
                        // nothing.
                        switch (setintEntity.setname) {
                            case "我的银行卡":
                                // When isLogin() returns false nothing is opened from this row.
                                if (isLogin())
                                    openActivity(BanksListAct.class);
                                break;
                            case "修改资料":
                                if (isLogin())
                                    CommonNoTitleActivity.comeHere(mContext, new TitleEntity(FragFlag.UserCenterFragment));
                                break;
                            case "收货地址管理":
                                if (isLogin())
                                    startActivity(new Intent(mContext, ServiceAddressActivity.class).putExtra("Tag", "Setint"));
                                break;
                            case "关于我们":
                                openActivity(AboutActivity.class);
                                break;
                            case "帮助文档":
                                openActivity(HelpDocumentationActivity.class);
                                break;
                            case "退出登录":
                                logingOut();
                                break;
                            case "安全设置":
                                openActivity(SafeOptionActivity.class);
                                break;
                            case "重置手势":
                                // With no stored gesture password (null or empty) the tap opens
                                // the safety options screen instead of the reset dialog.
                                if (getGesture_Pwd() == null || getGesture_Pwd().equals("")) {
                                    openActivity(SafeOptionActivity.class);
                                    return;
                                }

                                // Confirming opens ResetGestureActivity and then dismisses the
                                // dialog.
                                msgDialogBuilder("重置将会清除之前的手势记录？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        openActivity(ResetGestureActivity.class);
                                        dialogInterface.dismiss();
                                    }
                                }).create().show();
                                break;
                            default:break;
                        }
                    }
                });
            }
        });
        commonAdapter.notifyDataSetChanged();
        initData();
    }

    final void logingOut() {
        // Nothing is cleared until the user confirms this dialog.
        msgDialogBuilder("退出当前登录状态?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // The token is removed and MyEventTools(1) posted before the third-party step, so
                // the local logout does not depend on the revocation below.
                SPUtils.remove(mContext, "token");
                EventBus.getDefault().post(new MyEventTools(1));
                // A login_mode of 2 revokes the WeChat authorization and 3 the QQ one; any other
                // or missing value skips both.
                if (SPUtils.get(mContext, "login_mode", "").equals("2")) {
                    deletewxOauth();
                } else if (SPUtils.get(mContext, "login_mode", "").equals("3")) {
                    deleteqqOauth();
                }
                // The host activity is finished straight away, without waiting for the deleteOauth
                // callbacks.
                mContext.finish();
            }
        }).show();
    }

    private void deletewxOauth() {
        // Asks Umeng to drop its stored WeChat authorization; completion, error and cancel are all
        // ignored, so the outcome is never reported.
        UMShareAPI.get(mContext).deleteOauth(mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    private void deleteqqOauth() {
        // Same as deletewxOauth but for QQ, with its callbacks likewise ignored.
        UMShareAPI.get(mContext).deleteOauth(mContext, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    CommonAdapter<SetintEntity> commonAdapter;
    /**
     * Shared with commonAdapter; initData appends its six rows here, and the adapter reads this
     * same list object.
     */
    List<SetintEntity> list = new ArrayList<>();

    private void initData() {
        // Rows are added in display order; each label is the key the click switch matches on, and
        // the second argument is the row's icon resource id.
        list.add(new SetintEntity("我的银行卡", R.mipmap.ic_update_msg));
        list.add(new SetintEntity("修改资料", R.mipmap.ic_update_msg));
        list.add(new SetintEntity("收货地址管理", R.mipmap.addrs_edit));
        list.add(new SetintEntity("关于我们", R.mipmap.about_ioc));
        list.add(new SetintEntity("帮助文档", R.mipmap.help_ioc));
        list.add(new SetintEntity("退出登录", R.mipmap.login_out));
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_setint;
    }
}
