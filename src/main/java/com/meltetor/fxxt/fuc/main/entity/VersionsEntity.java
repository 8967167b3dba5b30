package com.meltetor.fxxt.fuc.main.entity;

/**
 * Reply of act=versions. number is the newest version name, compared with the app's own "1.1.3";
 * url_down is the URL-encoded download address of that version's apk.
 */
public class VersionsEntity {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * number : 1.1.3
         * url_down : http%3A%2F%2Fshop.example%2Fapp%2Ffxxt.apk
         */

        private String number;
        private String url_down;

        public String getNumber() {
            return number;
        }

        public String getUrl_down() {
            return url_down;
        }
    }
}
