/*
 * Response with an int code, a message and an untyped data value.
 */
package com.meltetor.fxxt.fuc.user.entity;

public class CodeEntity {

    /**
     * code : 1
     * message : 验证码发送成功，请注意查收！
     * data : 7515
     */

    public int code;
    public String message;
    public Object data;
}
