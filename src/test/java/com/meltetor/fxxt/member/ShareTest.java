package com.meltetor.fxxt.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.user.act.ShareDialogActivity;
import com.meltetor.fxxt.fuc.user.fragmentdialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sharing through the share stand-in, which has no share service and answers each share with onError. */
public class ShareTest extends MemberScreens {

    /** Job 15: ShareDialogActivity (by intent) shares to 微信, 微信朋友圈, QQ好友, QQ空间 and closes; the stand-in's failure is told; 取消 closes. */
    @Test
    public void shareDialogActivityToEachPlatform() {
        Intent intent = intent(ShareDialogActivity.class).putExtra("share_img_path", "")
                .putExtra("share_dex", "好物推荐").putExtra("share_open_path", server.url() + "/app");
        String[] platforms = {"WEIXIN", "WEIXIN_CIRCLE", "QQ", "QZONE"};
        for (int i = 0; i < platforms.length; i++) {
            ShareDialogActivity page = open(ShareDialogActivity.class, intent);
            assertTrue(shown(page).contains("微信\n微信朋友圈\nQQ好友\nQQ空间"));
            RecyclerView grid = page.findViewById(R.id.Share_gridview);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            assertTrue(page.isFinishing());
            awaitToast(platforms[i] + " 分享失败啦");
        }
        ShareDialogActivity page = open(ShareDialogActivity.class, intent);
        click(page.findViewById(R.id.cancel_btn_share));
        assertTrue(page.isFinishing());
    }

    /** Job 15: the home page's 分享 opens ShareDialog; each platform goes to the stand-in (分享失败) and closes it; 取消 shares nothing. */
    @Test
    public void shareDialogFromTheHomePage() {
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        await(() -> main.findViewById(R.id.share_txt) != null);
        for (int id : new int[]{R.id.share_wechat, R.id.share_wxcircle, R.id.share_qq, R.id.share_qzone}) {
            ShadowToast.reset();
            main.findViewById(R.id.share_txt).performClick();
            Dialog dialog = dialog();
            assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
            awaitToast("分享失败");
        }
        ShadowToast.reset();
        main.findViewById(R.id.share_txt).performClick();
        Dialog dialog = dialog();
        dialog.findViewById(R.id.share_cancel).performClick();
        assertFalse(dialog.isShowing());
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
