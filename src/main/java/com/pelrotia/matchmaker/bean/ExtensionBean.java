/*
 * Serializable wrapper around customer data, which holds a VIP flag and a customer-service link.
 * CustomerDataBean also implements Serializable, which Java serialization of the outer field
 * requires.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class ExtensionBean implements Serializable {
    public CustomerDataBean customerData;

    public static class CustomerDataBean implements Serializable {
        public boolean vipUser;//是否VIP用户：true:是，false:不是
        public String csCustomerLink;//客服链接
    }
}
