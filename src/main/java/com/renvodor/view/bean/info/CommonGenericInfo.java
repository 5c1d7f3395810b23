/*
 * A generic response wrapper whose data type T is fixed by each declaration, for example
 * CommonGenericInfo<String> for a string payload.
 */
package com.renvodor.view.bean.info;

/**
 * data 为任意类型的通用应答
 */
public class CommonGenericInfo<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
