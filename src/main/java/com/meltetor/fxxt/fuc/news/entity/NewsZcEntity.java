package com.meltetor.fxxt.fuc.news.entity;

/**
 * Reply of act=article: two page addresses, article (news page) and zcjd (after-sales policy).
 */
public class NewsZcEntity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String article;
        public String zcjd;
    }
}
