package com.calvotia.read.model.entity;

import java.io.Serializable;

/**
 * Envelope of every backend answer: {"code":200,"message":"...","data":...}. Code 200 is
 * success; any other code is a failure the callers read with its message (4001, 4002, 4003 and
 * 4011 are unlock answers). Failures built locally carry the HTTP status, or -1 without one.
 */
public class HttpResult<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
