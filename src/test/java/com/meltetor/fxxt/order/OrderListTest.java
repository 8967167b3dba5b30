package com.meltetor.fxxt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.WebActivity;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.paymethod.PaymentResultActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;

/** 我的订单 (flag 20): the list by status from the 个人中心 cells, and what its cards' buttons do. */
public class OrderListTest extends OrderCase {

    /** Job 1: 全部订单 and 已完成 cells open the list on their tab; tabs filter by status; refresh reloads. */
    @Test
    public void personCellsOpenOrdersByStatus() {
        login();
        MainActivity main = open(MainActivity.class, new Intent());
        tap(main, "个人中心");
        await(() -> shown(main).contains("全部订单"));
        tap(main, "全部订单");
        CommonNoTitleActivity all = loaded(host(20));
        String cards = cards(all);
        for (String id : new String[] {"101", "102", "103", "104", "105"}) {
            assertTrue(cards, cards.contains(sn(id)));
        }
        assertEquals(5, count(all));
        for (String state : new String[] {"待付款", "待发货", "待收货", "已完成", "已关闭"}) {
            assertTrue(cards, cards.contains(state + "\n"));
        }

        tap(all, "待发货");
        await(() -> count(all) == 1 && shown(all).contains(sn("102")));
        server.ship("102");
        ((TwinklingRefreshLayout) all.findViewById(R.id.refresh_layout)).startRefresh();
        await(() -> shown(all).contains("暂无数据显示"));
        ((TwinklingRefreshLayout) all.findViewById(R.id.refresh_layout)).startLoadMore();
        awaitToast("数据加载完毕");
        assertFalse(shown(all).contains(sn("102")));

        tap(main, "已完成");
        CommonNoTitleActivity done = loaded(host(20));
        assertEquals(1, count(done));
        assertTrue(cards(done).contains(sn("104")));
    }

    /** Load-more asks the next page until an empty one, then stops with 数据加载完毕. */
    @Test
    public void pagesUntilAnEmptyPage() {
        login();
        for (int i = 0; i < 6; i++) {
            unpaid("gold");
        }
        CommonNoTitleActivity list = orders(0);
        TwinklingRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        assertEquals(10, count(list));
        list(list).scrollToPosition(9);
        idle();
        LinearLayoutManager rows = (LinearLayoutManager) list(list).getLayoutManager();
        int first = rows.findFirstVisibleItemPosition();
        assertTrue(first > 0);
        refresh.startLoadMore();
        await(() -> count(list) == 11);
        idle();
        assertEquals("the page is added below, where the list was", first, rows.findFirstVisibleItemPosition());
        refresh.startLoadMore();
        awaitToast("数据加载完毕");
        assertEquals(11, count(list));
        refresh.startRefresh();
        await(() -> count(list) == 10);
    }

    /** A load-more that cannot connect leaves the page to ask for again, as a pull on the error view does. */
    @Test
    public void failedLoadMoreAsksTheSamePageAgain() {
        login();
        for (int i = 0; i < 6; i++) {
            unpaid("gold");
        }
        CommonNoTitleActivity list = orders(0);
        TwinklingRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        System.setProperty("mall.server", "http://127.0.0.1:1");
        refresh.startLoadMore();
        await(() -> shown(list).contains("网络链接失败"));
        System.setProperty("mall.server", server.url());
        refresh.startLoadMore();
        await(() -> count(list) == 11 || "数据加载完毕".equals(toast()));
        assertEquals(11, count(list));
    }

    /** A failed load shows the network error; 重新加载 loads the list again. */
    @Test
    public void failedLoadOffersRetry() {
        login();
        System.setProperty("mall.server", "http://127.0.0.1:1");
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.OrderFragment), 0);
        CommonNoTitleActivity list = host(20);
        await(() -> shown(list).contains("网络链接失败"));
        System.setProperty("mall.server", server.url());
        tap(list, "重新加载");
        await(() -> count(list) == 5);
    }

    /** Job 2: a card opens its order's details (flag 37). */
    @Test
    public void cardOpensOrderDetails() {
        CommonNoTitleActivity list = orders(0);
        tap(card(list, sn("103")), sn("103"));
        CommonNoTitleActivity details = host(37);
        assertTrue(shown(details).contains("订单编号：" + sn("103").substring(4)));
        assertTrue(shown(details).contains("待收货"));
    }

    /** Job 3: cancel an unpaid order and confirm receipt from the list; the list reloads with the new states. */
    @Test
    public void cancelAndConfirmReceiptFromList() {
        CommonNoTitleActivity list = orders(0);
        String unpaid = sn("101"), sent = sn("103");
        tap(card(list, unpaid), "取消订单");
        answer("确认取消当前的订单?", "确认");
        awaitToast("订单已取消");
        await(() -> texts(card(list, unpaid)).contains("已关闭"));
        assertEquals(-1, status("101"));

        tap(card(list, sent), "确认收货");
        answer("确认收货当前的订单", "确认");
        awaitToast("确认收货成功");
        await(() -> texts(card(list, sent)).contains("已完成"));
        assertEquals(3, status("103"));
    }

    /** Job 3: 立即付款 on an unpaid balance order pays it and shows the result. */
    @Test
    public void payUnpaidOrderFromList() {
        CommonNoTitleActivity list = orders(1);
        tap(card(list, sn("101")), "立即付款");
        Intent result = next(PaymentResultActivity.class);
        assertEquals("余额", result.getStringExtra("payname"));
        assertEquals("true", result.getStringExtra("resultStatus"));
        assertEquals(1, status("101"));
    }

    /**
     * 立即付款 follows the order's payment code: credit pays at once, alipay opens its pay page, yinlian hands
     * the server's tn to UnionPay, weixin needs WeChat installed; the last three leave the order unpaid. An
     * order paid meanwhile gets the server's refusal on the result page.
     */
    @Test
    public void payFollowsPaymentCode() {
        login();
        String credit = unpaid("credit"), alipay = unpaid("alipay"), yinlian = unpaid("yinlian"), weixin = unpaid("weixin");
        CommonNoTitleActivity list = orders(1);
        tap(card(list, sn(credit)), "立即付款");
        assertEquals("true", next().getStringExtra("resultStatus"));
        assertEquals(1, status(credit));

        tap(card(list, sn(alipay)), "立即付款");
        Intent web = next(WebActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/pay/alipay?orderid=" + alipay));
        tap(card(list, sn(yinlian)), "立即付款");
        Intent union = next(PayActivity.class);
        assertFalse(union.getStringExtra("tn").isEmpty());
        tap(card(list, sn(weixin)), "立即付款");
        awaitToast("微信版本低或者未安装");
        for (String id : new String[] {alipay, yinlian, weixin}) {
            assertEquals(0, status(id));
        }

        api("act", "pay", "orderid", "101");
        tap(card(list, sn("101")), "立即付款");
        Intent refused = next();
        assertEquals("false", refused.getStringExtra("resultStatus"));
        assertEquals("该订单已支付或已关闭", refused.getStringExtra("message"));
    }
}
