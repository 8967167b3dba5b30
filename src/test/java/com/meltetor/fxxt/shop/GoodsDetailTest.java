/*
 * Robolectric tests of the goods detail screen (flag 22) that opens from a goods in a home
 * section: its 商品 and 详情 tabs, the goods page with its count field, spec dialog, buy, share and
 * cart actions, the description WebView, and the reviews list with its paging. detail() taps a
 * goods to open the screen, goods() waits until the 商品 page shows the given title, and specs()
 * then opens the spec dialog and picks one option per group. Several tests log in or create data
 * through the test server's api() before the screen opens, and the count and stock rules are
 * checked through the toasts the page raises.
 */
package com.meltetor.fxxt.shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.main.fragment.ShopFragment;
import com.meltetor.fxxt.fuc.shopmall.act.*;
import com.meltetor.fxxt.fuc.shopmall.fragment.*;
import com.meltetor.fxxt.fuc.user.act.LoginActivity;
import com.meltetor.fxxt.fuc.user.fragmentdialog.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Issue 8, jobs 13-16: the goods detail (flag 22), its pages, and the reviews. */
public class GoodsDetailTest extends ShopCase {

    /** The detail a tap on a home section's goods opens. */
    private static CommonNoTitleActivity detail(MainActivity main, int section, int goods) {
        // section picks the home row, and goods picks the item inside that row's recomment_rv.
        RecyclerView rows = fragment(main, ShopFragment.class).getView().findViewById(R.id.rv);
        row((RecyclerView) row(rows, section).findViewById(R.id.recomment_rv), goods).performClick();
        return open(next());
    }

