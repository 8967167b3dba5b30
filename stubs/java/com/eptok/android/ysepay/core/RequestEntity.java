// Stand-in for the Ysepay SDK's RequestEntity: the pay order handed to PayImp (channel, pay info, trade numbers).
package com.eptok.android.ysepay.core;

public class RequestEntity {

    public final String channel, payInfo, tradeNo, outTradeNo;

    private RequestEntity(Builder b) {
        channel = b.channel;
        payInfo = b.payInfo;
        tradeNo = b.tradeNo;
        outTradeNo = b.outTradeNo;
    }

    public static class Builder {
        private String channel, payInfo, tradeNo, outTradeNo;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPayInfo(String payInfo) {
            this.payInfo = payInfo;
            return this;
        }

        public Builder setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
            return this;
        }

        public Builder setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
            return this;
        }

        public RequestEntity build() {
            return new RequestEntity(this);
        }
    }
}
