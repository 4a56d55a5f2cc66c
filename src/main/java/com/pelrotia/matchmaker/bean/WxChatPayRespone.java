/*
 * Holds payment response values, timestamp included, as plain strings with no parsing or checks.
 */
package com.pelrotia.matchmaker.bean;

public class WxChatPayRespone {
    public String orderId;
    public String partnerId;
    public String prepayId;
    public String packages;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String extraData;
    public String order_id;
    public String ali_pay_message;
}
