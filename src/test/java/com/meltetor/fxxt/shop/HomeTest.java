/*
 * Robolectric tests of the home page and what opens from it: the banner and five goods sections
 * with pull-to-refresh, the header and banner shortcuts, the intents each section's goods and 更多
 * start, the redeem rows and their form, the announcement list with paging and retry, and the web
 * pages with their progress bar and back history. Home rows are reached through home() and rows(),
 * and goodsOf() packs a detail intent's extras into one string for comparison. redeemRows() builds
 * the redeem rows in a list of its own from the server's data, and redeemForm() and fill() then
 * drive the form on top of it. follow() fakes a link being followed in a WebView so that back
 * presses can be checked against its history.
 */
package com.meltetor.fxxt.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.callback.*;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.fuc.WebActivity;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.main.act.*;
import com.meltetor.fxxt.fuc.main.adapter.*;
import com.meltetor.fxxt.fuc.main.dialog.PublicDialog;
import com.meltetor.fxxt.fuc.main.entity.ShopCustomEntity;
import com.meltetor.fxxt.fuc.main.fragment.*;
import com.meltetor.fxxt.fuc.user.act.DHSPGoodsAct;
import com.meltetor.fxxt.fuc.user.entity.DHSPItems;
import com.meltetor.fxxt.fuc.user.fragmentdialog.ShareDialog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.*;

import okhttp3.*;

import org.junit.Test;
import org.robolectric.shadows.*;

/** Issue 8, jobs 5-10: the home page and its rows, announcements and web pages. */
public class HomeTest extends ShopCase {

    private static View home(MainActivity main) {
        return fragment(main, ShopFragment.class).getView();
    }

    private static RecyclerView rows(MainActivity main) {
        return home(main).findViewById(R.id.rv);
    }

    @Test
    public void job5_homeShowsBannerAndSections_pullRefreshes() {
        MainActivity main = main();
        RecyclerView rows = rows(main);
        // Row 0 is the banner and rows 1 to 5 are the five sections, in the order of the array
        // below.
        assertEquals(6, rows.getAdapter().getItemCount());
        String[] sections = {"精选商城", "共享产品", "经理产品", "积分兑换", "免费领取"};
        for (int i = 0; i < 5; i++) assertEquals(sections[i], ((TextView) row(rows, i + 1).findViewById(R.id.tv)).getText());
        assertTrue(texts(row(rows, 1)).contains("纯棉圆领T恤\n¥59.00"));

        TwinklingRefreshLayout refresh = home(main).findViewById(R.id.refresh_layout);
        row(rows, 0);
        pull(refresh, true);
        assertTrue(spinning(refresh));
        await(() -> !spinning(refresh));
        assertEquals(6, rows.getAdapter().getItemCount());
        // An offline refresh reports the connection failure in a toast and must still stop the
        // spinner.
        offline();
        pull(refresh, true);
        await(() -> String.valueOf(toast()).startsWith("Failed to connect"));
        assertFalse("a failed refresh ends too", spinning(refresh));
    }

    @Test
    public void job6_headerAndShortcutsOpenTheirPages() {
        MainActivity main = main();
        click(home(main).findViewById(R.id.search_txt));
        // The search box and the banner's category button both start flag 32.
        assertEquals(32, flagOf(next()));
        click(home(main).findViewById(R.id.car_img));
        next(PublicListAct.class);
        View banner = row(rows(main), 0);
        banner.findViewById(R.id.share_txt).performClick();
        assertTrue(dialog() instanceof ShareDialog && dialog().isShowing());
        banner.findViewById(R.id.category_txt).performClick();
        assertEquals(32, flagOf(next()));
        // These two banner shortcuts open nothing and only show a not-yet-available toast.
        for (int id : new int[] {R.id.fast_buy_txt, R.id.on_sale_txt}) {
            banner.findViewById(id).performClick();
            assertEquals("尚未开启,敬请期待", toast());
        }
    }

