/*
 * A generic reply envelope holding a status code, a message and a payload; JsonCallback parses
 * replies into this shape.
 */
package com.meltetor.fxxt.common.callback;

import java.io.Serializable;

/**
 * <p>描述：返回数据整体结构解析，主要用于对code和msg进行统一判断</p>
 */
public class Result<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String message;
    public T data;

}
