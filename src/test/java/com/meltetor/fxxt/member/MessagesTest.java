package com.meltetor.fxxt.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.user.act.MessageCenterActivity;

import org.junit.Test;

/** 留言反馈 (flag 23), 留言列表 (flag 39), 售后服务 (flag 24) and the system messages of MessageCenterActivity. */
public class MessagesTest extends MemberScreens {

    private static void feedback(Activity page, String text) {
        type(page, R.id.complaint_edt, text);
        click(page.findViewById(R.id.post_btn));
    }

    private static int rows(Activity page) {
        return ((RecyclerView) page.findViewById(R.id.function_list)).getAdapter().getItemCount();
    }

    /** Job 12: feedback is sent (act=evaluation op=message) and the page closes; 留言列表 shows it above the older one. */
    @Test
    public void feedbackIsSentAndListed() {
        login();
        CommonNoTitleActivity page = flag(23);
        feedback(page, "希望支持夜间配送。");
        awaitToast("留言成功，感谢您的反馈");
        assertTrue(page.isFinishing());

        CommonNoTitleActivity book = flag(39);
        await(() -> shown(book).contains("希望支持夜间配送。"));
        String shown = shown(book);
        assertTrue(shown, shown.indexOf("希望支持夜间配送。") < shown.indexOf("希望增加更多生鲜商品。"));
    }

    /** Feedback: empty text is refused by the page, a guest by the server (its message), and the page stays; a member with no messages sees 暂无数据显示 in both lists. */
    @Test
    public void feedbackRulesAndEmptyLists() {
        CommonNoTitleActivity page = flag(23);
        feedback(page, "");
        assertEquals("内容不能为空", toast());
        feedback(page, "你好");
        awaitToast("请先登录");
        assertFalse(page.isFinishing());

        SPUtils.put(app(), "token", api("act", "login", "mobile", "13800000001", "pwd", "123456")
                .getAsJsonObject("data").get("token").getAsString());
        CommonNoTitleActivity book = flag(39);
        await(() -> shown(book).contains("暂无数据显示"));
        MessageCenterActivity messages = open(MessageCenterActivity.class, intent(MessageCenterActivity.class));
        await(() -> shown(messages).contains("暂无数据显示"));
    }

    /** Job 13: 售后服务 loads the policy page act=article names (zcjd); without the server it offers a retry that loads it. */
    @Test
    public void afterSalesPolicyPageWithRetry() {
        String up = System.getProperty("mall.server");
        System.setProperty("mall.server", "http://127.0.0.1:1");
        CommonNoTitleActivity page = flag(24);
        await(() -> shown(page).contains("网络链接失败"));
        System.setProperty("mall.server", up);
        click(page.findViewById(R.id.base_state_btn));
        await(() -> {
            WebView web = page.findViewById(R.id.news_webview);
            return web != null && (up + "/page/zcjd").equals(shadowOf(web).getLastLoadedUrl());
        });
    }

    /** Job 14: system messages 10 a page (act=evaluation op=information): load more adds page 2, an empty page ends it, a pull starts over. */
    @Test
    public void messagesPageThrough() {
        login();
        for (int i = 0; i < 9; i++)   // each order adds a message: 11 with the 2 seeded
            api("act", "confirm", "op", "createorder", "id", "5", "address", "1", "dispatch", "1", "payment", "gold");
        MessageCenterActivity page = open(MessageCenterActivity.class, intent(MessageCenterActivity.class));
        TwinklingRefreshLayout pull = page.findViewById(R.id.refresh_layout);
        await(() -> rows(page) == 10);
        assertTrue(shown(page).contains("已提交，请尽快完成支付"));
        String up = System.getProperty("mall.server");
        System.setProperty("mall.server", "http://127.0.0.1:1");   // a load-more that fails asks the same page again
        pull.startLoadMore();
        await(() -> String.valueOf(toast()).startsWith("Failed to connect"));
        System.setProperty("mall.server", up);
        pull.startLoadMore();
        await(() -> page.findViewById(R.id.function_list) != null && rows(page) == 11);
        pull.startLoadMore();
        awaitToast("数据加载完毕");
        assertEquals(11, rows(page));
        pull.startRefresh();
        await(() -> rows(page) == 10);
    }
}