    /** Taps the first goods of a home row: the detail's flag, goods_id, isjf and max. */
    private static String goodsOf(RecyclerView rows, int position) {
        row((RecyclerView) row(rows, position).findViewById(R.id.recomment_rv), 0).performClick();
        Intent detail = next();
        // The defaults 0 and 9999 are what an absent isjf or max reads as, so "0 9999" means
        // neither extra was sent.
        return flagOf(detail) + " " + detail.getStringExtra("goods_id") + " " + detail.getIntExtra("isjf", 0) + " " + detail.getIntExtra("max", 9999);
    }

    @Test
    public void job7_sectionGoodsOpenTheirDetail_moreOpensTheList() {
        RecyclerView rows = rows(main());
        // Section 1's first goods is goods 1 with neither extra, section 4's is goods 11 with isjf
        // 1, and section 5's is goods 13 with max 1.
        assertEquals("22 1 0 9999", goodsOf(rows, 1));
        assertEquals("22 11 1 9999", goodsOf(rows, 4));
        assertTrue(texts(row(rows, 4)).contains("500积分"));
        assertEquals("22 13 0 1", goodsOf(rows, 5));

        row(rows, 3).findViewById(R.id.hot_more_layout).performClick();
        Intent more = next();
        // Section 3's 更多 starts the goods list (flag 35) for category 3 in DEFAULT mode.
        assertEquals("35 3 DEFAULT", flagOf(more) + " " + more.getStringExtra("categoryid") + " " + more.getSerializableExtra("mode"));
    }

    /** The redeem rows ShopFragment registers: a bottom row and a row of the server's redeemable goods. */
    private static RecyclerView redeemRows(MainActivity main) {
        ShopCustomEntity bottom = new ShopCustomEntity(), jfdh = new ShopCustomEntity();
        bottom.type = ShopBottomAdapter.TYPE;
        jfdh.type = ShopJFDHAdapter.TYPE;
        jfdh.title = "积分兑换";
        jfdh.page = 1;
        // The redeemable goods are fetched with op list, and the callback stores them on the row
        // entity; the wait below holds the test until that has happened.
        main.postData(Collections.singletonMap("act", "jfdh")).params("op", "list").execute(new JsonCallback<Result<List<DHSPItems>>>() {
            @Override
            public void onSuccess(Result<List<DHSPItems>> result, Call call, Response response) {
                jfdh.mdhgoods = result.data;
            }
        });
        await(() -> jfdh.mdhgoods != null);
        // The two entities are bound to their delegates by type, so index 0 renders the bottom row
        // and index 1 the redeem row.
        MultiItemTypeAdapter<ShopCustomEntity> adapter = new MultiItemTypeAdapter<>(main, Arrays.asList(bottom, jfdh));
        adapter.addItemViewDelegate(new ShopBottomAdapter(main));
        adapter.addItemViewDelegate(new ShopJFDHAdapter(main));
        RecyclerView list = new RecyclerView(main);
        list.setLayoutManager(new LinearLayoutManager(main));
        list.setAdapter(adapter);
        // The list is laid over the main screen's content so that its rows are laid out and can be
        // tapped.
        main.addContentView(list, new ViewGroup.LayoutParams(-1, -1));
        return list;
    }

    /** The redeem form of the row's first goods. */
    private static Dialog redeemForm(RecyclerView list) {
        // Row 1 is the redeem row; the dh button on its first goods opens the form.
        row((RecyclerView) row(list, 1).findViewById(R.id.rv), 0).findViewById(R.id.dh).performClick();
        Dialog form = dialog();
        assertEquals("品牌保温杯\n兑换积分：500", ((TextView) form.findViewById(R.id.title)).getText() + "\n"
                + ((TextView) form.findViewById(R.id.cost)).getText());
        return form;
    }

