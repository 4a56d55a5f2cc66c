/*
 * Holds only an int result code and a message string.
 */
package com.pelrotia.matchmaker.bean;

/**
 * Description: 纯message返回的
 */
public class NetResult {
    public int netCode;
    public String emptyMsg;
}
