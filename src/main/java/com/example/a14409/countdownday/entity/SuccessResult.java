/*
 * Parsed reply of the countdown store. The fields have no setters, so only a reflective JSON
 * parser fills them; otherwise code stays 0 and data stays null.
 */
package com.example.a14409.countdownday.entity;

/**
 * The countdown store's answer: {"code":200,"data":...}.
 */
public class SuccessResult {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SuccessResult{code=" + code + ", data=" + data + "}";
    }
}
