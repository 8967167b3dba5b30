package com.meltetor.fxxt.fuc.user.entity;

/**
 * Result of setting the default address. In the sample, data is null.
 */
public class SetdefaultAddEnt {

    /**
     * code : 1
     * message : 操作成功
     * data : null
     */

    public int code;
    public String message;
    public Object data;
}
