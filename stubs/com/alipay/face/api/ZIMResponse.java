// Stand-in for the Alipay face verification SDK (not served): the outcome of a face check.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String msg;
    public String reason;
}
