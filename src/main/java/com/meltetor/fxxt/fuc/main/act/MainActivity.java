/*
 * Hosts the four-tab main screen, with a side drawer that stays locked closed. onCreate binds the
 * views, registers with EventBus (onDestroy unregisters), builds the tabs, asks for storage
 * permission to create the app's folders, and then checks the app version with the server. A
 * posted MyEventTools either logs the user out or switches tabs. The back key goes to a registered
 * listener while the cart tab is selected. Otherwise it follows a press-twice-within-two-seconds
 * exit rule.
 */
package com.meltetor.fxxt.fuc.main.act;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ycl.tabview.library.TabViewChild;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.util.FileUtils;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SDCardUtils;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.util.StorageUtils;
import com.meltetor.fxxt.common.widget.TabView;
import com.meltetor.fxxt.fuc.main.dialog.DownloadDialog;
import com.meltetor.fxxt.fuc.main.entity.VersionsEntity;
import com.meltetor.fxxt.fuc.main.fragment.PersonFragment;
import com.meltetor.fxxt.fuc.main.fragment.ShopFragment;
import com.meltetor.fxxt.fuc.shopmall.fragment.ListCategoryFragment;
import com.meltetor.fxxt.fuc.shopmall.fragment.ShopCarFragment;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.reactivestreams.Publisher;

public class MainActivity extends BaseActivity{

    @BindView(R.id.tabView)
    TabView tabView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    /**
     * Tab descriptors in display order. Each index is the position TabView reports on click and
     * accepts in showIndexTab: 0 shop, 1 category, 2 cart, 3 personal center.
     */
    List<TabViewChild> tabViewChildList = new ArrayList<>();
    /**
     * Only the shop fragment is kept in a field; the other tab fragments are created inline and
     * held only by their TabViewChild.
     */
    ShopFragment shopFramgent;

    public static boolean camHas = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so MyEventTools posts stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // While registered, every posted MyEventTools reaches onEventMainThread below.
        EventBus.getDefault().register(this);
        // Must follow ButterKnife.bind, because initTabView uses drawerLayout and tabView directly
        // and they are null before binding.
        initTabView();
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 在MainActivity中注册事件
    @Subscribe
    public void onEventMainThread(MyEventTools event) {
        // tempStatus 1 removes the stored token and opens the login screen. 9 shows tab index 2,
        // the cart. Any other value is ignored.
        switch (event.tempStatus) {
            case 1:
                SPUtils.remove(MainActivity.this, "token");
                openActivity(LoginActivity.class);
                break;
            case 9:
                setCurrentF(2);
                break;
        }
    }

