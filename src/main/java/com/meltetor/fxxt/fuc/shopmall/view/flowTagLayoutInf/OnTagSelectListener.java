package com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf;

import com.meltetor.fxxt.fuc.shopmall.view.FlowTagLayout;

import java.util.List;

/**
 * 该类供用户在单选和多选0这两种模式下，返回对应的事件
 */
public interface OnTagSelectListener {

    /**
     * 手指点击列表，实时返回当前选中的position的集合
     * @param parent：
     * @param selectedList：选中的position的集合
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
