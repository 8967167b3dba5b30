/*
 * Builds a bottom share sheet in its constructor. It reads the image, text and link from the
 * bundle with defaults, anchors the window at the bottom at full width, and wires the four
 * platform icons and cancel to onClick. A platform tap calls share, which builds a UMeng
 * ShareAction whose outcome listener reports as a toast. onClick dismisses the sheet after every
 * tap, cancel included.
 */
package com.meltetor.fxxt.fuc.user.fragmentdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.config.Defaultcontent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Share sheet at the bottom of the screen: 微信, 微信朋友圈, QQ好友, QQ空间 through UMeng, or 取消.
 * The bundle carries share_img_path (image URL, "" for the app icon), share_dex (text, "" for
 * Defaultcontent.text) and share_open_path (link, "" for Defaultcontent.url). The context must be
 * the Activity that shows it.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to build the share action and show the toasts; share casts it to Activity.
     */
    private final Context context;
    private final String imgPath;
    private final String text;
    private final String openPath;

    public ShareDialog(Context context, Bundle bundle) {
        super(context);
        this.context = context;
        // A missing key reads as "", which the checks below treat the same as an explicit empty
        // value.
        imgPath = bundle.getString("share_img_path", "");
        String dex = bundle.getString("share_dex", "");
        String open = bundle.getString("share_open_path", "");
        text = dex.isEmpty() ? Defaultcontent.text : dex;
        openPath = open.isEmpty() ? Defaultcontent.url : open;
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Done after setContentView, so the sheet spans the full width and is only as tall as its
        // content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        icon(R.id.share_wechat, R.mipmap.umeng_socialize_wechat);
        icon(R.id.share_wxcircle, R.mipmap.umeng_socialize_wxcircle);
        icon(R.id.share_qq, R.mipmap.umeng_socialize_qq_on);
        icon(R.id.share_qzone, R.mipmap.umeng_socialize_qzone_on);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    /**
     * Places the platform icon above the label and sends taps on the view to onClick.
     */
    private void icon(int id, int res) {
        TextView tv = (TextView) findViewById(id);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
        tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_wxcircle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
        }
        // Runs after the switch for every tap, so the sheet closes whether a share started or
        // cancel was pressed.
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        Activity activity = (Activity) context;
        // An empty path shares the launcher icon resource; otherwise UMImage gets the path.
        UMImage image = imgPath.isEmpty() ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, imgPath);
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withText(text);
        shareAction.withMedia(image);
        shareAction.withTitle(Defaultcontent.title);
        shareAction.withTargetUrl(openPath);
        // All four platforms report through this one listener.
        shareAction.setPlatform(platform).setCallback(listener).share();
    }

    /**
     * Each outcome is only shown as a toast on context; nothing is retried or passed back to the
     * caller.
     */
    private final UMShareListener listener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
        }
    };
}
