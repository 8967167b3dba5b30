/*
 * Presents a grid of four share targets and, when one is tapped, shares the text, image and link
 * passed in the intent through the Umeng share SDK, then closes. initData reads the three string
 * extras and builds the target list, and initShare chooses the image and copies any non-empty text
 * or link into the static Defaultcontent fields. shareAction reads those fields, so values from
 * one share stay in place for later shares that supply empty extras. onActivityResult passes
 * results on to UMShareAPI so the SDK can report success, failure or cancel to umShareListener.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.config.Defaultcontent;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.fuc.user.entity.ShareEntity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogActivity extends Activity {

    @BindView(R.id.activity_share_dialog)
    RelativeLayout activityShareDialog;
    @BindView(R.id.Share_gridview)
    RecyclerView ShareGridview;
    @BindView(R.id.cancel_btn_share)
    Button cancelBtnShare;
    private RecyclerView share_gridview;
    Intent intent;
    public String share_open_path;
    CommonAdapter<ShareEntity> commonAdapter;
    private UMShareAPI mShareAPI = null;
    /**
     * Holds the last platform chosen; the switch in onItemClick overwrites it on each tap.
     */
    SHARE_MEDIA platform = null;
    /**
     * These defaults are replaced by getStringExtra in initData.
     */
    public String share_img_path = "";
    public String share_dex = "";
    List<ShareEntity> list = new ArrayList<>();
    UMImage image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_dialog);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * 传参
     */
    private void initData() {
        intent = this.getIntent();
        share_img_path = intent.getStringExtra("share_img_path");
        share_dex = intent.getStringExtra("share_dex");
        share_open_path = intent.getStringExtra("share_open_path");
        // The order added here is what the switch in onItemClick relies on: position 0 maps to
        // WEIXIN through position 3 to QZONE.
        list.add(new ShareEntity("微信", R.mipmap.umeng_socialize_wechat));
        list.add(new ShareEntity("微信朋友圈", R.mipmap.umeng_socialize_wxcircle));
        list.add(new ShareEntity("QQ好友", R.mipmap.umeng_socialize_qq_on));
        list.add(new ShareEntity("QQ空间", R.mipmap.umeng_socialize_qzone_on));
        // Runs after the extras are read because it tests each of them.
        initShare();
    }

    /**
     * 初始化分享
     */
    private void initShare() {

        // An empty image path falls back to the app's launcher icon as the shared picture.
        if (share_img_path.equals("")) {
            image = new UMImage(this, R.mipmap.ic_launcher);
        } else {
            image = new UMImage(this, share_img_path);
        }
        // Empty text leaves Defaultcontent.text as it was, which may be text set by an earlier
        // share rather than a fixed default.
        if (!share_dex.equals("")) {
            Defaultcontent.text = share_dex;
        }
        if (!share_open_path.equals("")) {
            Defaultcontent.url = share_open_path;
        }
        // Obtains the SDK instance for this activity.
        mShareAPI = UMShareAPI.get(ShareDialogActivity.this);


    }

    /**
     * 初始化view
     */
    private void initView() {
        // Four columns, so the four targets sit in one row.
        ShareGridview.setLayoutManager(new GridLayoutManager(ImageManager.mContext, 4));
        ShareGridview.setAdapter(commonAdapter = new CommonAdapter<ShareEntity>(ShareDialogActivity.this, R.layout.share_item, list) {
            @Override
            protected void convert(ViewHolder holder, ShareEntity item, int position) {

                holder.setText(R.id.tetle_tv, item.title);

                // ioc_img holds a mipmap resource id, set when the list is built in initData.
                holder.setImageResource(R.id.imageview, item.ioc_img);

            }
        });
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Maps the tapped cell to a platform, e.g. tapping the third cell gives position 2
                // and so SHARE_MEDIA.QQ.
                switch (position) {
                    case 0:
                        platform = SHARE_MEDIA.WEIXIN;
                        break;
                    case 1:
                        platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case 2:
                        platform = SHARE_MEDIA.QQ;
                        break;
                    case 3:
                        platform = SHARE_MEDIA.QZONE;
                        break;

                }
                shareAction(platform);
                // The dialog closes right after share() is called; the outcome arrives later
                // through umShareListener's toasts.
                ShareDialogActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


    }


    /**
     * 分享
     */
    public void shareAction(SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(ShareDialogActivity.this);
        // Text, image, title and link are all attached before the platform is set; the title
        // always comes from Defaultcontent and is never taken from the intent.
        shareAction.withText(Defaultcontent.text);
        shareAction.withMedia(image);
        shareAction.withTitle(Defaultcontent.title);
        // The link is the extra's, or the one kept in Defaultcontent when the extra is empty.
        shareAction.withTargetUrl(Defaultcontent.url);
        shareAction.setPlatform(platform).setCallback(umShareListener).share();


    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Compares by enum name, so a favorite-save result gets a "saved" toast and every
            // other platform a "shared" toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(ShareDialogActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ShareDialogActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShareDialogActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareDialogActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the SDK, which needs it to finish sharing flows that return to
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.cancel_btn_share)
    public void onClick() {
        // Closes the dialog without sharing.
        this.finish();
    }
}
