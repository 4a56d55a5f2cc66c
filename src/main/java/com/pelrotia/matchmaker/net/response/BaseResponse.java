/*
 * Generic envelope for server replies, holding a numeric status code, a payload of type T and a
 * message, exposed as code, data and msg over the fields ec, data and em.
 */
package com.pelrotia.matchmaker.net.response;

public class BaseResponse<T> {
    /**
     * ResponseTransformer treats 0 as success and every other value as an error.
     */
    private int ec;

    private T data;

    private String em;

    public int getCode() {
        return ec;
    }

    public T getData() {
        return data;
    }

    public void setCode(int code) {
        this.ec = code;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return em;
    }

    public void setMsg(String msg) {
        this.em = msg;
    }

}
