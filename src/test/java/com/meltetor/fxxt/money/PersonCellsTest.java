/*
 * Checks that four cells of the 个人中心 tab open their screens and show the server's data. Each test
 * signs in, reaches the screen through fromPerson, then waits for its rows or text. The team and
 * release tests first add records through api so the list runs past a page of ten. They then use
 * loadMoreAfterAFailure to show that a load-more which cannot connect still leaves the second page
 * to be fetched.
 */
package com.meltetor.fxxt.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.user.act.CPAct;
import com.meltetor.fxxt.fuc.user.act.GetYdwActivity;
import com.meltetor.fxxt.fuc.user.act.MyTeamAct;
import com.meltetor.fxxt.fuc.user.act.SFListAct;

import org.junit.Test;

/** Jobs 7, 9, 10 and 11: the 个人中心 cells 私人定制, 待释放, 我的团队 and 云点位. */
public class PersonCellsTest extends MoneyCase {

    @Test
    public void privateCustomListsItsThreeAreasAndOpensOne() {
        signIn();
        CPAct cp = fromPerson("私人定制", CPAct.class);
        TwinklingRefreshLayout trl = cp.findViewById(R.id.trl);
        // Nothing waits after the refresh: the three rows and the stopped spinner are expected as
        // soon as startRefresh returns.
        trl.startRefresh();
        assertEquals(3, rows(cp, R.id.rv));
        assertFalse(spinning(trl));
        String shown = shown(cp);
        // The newline-joined string needs the three areas adjacent and in this order; shown is the
        // message so a failure prints the whole screen.
        assertTrue(shown, shown.contains("共享产品\n经理产品\n预售产品"));
        tap(cp, "经理产品");
        Intent goods = next();
        assertEquals(35, flagOf(goods));
        // The started intent must carry flag 35 and the category id of the tapped area.
        assertEquals("3", goods.getStringExtra("categoryid"));
    }

    @Test
    public void releaseRecordsPageTenAtATime() {
        signIn();
        // Nine paid orders plus the records the server already holds fill eleven rows: ten on the
        // first page, one on the second.
        for (int i = 0; i < 9; i++) {
            String order = api("act", "confirm", "op", "createorder", "id", "1", "optionid", "1001", "address", "1",
                    "dispatch", "3", "payment", "gold").getAsJsonObject("data").get("orderid").getAsString();
            api("act", "pay", "orderid", order);
        }
        SFListAct sf = fromPerson("待释放", SFListAct.class);
        await(() -> rows(sf, R.id.rv) == 10);
        assertTrue(row(sf, R.id.rv, 0).contains("释放总额：59.00元"));
        loadMoreAfterAFailure(sf.findViewById(R.id.trl));
        await(() -> rows(sf, R.id.rv) == 11);
        String last = row(sf, R.id.rv, 10);
        // The last row pairs its total with its amount through the ratio: 1205.00 at 10% gives
        // 120.50.
        assertTrue(last, last.contains("释放总额：1205.00元") && last.contains("120.50元") && last.contains("释放比例：10%"));
    }

    @Test
    public void teamShowsEachTierTenAPage() {
        signIn();
        for (int i = 0; i < 9; i++) {
            String mobile = "1370000000" + i;
            api("act", "sendcode", "mobile", mobile);
            api("act", "regedit", "mobile", mobile, "realname", "成员" + i, "pwd", "123456",
                    "code", server.smsCode(mobile), "tmobile", "13800000000");
        }
        MyTeamAct team = fromPerson("我的团队", MyTeamAct.class);
        await(() -> rows(team, R.id.rv) == 10);
        loadMoreAfterAFailure(team.findViewById(R.id.trl));
        await(() -> rows(team, R.id.rv) == 11);
        assertTrue(row(team, R.id.rv, 10).startsWith("李四(13800000001)\n时间："));
        tap(team, "二级团队");
        // Switching to 二级团队 reloads the list with that tier's single row.
        await(() -> rows(team, R.id.rv) == 1);
        assertTrue(row(team, R.id.rv, 0).startsWith("赵六(13800000003)"));
    }

    @Test
    public void cloudPointsShowTheMembersCount() {
        signIn();
        GetYdwActivity ydw = fromPerson("云点位", GetYdwActivity.class);
        assertTrue(shown(ydw).contains("已获得云点位：3.00"));
    }
}
