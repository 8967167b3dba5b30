package com.meltetor.fxxt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.tools.NumberUtils;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;

import org.junit.Test;

/** 申请退货 / 申请换货 (flag 36) from a completed order's card: the reason goes to the server. */
public class ReturnedGoodsTest extends OrderCase {

    private CommonNoTitleActivity request(CommonNoTitleActivity list, String button) {
        tap(card(list, sn("104")), button);
        return host(36);
    }

    private static void submit(CommonNoTitleActivity page, String reason) {
        type(page, R.id.reason_edt, reason);
        tap(page, "提交申请");
    }

    /** Job 4: a return with its reason is sent; the page closes and the 已完成 list reloads without the order. */
    @Test
    public void returnsCompletedOrderWithReason() {
        CommonNoTitleActivity list = orders(4);
        CommonNoTitleActivity page = request(list, "申请退货");
        String shown = shown(page);
        for (String part : new String[] {"申请退货", "退货原因", "订单编号:" + sn("104").substring(4), "轻薄羽绒服", "五常稻花香大米 5kg",
                "共2件商品 合计:" + NumberUtils.formatPrice(order("104").get("price").getAsDouble())}) {
            assertTrue(part + " in\n" + shown, shown.contains(part));
        }
        submit(page, "尺码不合适想退货");
        answer("退货申请已提交，请等待审核", "确定");
        await(() -> page.isFinishing() && shown(list).contains("暂无数据显示"));
        assertEquals(-4, status("104"));
        assertEquals("尺码不合适想退货", order("104").get("rsreson").getAsString());
    }

    /** The reason must be given and at least 5 characters before anything is sent; a refusal keeps the page open. */
    @Test
    public void reasonRulesAndRefusal() {
        CommonNoTitleActivity list = orders(4);
        CommonNoTitleActivity page = request(list, "申请换货");
        assertTrue(shown(page).contains("换货原因"));
        submit(page, "");
        assertEquals("请填写您申请的原因", toast());
        submit(page, "颜色不对");
        assertEquals("最少为5个字符", toast());
        assertEquals(3, status("104"));

        api("act", "myorder", "op", "returngood", "orderid", "104", "rsreson", "已在别处申请退货");
        submit(page, "颜色和图片不一样");
        awaitToast("当前订单状态不能提交该申请");
        assertFalse(page.isFinishing());
        assertEquals(-4, status("104"));
    }
}
