/*
 * Wraps one nested response object, held in the field ysepay_online_sdkpay_response, next to a
 * sign string; the inner object carries code, messages, trade numbers, amount, currency, trade
 * status and pay_info, all as strings.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

public class YSWXPayEntity {

    public YsepayOnlineSdkpayResponseBean ysepay_online_sdkpay_response;
    public String sign;

    public static class YsepayOnlineSdkpayResponseBean {

        public String code;
        public String msg;
        public String sub_msg;
        public String out_trade_no;
        public String trade_no;
        public String total_amount;
        public String currency;
        public String trade_status;
        public String pay_info;
    }
}