    private void checkVersion() {
        Map<String, String> params = new HashMap<>();
        params.put("act", "versions");
        // Posts act=versions; on success the returned number decides whether to prompt for an
        // update, while onError only defers to JsonCallback.
        postData("https://mall.example/api.php", params).execute(new JsonCallback<Result<VersionsEntity.DataBean>>() {
            @Override
            public void onSuccess(Result<VersionsEntity.DataBean> versionsEntityResult, Call call, Response response) {
                // Plain string inequality, not an ordering. Any returned number other than
                // "1.1.3", whether higher or lower, shows the prompt.
                if (!versionsEntityResult.data.getNumber().equals("1.1.3")) {
                    msgDialogBuilder("检测到有新版本，是否立即更新？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Write access is requested only after the user accepts the update.
                            // bindToLifecycle ties the subscription to this activity's lifecycle.
                            new RxPermissions(MainActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).compose(MainActivity.this.bindToLifecycle()).
                                    subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (aBoolean) {
                                                // The download URL arrives URL-encoded and is
                                                // decoded as UTF-8 before DownloadDialog gets it, so
                                                // for example %2F becomes /.
                                                String url = URLDecoder.decode(versionsEntityResult.data.getUrl_down(),"UTF-8");
                                                DownloadDialog dd = DownloadDialog.newInstance(url);
                                                dd.show(getSupportFragmentManager(), "dd");
                                            } else {
                                                // Refusing the permission closes the activity, so
                                                // the prompt cannot be passed by denying access.
                                                toast("权限获取失败");
                                                finish();
                                            }
                                        }
                                    });
                        }

                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancelling ends the whole process, not just this activity. Because
                            // setCancelable(false) blocks dismissal by back or an outside touch,
                            // the user must pick one of the two buttons.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }).setCancelable(false).create().show();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void initTabView() {
        // The drawer starts locked closed, and every branch of the tab listener keeps it locked,
        // so it cannot be opened by swiping.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Builds the four tabs only once; without this guard, a second call would append duplicate
        // children to tabViewChildList.
        if (tabViewChildList.size() == 0) {
            shopFramgent = ShopFragment.newInstance();
            drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.fla));
            //drawerLayout透明度遮罩效果
            TabViewChild tabViewChild01 = new TabViewChild(R.mipmap.act_main_img_home_selected, R.mipmap.act_main_img_home, "商城", shopFramgent);
            TabViewChild tabViewChild02 = new TabViewChild(R.mipmap.lifesquare_selected, R.mipmap.lifesquare_unselected, "分类", ListCategoryFragment.newInstance(1));
            TabViewChild tabViewChild03 = new TabViewChild(R.mipmap.act_main_img_order_selected, R.mipmap.act_main_img_order, "购物车", ShopCarFragment.newInstance());
            TabViewChild tabViewChild04 = new TabViewChild(R.mipmap.act_main_img_mine_selected, R.mipmap.act_main_img_mine, "个人中心", PersonFragment.newInstance());

            tabViewChildList.add(tabViewChild01);
            tabViewChildList.add(tabViewChild02);
            tabViewChildList.add(tabViewChild03);
            tabViewChildList.add(tabViewChild04);

            // TabView switches fragments through the support FragmentManager, and the order of
            // this list fixes each tab's index.
            tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
            tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
                @Override
                public void onTabChildClick(int position, ImageView tabImg, TextView tabText) {
                    // Only position 2 (cart) sets isNews true, which makes onKeyDown hand the back
                    // key to mOnMainBackLis. Position 3 also reapplies the translucent status bar.
                    switch (position) {
                        case 0:
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            isNews = false;
                            break;
                        case 1:
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            isNews = false;
                            break;
                        case 2:
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            isNews = true;
                            break;
                        default:
                            setStatusBar();
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                            isNews = false;
                            break;
                    }
                }
            });
        }
        // Requests read and write storage together. The Consumer gets true only when both are
        // granted, and a refusal does nothing here.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).compose(bindToLifecycle()).
                subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ArrayList<StorageUtils.Volume> list_volume = StorageUtils.getVolume(MainActivity.this);
                            for (int i = 0; i < list_volume.size(); i++) {
                                Log.e(i + "------", "path:" + list_volume.get(i).getPath() +
                                        "----removable:" + list_volume.get(i).isRemovable() +
                                        "---state:" + list_volume.get(i).getState());
                            }
                            // pathE sits under the external SD card's app data folder and path
                            // under the SD card root. Each gets 图片 (pictures) and 视频 (videos)
                            // subfolders below.
                            String pathE = SDCardUtils.getExtSDCardPath() + "/Android/data/com.meltetor.fxxt/com.meltetor.fxxt";
                            String path = SDCardUtils.getSDCardPath() + "com.meltetor.fxxt";
                            Log.e("TEST", "外置SD卡不可用:" + FileUtils.createOrExistsDir(SDCardUtils.getExtSDCardPath() + "/Android/data/com.meltetor.fxxt"));
                            // Each base folder is created before its two subfolders.
                            FileUtils.createOrExistsDir(pathE);
                            FileUtils.createOrExistsDir(pathE + "/图片");
                            FileUtils.createOrExistsDir(pathE + "/视频");
                            FileUtils.createOrExistsDir(path);
                            FileUtils.createOrExistsDir(path + "/图片");
                            FileUtils.createOrExistsDir(path + "/视频");
                        }
                    }
                });

        ArrayList<String> list = new ArrayList<>();
        String tt = "111";
        String tt1 = "222";
        String tt2 = "333";
        list.add(tt);
        list.add(tt1);
        list.add(tt2);
        ip = 0;
        Flowable.fromIterable(list).flatMap(new Function<String, Publisher<String>>() {
            @Override
            public Publisher<String> apply(@NonNull String s) throws Exception {
                ip++;
                return Flowable.fromArray(s);
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                Log.e("TEST", s);
            }
        });
    }

    /**
     * True only while the cart tab is selected. onKeyDown reads it to choose between the listener
     * and the exit timer.
     */
    private boolean isNews = false;

    /**
     * Makes the status bar fully transparent (alpha 0, null offset view) for fragments drawn
     * beneath it. It runs when tab 3 is selected.
     */
    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    int ip = 0;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always fall outside the 2000 ms window.
     */
    long firstTime = 0;

    /**
     * Example: a first back press at t=10000 gives 10000 − 0 > 2000, so the toast shows, firstTime
     * becomes 10000 and false is returned. A second press at t=11500 gives a difference of 1500,
     * which is within the window, so the process is killed. A press at t=13000 instead would show
     * the toast again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the cart tab active and a listener set, back goes only to the listener and
            // never touches firstTime.
            if (isNews && mOnMainBackLis != null) {
                mOnMainBackLis.onback();
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    toast("再按一次退出程序");
                    firstTime = secondTime;//更新firstTime
                    return false;
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single listener slot: setOnMainBackLis replaces any earlier one, and setting null sends
     * back presses to the exit logic again.
     */
    private onMainBackLis mOnMainBackLis;

    public void setOnMainBackLis(onMainBackLis onMainBackLis) {
        mOnMainBackLis = onMainBackLis;
    }

    /**
     * Implemented by code that wants back presses while the cart tab is shown; onback runs instead
     * of the exit toast.
     */
    public interface onMainBackLis {
        void onback();
    }

    /**
     * p is a tab index as laid out in tabViewChildList, from 0 to 3. The tempStatus 9 event passes
     * 2 for the cart.
     */
    public void setCurrentF(int p) {
        tabView.showIndexTab(p);
    }
}
