/*
 * Holds public static, non-final defaults for a site address, text, title and media addresses, so
 * any code may reassign them.
 */
package com.meltetor.fxxt.common.config;

public class Defaultcontent {
    public static String url = "http://shop.example/app/";
    public static String text = "示例商城";
    public static String title = "示例商城";
    public static String imageurl = "http://shop.example/app/";
    public static String videourl = "http://shop.example/app/";
    public static String musicurl = "http://shop.example/app/";
}
