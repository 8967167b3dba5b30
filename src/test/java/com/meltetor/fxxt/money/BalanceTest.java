/*
 * Checks the balance and its record list in 账单明细 and in the flag 40 balance page. Each test signs
 * in, and seven withdrawals of 10 take the balance from 5000.00 to 4930.00 and make the history
 * longer than one page of 10 rows. A load-more then brings in the eleventh row.
 */
package com.meltetor.fxxt.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.user.act.BanlanceRecordAct;

import org.junit.Test;

/** Job 1: the balance and its history, in 账单明细 (BanlanceRecordAct) and in the balance page (flag 40). */
public class BalanceTest extends MoneyCase {

    @Test
    public void billDetailsShowTheBalanceAndPageTheHistory() {
        signIn();
        // With the records already on the server, seven more fill a first page of 10 and leave 11
        // in all.
        for (int i = 0; i < 7; i++) withdraw("10");
        BanlanceRecordAct bill = fromPerson("账单明细", BanlanceRecordAct.class);
        awaitShown(bill, "提现到中国工商银行(5678)");
        String shown = shown(bill);
        assertTrue(shown, shown.contains("余额：4930.00元") && shown.contains("云集寳：-10.0"));
        assertEquals(10, rows(bill, R.id.rv));
        loadMoreAfterAFailure(bill.findViewById(R.id.trl));
        await(() -> rows(bill, R.id.rv) == 11);
    }

    @Test
    public void balancePageShowsGoldAndSignedRecordsUntilTheLastPage() {
        signIn();
        // The page is started the app's way through comeHere and FragFlag.AccountBalanceFragment,
        // and the intent it started is then opened.
        CommonNoTitleActivity.comeHere(caller(), new TitleEntity(FragFlag.AccountBalanceFragment));
        CommonNoTitleActivity page = open(CommonNoTitleActivity.class, next());
        awaitShown(page, "余额：5000.0元");
        awaitShown(page, "团队奖励");
        assertTrue(row(page, R.id.function_list, 0).contains("+500.00"));
        assertTrue(row(page, R.id.function_list, 1).contains("-500.00"));
        TwinklingRefreshLayout trl = page.findViewById(R.id.refresh_layout);
        trl.startLoadMore();
        // Before any withdrawal one load-more finds no further page, so the list stays at 4 rows.
        awaitToast("数据加载完毕");
        assertEquals(4, rows(page, R.id.function_list));
        for (int i = 0; i < 7; i++) withdraw("10");
        // The seven new withdrawals appear only after a refresh, which reloads the first page of
        // 10.
        trl.startRefresh();
        await(() -> rows(page, R.id.function_list) == 10);
        loadMoreAfterAFailure(trl);
        await(() -> rows(page, R.id.function_list) == 11);
    }
}
