package com.meltetor.fxxt.fuc.user.entity;

/**
 * Result of an add call. In the sample, data is null.
 */
public class AddEntity {

    /**
     * code : 1
     * message : 操作成功
     * data : null
     */

    public int code;
    public String message;
    public Object data;
}
