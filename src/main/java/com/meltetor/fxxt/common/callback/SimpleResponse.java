/*
 * Holds only the code and message of a response. toLzyResponse copies both into a new Result for
 * callers that expect that type.
 */
package com.meltetor.fxxt.common.callback;

import java.io.Serializable;

/**
 * <p>描述：只有 code 和 message 的返回体，用于 Result&lt;Void&gt;，data 不解析</p>
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    public int code;
    public String message;

    public Result toLzyResponse() {
        Result result = new Result();
        result.code = code;
        result.message = message;
        return result;
    }
}