    private static void fill(Dialog form, String name, String address) {
        ((EditText) form.findViewById(R.id.name)).setText(name);
        ((EditText) form.findViewById(R.id.address)).setText(address);
        form.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void job8_redeemRowsOpenTheRedeemScreenAndRedeem() {
        login();
        RecyclerView list = redeemRows(main());
        // The bottom row starts DHSPGoodsAct.
        row(list, 0).performClick();
        next(DHSPGoodsAct.class);
        // The row shows its title twice, then the goods with its remaining quantity and its cost
        // in points.
        assertTrue(texts(row(list, 1)).startsWith("积分兑换\n积分兑换\n品牌保温杯\n剩余数量：20\n兑换积分：500"));
        Dialog form = redeemForm(list);
        fill(form, "张三", "科苑路8号");
        awaitToast("兑换成功");
        assertFalse(form.isShowing());
    }

    @Test
    public void redeemFormNeedsNameAndAddress_aRefusalKeepsItOpen() throws InterruptedException {
        Dialog form = redeemForm(redeemRows(main()));
        fill(form, "", "科苑路8号");
        assertEquals("请输入收货人", toast());
        Thread.sleep(1000); // NoDoubleClick takes one click a second, by the wall clock
        fill(form, "张三", "");
        assertEquals("请输入收货地址", toast());
        Thread.sleep(1000);
        fill(form, "张三", "科苑路8号"); // not logged in
        awaitToast("请先登录");
        // The refused redeem leaves the form open for another try.
        assertTrue(form.isShowing());
    }

    private static void progress(WebView web, int value) {
        // The WebChromeClient's progress callback is driven directly, since no real page loads in
        // the test.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, value);
    }

    @Test
    public void job9_announcementsRefreshAndOpenAsWebPages_noticeDialogShowsAndCloses() {
        MainActivity main = main();
        click(home(main).findViewById(R.id.car_img));
        PublicListAct screen = open(next());
        await(() -> shown(screen).contains("关于提现到账时间的说明\n2024-03-"));
        RecyclerView list = screen.findViewById(R.id.rv);
        TwinklingRefreshLayout trl = screen.findViewById(R.id.trl);
        // Load-more on a list shorter than a page ends at once, so the spinner is not left
        // running.
        pull(trl, false);
        assertFalse("a short page ends the paging", spinning(trl));
        pull(trl, true);
        assertTrue(spinning(trl));
        await(() -> !spinning(trl));
        assertEquals(3, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        WebActivity web = open(next());
        assertTrue(texts(web.findViewById(R.id.mt)).contains("关于提现到账时间的说明"));
        // The tapped row is announcement id 3, and its page URL is built on the test server's URL.
        assertEquals(server.url() + "/page/notice?id=3", shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());

        PublicDialog notice = PublicDialog.newInstance();
        notice.show(screen.getSupportFragmentManager(), "public");
        idle();
        WebView wv = notice.getDialog().findViewById(R.id.wv);
        // The notice dialog loads Constants.publicurl with its scheme changed to https.
        assertEquals(Constants.publicurl.replace("http:", "https:"), shadowOf(wv).getLastLoadedUrl());
        progress(wv, 100);
        assertEquals(View.GONE, notice.getDialog().findViewById(R.id.pb).getVisibility());
        click(notice.getDialog().findViewById(R.id.close));
        // The close button removes the dialog fragment, so the manager no longer finds it under
        // its tag.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("public"));
    }

    @Test
    public void announcementsRetryAfterNetworkError_failedRefreshKeepsTheList() {
        offline();
        PublicListAct screen = open(PublicListAct.class, null);
        await(() -> shown(screen).contains("网络链接失败"));
        // The failed first load shows the error view, and the connection error also appears as a
        // toast.
        assertTrue(toast().startsWith("Failed to connect"));
        online();
        click(screen.findViewById(R.id.base_state_btn));
        await(() -> shown(screen).contains("商城春节发货安排通知"));

        offline();
        TwinklingRefreshLayout trl = screen.findViewById(R.id.trl);
        pull(trl, true);
        // A refresh that fails offline keeps the rows already shown.
        await(() -> !spinning(trl));
        assertTrue(shown(screen).contains("商城春节发货安排通知"));

        // a failed load-more leaves the page where it was, so the next one loads the rows it missed
        online();
        // Nine more notices make a list long enough to need a second page.
        for (int i = 0; i < 9; i++) server.notice("公告" + i);
        RecyclerView list = screen.findViewById(R.id.rv);
        pull(trl, true);
        await(() -> list.getAdapter().getItemCount() == 10);
        offline();
        pull(trl, false);
        await(() -> !spinning(trl));
        online();
        for (int i = 0; i < 9; i++) server.notice("公告" + i);
        pull(trl, false);
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    /** The reader follows a link in the page: the app loads it in place, the engine keeps the history. */
    private static void follow(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        String from = shadow.getLastLoadedUrl();
        // shouldOverrideUrlLoading returns true and loads the link itself, so the URL stays inside
        // the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, from + "#more"));
        assertEquals(from + "#more", shadow.getLastLoadedUrl());
        // The shadow records no history on its own, so both entries are pushed by hand; the later
        // goBack steps through them.
        shadow.pushEntryToHistory(from);
        shadow.pushEntryToHistory(from + "#more");
    }

    @Test
    public void job10_webPageWithTitleAndProgress_articlePagesGoBackInTheirHistory() {
        MainActivity main = main();
        WebActivity.startActivity(main, server.url() + "/page/zcjd", "售后政策解读");
        WebActivity web = open(next());
        assertTrue(texts(web.findViewById(R.id.mt)).contains("售后政策解读"));
        WebView wv = web.findViewById(R.id.wv);
        assertEquals(server.url() + "/page/zcjd", shadowOf(wv).getLastLoadedUrl());
        ProgressBar bar = web.findViewById(R.id.pb);
        progress(wv, 40);
        // A hidden bar gives -1, so the assertion checks that the bar is visible and that its
        // value is 40 at the same time.
        assertEquals(40, bar.getVisibility() == View.VISIBLE ? bar.getProgress() : -1);
        progress(wv, 100);
        assertEquals(View.GONE, bar.getVisibility());

        CommonNoTitleActivity.comeHere(main, new TitleEntity(FragFlag.NewsDetailsFragment));
        CommonNoTitleActivity news = open(next());
        WebView article = news.findViewById(R.id.news_details_webview);
        await(() -> (server.url() + "/page/article").equals(shadowOf(article).getLastLoadedUrl()));
        follow(article);
        press(news, KeyEvent.KEYCODE_BACK);
        // The first back press goes back within the page, calling goBack once and keeping the
        // screen open; the second finds no more history and finishes it.
        assertEquals(1, shadowOf(article).getGoBackInvocations());
        assertFalse(news.isFinishing());
        press(news, KeyEvent.KEYCODE_BACK);
        assertTrue(news.isFinishing());

        // NewsFragment, MainActivity's back listener on the cart tab
        NewsFragment newsTab = NewsFragment.newInstance();
        // NewsFragment is added to the tab container and set as the main screen's back listener,
        // so back presses reach its WebView first.
        main.getSupportFragmentManager().beginTransaction().add(R.id.tab_view_container, newsTab).commitNow();
        main.setOnMainBackLis(newsTab);
        MainScreenTest.tab(main, 2);
        WebView page = newsTab.getView().findViewById(R.id.news_webview);
        await(() -> (server.url() + "/page/article").equals(shadowOf(page).getLastLoadedUrl()));
        follow(page);
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        press(main, KeyEvent.KEYCODE_BACK);
        // Once the page's history is used up, back falls through to the main screen, which asks
        // for a second press before it exits.
        assertEquals("再按一次退出程序", toast());
    }
}
