/*
 * Robolectric tests that drive the category tree and the goods list screen against the test
 * server, checking row counts, the extras of the intents each tap starts, sort order, paging, and
 * recovery after the connection is dropped and restored. Small helpers are chained by the tests:
 * more() opens a home section's list, goods() waits for its grid to replace the loading view,
 * first() reads the top row's name from that grid, and sort() taps a button and waits for the
 * reloaded grid. list() flattens a goods-list intent into one string so a single assertEquals
 * checks all four extras at once.
 */
package com.meltetor.fxxt.shop;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.main.fragment.ShopFragment;
import com.meltetor.fxxt.fuc.shopmall.act.ViewPagerActivity;
import com.meltetor.fxxt.fuc.shopmall.fragment.*;

import org.junit.Test;

/** Issue 8, jobs 11-12: the category tree and the goods grid. */
public class CatalogueTest extends ShopCase {

    @Test
    public void job11_categoryTreeOpensCategoriesAndSearches() {
        MainActivity main = main();
        // Tab index 1 of the main screen holds the category tree, shown with its title and without
        // the search bar.
        MainScreenTest.tab(main, 1);
        ListCategoryFragment tab = fragment(main, ListCategoryFragment.class);
        awaitText(tab, "服饰鞋包");
        View page = tab.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.search_rl).getVisibility());
        RecyclerView rows = page.findViewById(R.id.function_list);
        // Six top-level categories come from the server; the same count after the pull-to-refresh
        // below shows a refresh replaces the rows rather than appending to them.
        assertEquals(6, rows.getAdapter().getItemCount());
        TwinklingRefreshLayout refresh = page.findViewById(R.id.refresh_layout);
        pull(refresh, true);
        assertTrue(spinning(refresh));
        await(() -> !spinning(refresh));
        assertEquals(6, rows.getAdapter().getItemCount());

        row(rows, 0).performClick();
        // A top-level row sends flag 35 with categoryid 5 and no fcid, so fcid reads as null; a
        // child row inside it sends the parent's 5 as fcid, its own 52 as categoryid and ischild
        // true.
        assertEquals("35 null 5 false", list(next()));
        row((RecyclerView) row(rows, 0).findViewById(R.id.rv), 1).performClick();
        assertEquals("35 5 52 true", list(next()));

        // flag 32, from the home search box: with the search bar
        click(fragment(main, ShopFragment.class).getView().findViewById(R.id.search_txt));
        CommonNoTitleActivity screen = open(next());
        View search = fragment(screen, ListCategoryFragment.class).getView();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_rl).getVisibility());
        click(search.findViewById(R.id.search_txbtn));
        // An empty search is refused with a toast before any intent is started.
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.search_txt)).setText("T恤");
        click(search.findViewById(R.id.search_txbtn));
        Intent found = next();
        // The search result intent carries SEARCH as its mode, and the list it opens holds the
        // single goods matching "T恤".
        assertEquals(Constants.RequestMode.SEARCH, found.getSerializableExtra("mode"));
        CommonNoTitleActivity results = open(found); // GoodsListFragment
        await(() -> goods(results).getAdapter().getItemCount() == 1);
        assertEquals("纯棉圆领T恤", first(results));
        click(search.findViewById(R.id.back_img));
        // The bar's back image finishes the whole hosting screen, not only the fragment.
        assertTrue(screen.isFinishing());
    }

    /** A goods list intent: flag, fcid, categoryid, ischild. */
    private static String list(Intent intent) {
        // getStringExtra gives null for an absent key, and concatenation prints it as "null"; a
        // missing ischild falls back to false.
        return flagOf(intent) + " " + intent.getStringExtra("fcid") + " " + intent.getStringExtra("categoryid") + " " + intent.getBooleanExtra("ischild", false);
    }

    @Test
    public void categoriesRetryAfterNetworkError() {
        // Opened while offline, the tree shows its error view; the base_state_btn retry then loads
        // the categories once the connection is back.
        offline();
        CommonNoTitleActivity.comeHere(open(ViewPagerActivity.class, null), new TitleEntity(FragFlag.ListCategoryFragment));
        ListCategoryFragment page = fragment(open(next()), ListCategoryFragment.class);
        awaitText(page, "网络链接失败");
        online();
        click(page.getView().findViewById(R.id.base_state_btn));
        awaitText(page, "服饰鞋包");
    }

    /** The goods grid, once shown (the loading and error views take its place meanwhile). */
    private static RecyclerView goods(CommonNoTitleActivity screen) {
        View page = fragment(screen, GoodsListFragment.class).getView();
        // findViewById returns null while the loading or error view is in place, so the wait polls
        // until the list exists and the second lookup then returns it.
        await(() -> page.findViewById(R.id.function_list) != null);
        return page.findViewById(R.id.function_list);
    }

    private static String first(CommonNoTitleActivity screen) {
        return ((TextView) row(goods(screen), 0).findViewById(R.id.name_rs)).getText().toString();
    }

    /** Taps a sort button; the grid reloads with that goods first. */
    private static void sort(CommonNoTitleActivity screen, int button, String first) {
        click(screen.findViewById(button));
        // Both the count of 7 and the first name are awaited, so the check waits for the reload to
        // finish rather than reading rows that are still stale or only partly filled.
        await(() -> goods(screen).getAdapter().getItemCount() == 7 && first.equals(first(screen)));
    }

    /** The goods list that a home section's 更多 opens. */
    private static CommonNoTitleActivity more(int section) {
        RecyclerView rows = fragment(main(), ShopFragment.class).getView().findViewById(R.id.rv);
        // section indexes the home rows, where 0 is the banner, so more(1) is the first goods
        // section.
        row(rows, section).findViewById(R.id.hot_more_layout).performClick();
        return open(next());
    }

    private static int color(CommonNoTitleActivity screen, int id) {
        // The active sort label is drawn red and the others black, which the test reads back from
        // the text color.
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void job12_goodsGridSortsPagesAndOpensTheDetail() {
        CommonNoTitleActivity screen = more(1);
        await(() -> goods(screen).getAdapter().getItemCount() == 7);
        assertEquals("纯棉圆领T恤", first(screen));
        // With no tap yet, the global sort label is the one marked active.
        assertEquals(Color.RED, color(screen, R.id.tv_global));
        sort(screen, R.id.btn_price, "新疆若羌红枣 1kg");
        assertEquals(Color.RED, color(screen, R.id.tv_price));
        assertEquals(Color.BLACK, color(screen, R.id.tv_global));
        // A second tap on the price button puts a different goods first, so the same button flips
        // the order; the sales button below behaves the same way.
        sort(screen, R.id.btn_price, "轻薄羽绒服");
        sort(screen, R.id.btn_salse_volume, "轻薄羽绒服");
        sort(screen, R.id.btn_salse_volume, "五常稻花香大米 5kg");
        sort(screen, R.id.btn_global, "每日坚果礼盒");

        TwinklingRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        // Load-more on a grid whose 7 goods all came in the first page ends with the 数据加载完毕 toast
        // and adds no rows.
        pull(refresh, false);
        awaitToast("数据加载完毕");
        assertEquals(7, goods(screen).getAdapter().getItemCount());
        pull(refresh, true);
        await(() -> !spinning(refresh));

        row(goods(screen), 0).performClick();
        // After the last global sort the first row is 每日坚果礼盒, and its tap starts the detail with
        // goods_id 7.
        assertEquals("7", next().getStringExtra("goods_id"));
        // The first child of the metitle bar acts as its back button.
        click(((ViewGroup) screen.findViewById(R.id.metitle)).getChildAt(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pointsAndLimitedCategoriesOpenTheirDetail_retryAfterNetworkError() {
        // Section 4 is the points section: its goods show a price in points and open the detail
        // with isjf 1.
        CommonNoTitleActivity points = more(4);
        await(() -> goods(points).getAdapter().getItemCount() == 2);
        assertTrue(texts(row(goods(points), 0)).contains("500积分"));
        row(goods(points), 0).performClick();
        assertEquals(1, next().getIntExtra("isjf", 0));
        // Section 3's single goods opens the detail with max 1, where an absent extra would read
        // 9999.
        CommonNoTitleActivity manager = more(3);
        await(() -> goods(manager).getAdapter().getItemCount() == 1);
        row(goods(manager), 0).performClick();
        assertEquals(1, next().getIntExtra("max", 9999));

        offline();
        // Category "5" in DEFAULT mode is opened while offline so that the first load fails and
        // the error view appears.
        CommonNoTitleActivity.comeHere(manager, new TitleEntity(FragFlag.GoodsListFragment), "5", Constants.RequestMode.DEFAULT);
        CommonNoTitleActivity screen = open(next());
        awaitText(fragment(screen, GoodsListFragment.class), "网络链接失败");
        online();
        click(screen.findViewById(R.id.base_state_btn));
        await(() -> goods(screen).getAdapter().getItemCount() == 7);
    }

    /** A load-more that cannot connect leaves the page to ask for again (all 13 goods: 10, then 3). */
    @Test
    public void failedLoadMoreAsksTheSamePageAgain() {
        // An empty category lists all 13 goods, of which the first page holds 10.
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.GoodsListFragment), "", Constants.RequestMode.DEFAULT);
        CommonNoTitleActivity screen = open(next());
        await(() -> goods(screen).getAdapter().getItemCount() == 10);
        TwinklingRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        offline();
        // The failed load-more shows the error view; after going back online the same load-more
        // fetches the page that failed, giving the remaining 3 rows.
        refresh.startLoadMore();
        awaitText(fragment(screen, GoodsListFragment.class), "网络链接失败");
        online();
        refresh.startLoadMore();
        quiet();
        assertEquals(13, goods(screen).getAdapter().getItemCount());
    }
}
