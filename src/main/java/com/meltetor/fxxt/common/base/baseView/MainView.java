/*
 * A view contract for list screens that adds error, empty-state, paging and refresh-finished
 * callbacks to BaseView's hooks.
 */
package com.meltetor.fxxt.common.base.baseView;

import java.util.List;

/**
 * 主模块View层
 */
public interface MainView<T> extends BaseView {

    void showToastError();       //提示错误

    void showFinishDates(List<T> vs);

    void showEmptyView(String s);   // 暂无数据显示

    void loadMoreFinish(List list);

    void showRefreshFinish(List list);

    void hasNoMoreDate();
}
