package com.meltetor.fxxt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;

import com.google.gson.Gson;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.shopmall.entity.EvaluationEntity;
import com.meltetor.fxxt.fuc.shopmall.fragment.EvaluateFragment;

import org.junit.Test;

/** 评价晒单 (flag 38) for a goods of a completed order, as act=evaluation op=list hands it. */
public class EvaluateOrderTest extends OrderCase {

    /** The goods of the member's completed orders still waiting for a review. */
    private EvaluationEntity waiting() {
        return new Gson().fromJson(api("act", "evaluation", "op", "list"), EvaluationEntity.class);
    }

    private CommonNoTitleActivity review(String goodsid) {
        login();
        for (EvaluationEntity.DataBean bean : waiting().data) {
            if (bean.goodsid.equals(goodsid)) {
                CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.EvaluateOrdreFragment), bean);
                return host(38);
            }
        }
        throw new AssertionError("goods " + goodsid + " waits for no review");
    }

    private static void send(CommonNoTitleActivity page, float stars, String text) {
        ((RatingBar) page.findViewById(R.id.evaluate_rating)).setRating(stars);
        type(page, R.id.evaluate_content, text);
        tap(page, "提交评价");
    }

    /** Job 6: the review is sent, the page closes, and the goods' reviews (EvaluateFragment) show it. */
    @Test
    public void reviewShowsAmongGoodsReviews() {
        CommonNoTitleActivity page = review("5");
        assertTrue(shown(page).contains("五常稻花香大米 5kg"));
        assertTrue(shown(page).contains("订单id:104"));
        send(page, 4, "米很香，煮粥很好喝");
        await(() -> "评价成功".equals(toast()) && page.isFinishing());
        for (EvaluationEntity.DataBean bean : waiting().data) {
            assertFalse(bean.goodsid.equals("5"));
        }

        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.PickNumCenterFragment));
        CommonNoTitleActivity host = host(34);
        host.addFragment(EvaluateFragment.newInstance("5"), host.getSupportFragmentManager().findFragmentById(R.id.container));
        await(() -> shown(host).contains("米很香，煮粥很好喝"));
        assertTrue(shown(host).contains("张***三"));
    }

    /** Stars and text are needed before sending; a goods reviewed meanwhile is refused and the page stays. */
    @Test
    public void reviewNeedsStarsAndTextOnce() {
        CommonNoTitleActivity page = review("2");
        send(page, 0, "很暖和");
        assertEquals("请为商品评分", toast());
        send(page, 5, "  ");
        assertEquals("请填写评价内容", toast());
        assertEquals(2, waiting().data.size());

        api("act", "evaluation", "op", "add", "orderid", "104", "goodsid", "2", "message", "已评价");
        send(page, 5, "很暖和");
        awaitToast("该商品已评价");
        assertFalse(page.isFinishing());
    }
}
