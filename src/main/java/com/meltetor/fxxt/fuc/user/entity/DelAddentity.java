package com.meltetor.fxxt.fuc.user.entity;

/**
 * Result of a delete call. In the sample, data is null.
 */
public class DelAddentity {

    /**
     * code : 1
     * message : 操作成功
     * data : null
     */

    public int code;
    public String message;
    public Object data;
}
