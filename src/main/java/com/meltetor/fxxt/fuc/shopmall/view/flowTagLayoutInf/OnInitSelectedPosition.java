package com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf;

/**
 * 供tag数据初始化，
 * 这里可以理解为，如果想让某个tag开始处于选中的状态，则需要实现该接口
 */
public interface OnInitSelectedPosition {

    /**
     * 根据position返回特定位置的选中状态
     * @param position：postion
     * @return true:代表选中状态，false:代表未选中
     */
    boolean isSelectedPosition(int position);
}
