package com.meltetor.fxxt.fuc.user.citypicker.model;

/**
 * 定位状态的模型
 */

public class LocateState {

    /*正在定位中*/
    public static final int LOCATING = 111;

    /*定位成功*/
    public static final int SUCCESS = 888;

    /*定位失败*/
    public static final int FAILED = 666;
}
