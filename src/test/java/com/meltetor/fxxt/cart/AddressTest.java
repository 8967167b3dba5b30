/*
 * Drives the delivery-address screens end to end: the address list opened from settings, the add
 * and edit form, and the region picker it launches. Each test logs in and then acts on the
 * screens. It checks both the UI and the server's address records. It reads those records back
 * through `addresses()` by index, with the two preset addresses at 0 and 1 and any new one at 2.
 * The field `started` carries the intent of the last screen opened by `startedFrom`, so that
 * `back` can hand a result to the same request.
 */
package com.meltetor.fxxt.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ToggleButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.user.act.AddBankAct;
import com.meltetor.fxxt.fuc.user.act.AddShipActivity;
import com.meltetor.fxxt.fuc.user.act.RegionsListActivity;
import com.meltetor.fxxt.fuc.user.act.ServiceAddressActivity;

import org.junit.Test;

/** Delivery addresses: ServiceAddressActivity, AddShipActivity and RegionsListActivity. */
public class AddressTest extends CartCase {
    /**
     * Overwritten by every `startedFrom` call. A test that must answer an earlier screen after
     * opening the region picker has to copy it into a local first.
     */
    private Intent started;

    /** The address list as 设置 → 收货地址管理 opens it. */
    private static ServiceAddressActivity fromSettings() {
        // Opens the settings page through the shared host activity, which the flag selects. The
        // 收货地址管理 entry there then starts the address list.
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.SetintFragment));
        tap(open(CommonNoTitleActivity.class, next()), "收货地址管理");
        ServiceAddressActivity list = open(ServiceAddressActivity.class, next());
        // The list loads asynchronously. Waiting for a known preset address means callers can read
        // rows at once.
        awaitShown(list, "建国路88号");
        return list;
    }

    private static <V extends android.view.View> V row(Activity list, int i, int id) {
        // Unlike CartTest's `row`, this adds one to the index, so address i sits at adapter
        // position i+1. Callers pass zero-based address indices.
        return inRow((RecyclerView) list.findViewById(R.id.function_list), i + 1, id);
    }

    private JsonArray addresses() {
        // Reads the server's own copy of the list, independent of what the screen shows, so checks
        // see what was actually saved.
        return api("act", "address", "op", "list").getAsJsonArray("data");
    }

    private <T extends Activity> T startedFrom(Activity from, int id, Class<T> type) {
        // The click starts the target screen. `next(type)` takes its intent and keeps it in
        // `started`, and the screen is then created from that same intent.
        click(from.findViewById(id));
        started = next(type);
        return open(type, started);
    }

    private static void back(Activity caller, Intent intent, Activity done) {
        // Checked first so that a result is only handed back from a screen that really closed
        // itself.
        assertTrue(done.isFinishing());
        handBack(caller, intent, done);
    }

    private void region(AddShipActivity add, String... names) {
        // This overwrites `started` with the picker's intent. `back` then answers the picker's own
        // request to the form.
        RegionsListActivity regions = startedFrom(add, R.id.add_ship_address, RegionsListActivity.class);
        // Taps each level in turn, province then city then district. The picker is expected to
        // close by itself after the last one.
        for (String name : names) tap(regions, name);
        back(add, started, regions);
    }

    private static void pressBack(Activity screen) {
        // A down and an up event make one full key press, which the activity treats as back.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Job 9: the list from settings; set the default, delete; edit and add open AddShipActivity for a result. */
    @Test
    public void listSetsTheDefaultDeletesAndOpensEditAndAdd() {
        login();
        ServiceAddressActivity list = fromSettings();
        // The first address is the default and shows as name, mobile and full address on three
        // lines.
        assertTrue(shown(list).contains("张三\n13800000000\n广东省深圳市南山区科苑路8号科技园A座1201"));
        assertTrue(((CheckBox) row(list, 0, R.id.add_check)).isChecked());

        click(row(list, 1, R.id.add_check));
        // The server must record index 1 as default before the UI is checked, so a change shown
        // only on screen cannot pass.
        await(() -> addresses().get(1).getAsJsonObject().get("isdefault").getAsInt() == 1);
        // Setting a new default also clears the old row's box, so only one address is ever
        // checked.
        await(() -> ((CheckBox) row(list, 1, R.id.add_check)).isChecked() && !((CheckBox) row(list, 0, R.id.add_check)).isChecked());
        // Clicking the box of the row that is already the default leaves it checked. It does not
        // toggle off.
        click(row(list, 1, R.id.add_check));
        assertTrue(((CheckBox) row(list, 1, R.id.add_check)).isChecked());

        // Row 0 is the 科苑路 address. Deleting it leaves only the 建国路 one at the server.
        click(row(list, 0, R.id.del_add_btn));
        await(() -> !shown(list).contains("科苑路8号"));
        assertEquals(1, addresses().size());

        click(row(list, 0, R.id.addr_edit));
        // The edit button passes Tag "upData", while the add button below passes "isAdd". The form
        // tells the two modes apart by this tag.
        assertEquals("upData", shadowOf(list).getNextStartedActivityForResult().intent.getStringExtra("Tag"));
        click(list.findViewById(R.id.address_btn));
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        // Class and tag are joined into one string so a single assertion reports both on failure.
        assertEquals(AddShipActivity.class.getName() + " isAdd", add.getComponent().getClassName() + " " + add.getStringExtra("Tag"));
    }

    /** Job 10: a new address with its region from the picker is saved as the default; the list reloads with it. */
    @Test
    public void addAnAddressWithItsRegionAsTheDefault() {
        login();
        ServiceAddressActivity list = fromSettings();
        AddShipActivity add = startedFrom(list, R.id.address_btn, AddShipActivity.class);
        // Kept because `region` below replaces `started` with the picker's intent.
        Intent adding = started;
        // A new address starts with the default toggle on.
        assertTrue(((ToggleButton) add.findViewById(R.id.checkbox)).isChecked());
        type(add, R.id.add_ship_name, "李雷");
        type(add, R.id.add_ship_tel, "13700000000");
        region(add, "广东省", "深圳市", "福田区");
        assertEquals("广东省深圳市福田区", text(add, R.id.add_ship_address));
        type(add, R.id.add_ship_detail_address, "深南大道1号");
        click(add.findViewById(R.id.add_bt));

        await(add::isFinishing);
        // Index 2 because the two preset addresses come first.
        JsonObject made = addresses().get(2).getAsJsonObject();
        assertEquals("广东省 深圳市 福田区 1", made.get("province").getAsString() + " " + made.get("city").getAsString() + " "
                + made.get("area").getAsString() + " " + made.get("isdefault").getAsInt());
        back(list, adding, add);
        RecyclerView rows = list.findViewById(R.id.function_list);
        // The list reloads only after the form's result is handed back, so the wait follows
        // `back`.
        await(() -> rows.getAdapter().getItemCount() == 3);
        // Scrolls the new row into layout so its text and check box can be found.
        rows.scrollToPosition(3);
        awaitShown(list, "广东省深圳市福田区深南大道1号");
        // Saved as default, the new row is the checked one.
        assertTrue(((CheckBox) row(list, 2, R.id.add_check)).isChecked());
    }

    /** Job 10: editing fills in the saved address, keeps it not default, and the list shows the change. */
    @Test
    public void editAnAddress() {
        login();
        ServiceAddressActivity list = fromSettings();
        click(row(list, 1, R.id.addr_edit));
        Intent editing = next();
        AddShipActivity edit = open(AddShipActivity.class, editing);
        // The form's title switches to 修改地址 in edit mode.
        assertTrue(shown(edit).contains("修改地址"));
        // Fields are filled from the saved address, here 张三 with the Beijing region.
        assertEquals("张三 北京市北京市朝阳区", text(edit, R.id.add_ship_name) + " " + text(edit, R.id.add_ship_address));
        assertFalse(((ToggleButton) edit.findViewById(R.id.checkbox)).isChecked());
        type(edit, R.id.add_ship_detail_address, "建国路99号");
        click(edit.findViewById(R.id.add_bt));

        await(edit::isFinishing);
        JsonArray saved = addresses();
        // Still two addresses: editing updates in place and adds none.
        assertEquals(2, saved.size());
        assertEquals("建国路99号 0", saved.get(1).getAsJsonObject().get("address").getAsString() + " "
                + saved.get(1).getAsJsonObject().get("isdefault").getAsInt());
        back(list, editing, edit);
        awaitShown(list, "北京市北京市朝阳区建国路99号");
    }

    /** Save checks name, mobile, region, detail in turn; a server refusal keeps the screen; toggle off sends not default. */
    @Test
    public void saveChecksTheFieldsAndTheDefaultToggle() {
        login();
        AddShipActivity add = open(AddShipActivity.class, intent(AddShipActivity.class).putExtra("Tag", "isAdd"));
        // Each click with one more field filled shows the next field's prompt. This proves the
        // order: name, mobile, region, detail.
        click(add.findViewById(R.id.add_bt));
        awaitShown(add, "请输入收货人姓名");
        type(add, R.id.add_ship_name, "李雷");
        click(add.findViewById(R.id.add_bt));
        awaitShown(add, "请输入手机号码");
        // "123" is not empty, so it passes the form's check. It is the server that refuses it.
        type(add, R.id.add_ship_tel, "123");
        click(add.findViewById(R.id.add_bt));
        awaitShown(add, "请选择所在地区");
        region(add, "浙江省", "杭州市", "西湖区");
        click(add.findViewById(R.id.add_bt));
        awaitShown(add, "请输入详细地址");
        type(add, R.id.add_ship_detail_address, "文三路1号");
        click(add.findViewById(R.id.add_bt));
        // The refusal arrives as a toast and the form stays open. Nothing is saved.
        awaitToast("手机号格式不正确");
        assertFalse(add.isFinishing());

        type(add, R.id.add_ship_tel, "13700000000");
        // The new address starts with the toggle on, so this click turns it off. The server then
        // records isdefault 0.
        click(add.findViewById(R.id.checkbox));
        click(add.findViewById(R.id.add_bt));
        await(add::isFinishing);
        assertEquals("文三路1号 0", addresses().get(2).getAsJsonObject().get("address").getAsString() + " "
                + addresses().get(2).getAsJsonObject().get("isdefault").getAsInt());
    }

    /** Job 11: the bank card's region picks province and city only, and answers at the city. */
    @Test
    public void bankCardRegionPicksProvinceAndCity() {
        login();
        AddBankAct bank = open(AddBankAct.class, intent(AddBankAct.class));
        RegionsListActivity regions = startedFrom(bank, R.id.bank_address, RegionsListActivity.class);
        // The bank form asks the picker for type 2, which stops after the city.
        assertEquals(2, started.getIntExtra("type", 0));
        tap(regions, "浙江省");
        tap(regions, "杭州市");
        // After only province and city the picker has already set RESULT_OK, with no district
        // level.
        assertEquals(Activity.RESULT_OK, shadowOf(regions).getResultCode());
        back(bank, started, regions);
        assertEquals("浙江省杭州市", text(bank, R.id.bank_address));
    }

    /** The back key steps up one level and forgets the level left; at the provinces it closes. */
    @Test
    public void regionBackStepsUpALevel() {
        AddShipActivity add = open(AddShipActivity.class, intent(AddShipActivity.class).putExtra("Tag", "isAdd"));
        RegionsListActivity regions = startedFrom(add, R.id.add_ship_address, RegionsListActivity.class);
        tap(regions, "广东省");
        tap(regions, "珠海市");
        // The header shows the path taken, here 广东省—珠海市, above the districts.
        assertTrue(shown(regions).contains("广东省—珠海市\n香洲区"));
        pressBack(regions);
        // One back press returns to the city list of the same province.
        assertTrue(shown(regions).contains("选择地区\n广东省\n广州市"));
        pressBack(regions);
        // A second press returns to the province list.
        assertTrue(shown(regions).contains("广东省\n北京市\n上海市"));
        pressBack(regions);
        // At the top level a back press closes the picker.
        assertTrue(regions.isFinishing());
    }
}
