package com.meltetor.fxxt.common.base.baseView;

/**
 * 基类View层
 */
public interface BaseView {

    void showLoading();     //显示框架加载进度

    void refreshView();      //刷新数据

    void showNetError();     //显示网络错误
}
