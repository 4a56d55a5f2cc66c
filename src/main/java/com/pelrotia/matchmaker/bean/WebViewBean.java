/*
 * Pairs an int base64 flag with a data string.
 */
package com.pelrotia.matchmaker.bean;

public class WebViewBean {

    /**
     * base64 : 0
     */

    public int base64;
    public String data;
}
