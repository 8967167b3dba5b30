/*
 * Holds integer codes, one per screen fragment, each with its screen named in the trailing Chinese
 * comment. The class has no methods, so callers can only read these static constants to tell
 * screens apart.
 */
package com.meltetor.fxxt.fuc.base.entity;

public class FragFlag
{

    public static final int UserCenterFragment = 17;// 个人中心
    public static final int ModifyPasswordFragment = 18;//修改密码
    public static final int ShopCarFragment = 19;//购物车
    public static final int OrderFragment = 20;//我的订单
    public static final int NewsDetailsFragment = 21;//消息内容
    public static final int GoodsDetailsFragment = 22;//单品详情
    public static final int FeedbackFragment = 23;//意见反馈
    public static final int AfterSalesServiceFragment = 24;//售后服务
    public static final int SetintFragment = 25;//设置
    /**
     * Codes jump from 25 to 32 here, so no constant in this class uses 26 through 31.
     */
    public static final int ListCategoryFragment = 32;//商城分类列表页
    public static final int VoucherCenterFragment = 33;//领券中心
    public static final int PickNumCenterFragment = 34;//提货点
    public static final int GoodsListFragment = 35;//商品专区列表
    public static final int ReturnedGoodsFragment = 36;//退货
    public static final int OrderDetailsFragment = 37;//订单详情
    public static final int EvaluateOrdreFragment = 38;//商品评价晒单
    public static final int GuestbookFragment = 39;//留言查看
    public static final int AccountBalanceFragment = 40;//余额
}
