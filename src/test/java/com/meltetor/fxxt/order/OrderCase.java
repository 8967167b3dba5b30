package com.meltetor.fxxt.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;

/** Shared steps of the order tests: the logged-in member's order list, the pages it opens, its cards, the orders at the server. */
public abstract class OrderCase extends MallTestCase {
    /** Screens opened by the test are destroyed, so their EventBus subscribers leave with them. */
    @Override
    protected boolean closesScreens() {
        return true;
    }

    /** Logs in and opens 我的订单 (flag 20) on tab type, once its first page has arrived. */
    protected CommonNoTitleActivity orders(int type) {
        if (token == null) {
            login();
        }
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.OrderFragment), type);
        return loaded(host(20));
    }

    /** The order list once its request has been answered. */
    protected static CommonNoTitleActivity loaded(CommonNoTitleActivity list) {
        await(() -> shown(list).contains("订单号") || shown(list).contains("暂无数据显示"));
        return list;
    }

    /** Opens the CommonNoTitleActivity page the app started next, checking its flag. */
    protected static CommonNoTitleActivity host(int flag) {
        Intent intent = next(CommonNoTitleActivity.class);
        assertEquals(flag, flagOf(intent));
        return open(CommonNoTitleActivity.class, intent);
    }

    /** The order list of the page, once it shows (a reload puts a loading view in its place). */
    protected static RecyclerView list(Activity activity) {
        await(() -> activity.findViewById(R.id.function_list) != null);
        return activity.findViewById(R.id.function_list);
    }

    /** The cards the list holds, -1 while it is loading. */
    protected static int count(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.function_list);
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The card at position, scrolled into view. */
    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The order card showing text. */
    protected static View card(Activity activity, String text) {
        return item(list(activity), text);
    }

    private static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(at(list, i)).contains(text)) {
                return at(list, i);
            }
        }
        throw new AssertionError("no item with " + text + " in\n" + texts(list));
    }

    /** The visible texts of all cards, each ending with a line "|". */
    protected static String cards(Activity activity) {
        RecyclerView list = list(activity);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(texts(at(list, i))).append("|\n");
        }
        return out.toString();
    }

    /** Taps a button of the dialog showing now, after checking its message. */
    protected static void answer(String message, String button) {
        await(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains(message));
        tap(dialog().getWindow().getDecorView(), button);
    }

    protected JsonObject order(String orderid) {
        return api("act", "myorder", "op", "detail", "orderid", orderid).getAsJsonObject("data");
    }

    protected int status(String orderid) {
        return order(orderid).get("status").getAsInt();
    }

    protected String sn(String orderid) {
        return "订单号:" + order(orderid).get("ordersn").getAsString();
    }

    /** Places an unpaid order for one pair of earphones (goods 3) paid by payment; its id. */
    protected String unpaid(String payment) {
        return api("act", "confirm", "op", "createorder", "id", "3", "total", "1", "address", "1", "dispatch", "2",
                "payment", payment).getAsJsonObject("data").get("orderid").getAsString();
    }
}
