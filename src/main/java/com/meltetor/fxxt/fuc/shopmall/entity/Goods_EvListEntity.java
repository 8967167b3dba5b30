/*
 * Holds a response whose data lists review entries: message text, addtime as a long, realname,
 * mobile, tx, a float start, picture strings, and rtime and rmessage typed as Object.
 */
package com.meltetor.fxxt.fuc.shopmall.entity;

import java.io.Serializable;
import java.util.List;

public class Goods_EvListEntity implements Serializable {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable{

        public String message;
        public long addtime;
        public String realname;
        public String mobile;
        public String tx;
        public Object rtime;
        public Object rmessage;
        public float start;
        public List<String> piclist;
    }
}
