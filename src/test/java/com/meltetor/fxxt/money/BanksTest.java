/*
 * Tests managing bank cards: BanksListAct is reached through the person tab's settings, a card is
 * added in AddBankAct with its bank taken from an alert list and its region from
 * RegionsListActivity, and then cards are deleted. After each step the server is checked with the
 * bank_list api. The list is built with an ActivityController that the test keeps, so it can be
 * paused and resumed before the new card is expected. The second test clicks 添加 after each field
 * is filled, which pins the order in which AddBankAct checks its fields.
 */
package com.meltetor.fxxt.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.user.act.AddBankAct;
import com.meltetor.fxxt.fuc.user.act.BanksListAct;
import com.meltetor.fxxt.fuc.user.act.RegionsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 4: my bank cards (settings → 我的银行卡): list, add in AddBankAct, delete. */
public class BanksTest extends MoneyCase {

    /** Bank from the picker (position in its list) and 北京市 / 北京市 through RegionsListActivity (type 2). */
    private static void pickBankAndRegion(AddBankAct add, int bank) {
        click(add.findViewById(R.id.bank_name));
        // The bank is chosen by its position in the latest alert dialog's list; position 6 is the
        // one shown as 招商银行 in the first test.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(bank);
        click(add.findViewById(R.id.bank_address));
        Intent request = next();
        // The region picker must be asked for with type 2; 0 means the extra is missing.
        assertEquals(2, request.getIntExtra("type", 0));
        RegionsListActivity regions = open(RegionsListActivity.class, request);
        ListView provinces = regions.findViewById(R.id.rgo_province_lv);
        // The first province and then the first city are picked, which AddBankAct then shows as
        // 北京市北京市.
        provinces.performItemClick(null, 0, 0);
        ListView cities = regions.findViewById(R.id.rgo_city_lv);
        cities.performItemClick(null, 0, 0);
        handBack(add, request, regions);
    }

    /**
     * Only the card number varies between calls; the holder name, phone and ID number are fixed.
     */
    private static void fill(Activity add, String number) {
        type(add, R.id.bank_num, number);
        type(add, R.id.name, "张三");
        type(add, R.id.tel, "13800000000");
        type(add, R.id.id_card, "110101199001011234");
    }

    @Test
    public void addACardThenDeleteCards() {
        signIn();
        click(person().findViewById(R.id.set));
        CommonNoTitleActivity settings = open(CommonNoTitleActivity.class, next());
        tap(settings, "我的银行卡");
        // The controller is kept so the list can be paused and resumed later.
        ActivityController<BanksListAct> screen = Robolectric.buildActivity(BanksListAct.class, next()).setup();
        BanksListAct list = screen.get();
        awaitShown(list, "6222020200012345678");

        tap(list, "添加");
        AddBankAct add = open(AddBankAct.class, next());
        fill(add, "6225880112345678");
        pickBankAndRegion(add, 6);
        assertTrue(shown(add).contains("招商银行") && shown(add).contains("北京市北京市"));
        click(add.findViewById(R.id.add));
        // AddBankAct closes only after the server accepts the card, hence the wait. The new card
        // is entry 1 of bank_list, after the card already on file.
        await(add::isFinishing);
        assertEquals("添加成功", toast());
        JsonObject card = api("act", "member_tx", "op", "bank_list").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("北京市", card.get("bank_province").getAsString());

        // Pausing and resuming the list is what makes it show the card added in AddBankAct.
        screen.pause().resume();
        awaitShown(list, "6225880112345678");
        tap(list, "删除");
        // The first 删除 removes the card already on file, and the second removes the new one,
        // leaving 暂无数据 and an empty bank_list.
        await(() -> !shown(list).contains("6222020200012345678"));
        assertEquals("删除成功", toast());
        tap(list, "删除");
        awaitShown(list, "暂无数据");
        assertEquals(0, api("act", "member_tx", "op", "bank_list").getAsJsonArray("data").size());
    }

    @Test
    public void addingACardNeedsEachFieldAndANewValidNumber() {
        signIn();
        AddBankAct add = open(AddBankAct.class, intent(AddBankAct.class));
        // Each refusal here is checked at once, without a wait: number, bank, region and holder
        // name are asked for in that order.
        click(add.findViewById(R.id.add));
        assertEquals("请输入银行卡号", toast());
        type(add, R.id.bank_num, "6222020200012345678");
        click(add.findViewById(R.id.add));
        assertEquals("请选择开户银行", toast());
        click(add.findViewById(R.id.bank_name));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(add.findViewById(R.id.add));
        assertEquals("请选择开户地区", toast());
        pickBankAndRegion(add, 0);
        click(add.findViewById(R.id.add));
        assertEquals("请输入持卡人姓名", toast());

        fill(add, "6222020200012345678");
        click(add.findViewById(R.id.add));
        // A number already on file is refused by the server, so this toast is awaited.
        awaitToast("该银行卡已添加");
        fill(add, "1234");
        click(add.findViewById(R.id.add));
        awaitToast("银行卡号格式不正确");
        assertFalse(add.isFinishing());
    }
}