    /** The 商品 page, once the goods has loaded. */
    private static View goods(CommonNoTitleActivity screen, String title) {
        GoodsFragment page = fragment(screen, GoodsFragment.class);
        awaitText(page, title);
        return page.getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the spec dialog with a button and picks the given option of each group. */
    private static Dialog specs(View page, int button, int... options) {
        click(page.findViewById(button));
        Dialog dialog = dialog();
        RecyclerView groups = dialog.findViewById(R.id.spec_recyclerview);
        // options[i] is the index of the chosen child within group i's grid; passing fewer options
        // than there are groups leaves the remaining groups unchosen.
        for (int i = 0; i < options.length; i++) {
            ((ViewGroup) row(groups, i).findViewById(R.id.speci_hot_grid)).getChildAt(options[i]).performClick();
        }
        return dialog;
    }

    @Test
    public void job13_goodsAndDetailsTabsAndBack() {
        CommonNoTitleActivity screen = detail(main(), 1, 0);
        TabLayout tabs = screen.findViewById(R.id.mtablayout);
        // The tab count and both tab labels are joined into one string, so one comparison checks
        // all three.
        assertEquals("2 商品 详情", tabs.getTabCount() + " " + tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        ViewPager pager = screen.findViewById(R.id.mviewpager);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        goods(screen, "纯棉圆领T恤");
        click(screen.findViewById(R.id.iv_good_detai_back));
        assertTrue(screen.isFinishing());
    }

    /** Recreated (as on rotation), each goods detail on the screen shows its own pages again. */
    @Test
    public void recreatedDetailShowsItsPages() {
        RecyclerView rows = fragment(main(), ShopFragment.class).getView().findViewById(R.id.rv);
        row((RecyclerView) row(rows, 1).findViewById(R.id.recomment_rv), 0).performClick();
        // The activity is built from the intent through a controller rather than open(), so that
        // the test can call recreate() on it.
        ActivityController<CommonNoTitleActivity> screen = Robolectric.buildActivity(CommonNoTitleActivity.class, next()).setup();
        goods(screen.get(), "纯棉圆领T恤");
        screen.recreate();
        // Every GoodsDetailsFragment the manager holds after the recreation must load its goods
        // again, not just the one on top.
        for (android.support.v4.app.Fragment host : screen.get().getSupportFragmentManager().getFragments()) {
            if (host instanceof GoodsDetailsFragment) awaitText(host, "纯棉圆领T恤");
        }
    }

    @Test
    public void job14_goodsPageShowsTheGoods_specsBuyShareAndCart() {
        login();
        MainActivity main = main();
        CommonNoTitleActivity screen = detail(main, 1, 0);
        View page = goods(screen, "纯棉圆领T恤");
        // These are goods 1's price, list price, stock, sales, description, service and delivery
        // lines as the test server sends them.
        for (String s : new String[] {"¥59.00", "¥89.00", "库存:55件", "320人付款", "100%纯棉 舒适透气", "7天无理由退换", "包邮"}) {
            assertTrue(s, texts(page).contains(s));
        }
        assertEquals(2, ((ConvenientBanner<?>) page.findViewById(R.id.ad_img_head)).getViewPager().getAdapter().getCount());
        click(page.findViewById(R.id.shop_list_item_add));
        assertEquals("2", text(page, R.id.shop_list_item_num));
        click(page.findViewById(R.id.shop_list_item_sub));
        assertEquals("1", text(page, R.id.shop_list_item_num));

        // Option 0 of the first group with option 2 of the second gives a combination priced
        // ¥62.00 with 2 in stock.
        Dialog buy = specs(page, R.id.tv_good_detail_buy, 0, 2);
        assertEquals("¥62.00 库存:2件", text(buy.getWindow().getDecorView(), R.id.goods_price_tv) + " " + text(buy.getWindow().getDecorView(), R.id.goods_stock));
        buy.findViewById(R.id.determine_btn).performClick();
        Intent order = next(PlaceOrderActivity.class);
        // Tag, goods id, chosen option id and count go to the order screen; total is 1 because the
        // count was taken back down to 1 above.
        assertEquals("GoodsFragment 1 1003 1", order.getStringExtra("Tag") + " " + order.getStringExtra("id") + " "
                + order.getStringExtra("optionid") + " " + order.getStringExtra("total"));
        assertFalse(buy.isShowing());

        click(page.findViewById(R.id.goods_share_tv));
        assertTrue(dialog() instanceof ShareDialog);

        Dialog add = specs(page, R.id.tv_good_detail_shop_cart, 1, 0);
        add.findViewById(R.id.determine_btn).performClick();
        awaitToast("加入购物车成功");
        assertFalse(add.isShowing());

        // The shop button finishes the detail and brings the main screen to its cart tab (index
        // 2), which lists the goods just added.
        click(page.findViewById(R.id.goods_shop_tv));
        assertTrue(screen.isFinishing());
        awaitText(fragment(main, ShopCarFragment.class), "纯棉圆领T恤");
        MainScreenTest.assertShown(main, 2);
    }

    @Test
    public void countStaysWithinOneMaxAndStock_specsMustAllBeChosen_loginFirst() {
        MainActivity main = main();
        // The sixth goods of section 1 is used while logged out, so the first press of plus is
        // refused and starts the login screen.
        View jujube = goods(detail(main, 1, 5), "新疆若羌红枣 1kg");
        click(jujube.findViewById(R.id.shop_list_item_add));
        assertEquals("请先登录", toast());
        next(LoginActivity.class);

        login();
        click(jujube.findViewById(R.id.shop_list_item_sub));
        assertEquals("购买数量最低为1", toast());
        // The count starts at 1 and two presses raise it to 3; the third press is refused with the
        // stock toast and the field stays at 3.
        for (int i = 0; i < 3; i++) click(jujube.findViewById(R.id.shop_list_item_add));
        assertEquals("您已超过最大库存", toast());
        assertEquals("3", text(jujube, R.id.shop_list_item_num));
        ((EditText) jujube.findViewById(R.id.shop_list_item_num)).setText(""); // cleared by hand: minus refuses, plus counts from 0
        click(jujube.findViewById(R.id.shop_list_item_sub));
        assertEquals("购买数量最低为1", toast());
        click(jujube.findViewById(R.id.shop_list_item_add));
        assertEquals("1", text(jujube, R.id.shop_list_item_num));

        // The goods in section 5 allows at most 1, and its cart button is disabled.
        View free = goods(detail(main, 5, 0), "补水面膜试用装");
        click(free.findViewById(R.id.shop_list_item_add));
        assertEquals("购买数量不能超过1", toast());
        assertFalse("no cart for free goods", free.findViewById(R.id.tv_good_detail_shop_cart).isEnabled());

        Dialog dialog = specs(goods(detail(main, 1, 0), "纯棉圆领T恤"), R.id.tv_good_detail_shop_cart, 0);
        dialog.findViewById(R.id.determine_btn).performClick();
        // Only the first of two spec groups has been chosen, so confirming reports one group still
        // unchosen and sends nothing.
        assertEquals("您还有1项未选择", toast());
        RecyclerView groups = dialog.findViewById(R.id.spec_recyclerview);
        ((ViewGroup) row(groups, 1).findViewById(R.id.speci_hot_grid)).getChildAt(2).performClick();
        ((EditText) dialog.findViewById(R.id.shop_list_item_num)).setText(""); // cleared by hand: counts from 0
        for (int i = 0; i < 3; i++) dialog.findViewById(R.id.shop_add).performClick();
        // The picked option is the one with 2 in stock; three presses of plus from an empty field
        // make 3, so confirming raises 库存不足 and the dialog stays open.
        dialog.findViewById(R.id.determine_btn).performClick(); // 3 of an option with 2 in stock
        awaitToast("库存不足");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void job15_detailsPageShowsTheDescription() {
        CommonNoTitleActivity screen = detail(main(), 1, 0);
        ((TabLayout) screen.findViewById(R.id.mtablayout)).getTabAt(1).select();
        View page = fragment(screen, DetailsFragment.class).getView();
        WebView web = page.findViewById(R.id.goods_webview);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith(
                "<style>img{width:100%;}</style><p>精选新疆长绒棉，柔软亲肤。</p><img src=\"" + server.url()));
        ProgressBar bar = page.findViewById(R.id.verticalSeekBar);
        // The WebChromeClient's progress callback is driven by hand: 30 moves the bar to 30, and
        // 100 hides it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(30, bar.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void job16_reviewsPageAndOpenTheirPhotos() {
        CommonNoTitleActivity screen = detail(main(), 1, 0);
        EvaluateFragment reviews = EvaluateFragment.newInstance("1");
        // EvaluateFragment for goods "1" is added over GoodsDetailsFragment through the screen's
        // addFragment.
        screen.addFragment(reviews, fragment(screen, GoodsDetailsFragment.class));
        awaitText(reviews, "李***四");
        String shown = texts(reviews.getView());
        // The review by 王***五 comes first, with its text and a date that begins with 2024-04-, and
        // the one by 李***四 follows.
        assertTrue(shown, shown.startsWith("王***五\n洗了两次没有变形，不错。\n2024-04-"));
        assertTrue(shown.contains("李***四\n面料很舒服，尺码标准。"));
        RecyclerView list = reviews.getView().findViewById(R.id.function_list);
        // Both reviews came in the first page, so load-more ends with the 数据加载完毕 toast and the
        // count stays at 2.
        pull((TwinklingRefreshLayout) reviews.getView().findViewById(R.id.refresh_layout), false);
        awaitToast("数据加载完毕");
        assertEquals(2, list.getAdapter().getItemCount());

        // The second review has its own photo list; tapping a photo opens ViewPagerActivity at the
        // first of its one image.
        RecyclerView photos = row(list, 1).findViewById(R.id.function_list);
        row(photos, 0).findViewById(R.id.goods_ev_img).performClick();
        ViewPagerActivity viewer = open(next());
        assertEquals("1/1", text(viewer, R.id.photo_index));
    }

    /** After a load-more that cannot connect, 重新加载 shows the first page of reviews and load-more the second. */
    @Test
    public void reviewsRetryFromTheFirstPageAfterAFailedLoadMore() {
        login();
        // Eleven reviews are one more than the first page holds, so the second page has exactly
        // one row.
        for (int i = 0; i < 11; i++) { // eleven rice orders, each paid, shipped, received and reviewed
            String id = api("act", "confirm", "op", "createorder", "id", "5", "total", "1", "address", "1", "dispatch", "3",
                    "payment", "gold").getAsJsonObject("data").get("orderid").getAsString();
            api("act", "pay", "orderid", id);
            // The ship step goes through the test server object rather than through api().
            server.ship(id);
            api("act", "myorder", "op", "confirm", "orderid", id);
            api("act", "evaluation", "op", "add", "orderid", id, "goodsid", "5", "message", "好米" + i);
        }
        CommonNoTitleActivity screen = detail(main(), 1, 0);
        EvaluateFragment reviews = EvaluateFragment.newInstance("5");
        screen.addFragment(reviews, fragment(screen, GoodsDetailsFragment.class));
        awaitText(reviews, "好米");
        RecyclerView list = reviews.getView().findViewById(R.id.function_list);
        TwinklingRefreshLayout refresh = reviews.getView().findViewById(R.id.refresh_layout);
        // Port 1 on the loopback address refuses the connection, so the load-more fails until the
        // server URL is restored below.
        System.setProperty("mall.server", "http://127.0.0.1:1");
        refresh.startLoadMore();
        awaitText(reviews, "网络链接失败");
        System.setProperty("mall.server", server.url());
        click(reviews.getView().findViewById(R.id.base_state_btn));
        quiet();
        // The retry loads only the first page, giving 10 rows, and the next load-more adds the
        // eleventh review.
        assertEquals(10, list.getAdapter().getItemCount());
        refresh.startLoadMore();
        quiet();
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
