package com.meltetor.fxxt.common.util;

/**
 * EventBus message. tempStatus: 1 logged out / account disabled, 2 logged in, 3 order created,
 * 4 order changed, 5 reload member info, 6 reload evaluations, 7 gesture checked, 9 show the cart tab.
 */
public class MyEventTools {
    public int tempStatus;

    public MyEventTools(int tempStatus) {
        this.tempStatus = tempStatus;
    }
}
