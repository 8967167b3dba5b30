package com.meltetor.fxxt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;

import org.junit.Test;

/** 充值中心 (flag 33) and 提货中心 (flag 34), opened through their flags. */
public class RechargePagesTest extends OrderCase {

    /** Job 7: a picked amount fills the amount field, another replaces it, picking it again clears it. */
    @Test
    public void pickedAmountFillsField() {
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.VoucherCenterFragment));
        CommonNoTitleActivity page = host(33);
        EditText amount = page.findViewById(R.id.monet_edt);
        for (String tag : new String[] {"10元", "20元", "30元", "50元", "100元", "200元", "300元", "500元"}) {
            assertTrue(shown(page).contains(tag));
        }
        tap(page, "50元");
        assertEquals("50", amount.getText().toString());
        tap(page, "200元");
        assertEquals("200", amount.getText().toString());
        tap(page, "200元");
        assertEquals("", amount.getText().toString());
    }

    /** Job 8: the pick-up page opens. */
    @Test
    public void pickUpPageOpens() {
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.PickNumCenterFragment));
        String shown = shown(host(34));
        assertTrue(shown, shown.contains("提货中心") && shown.contains("暂无可提货的商品"));
    }
}
