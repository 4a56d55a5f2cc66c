/*
 * Holds one recharge option: coin, price and discount values as Strings, first_charge and
 * is_default as ints, and a selection flag.
 */
package com.pelrotia.matchmaker.bean;

public class GiftGiftRechargeItem {

    public String coin;
    public String disccount;
    public String disccountPrice;
    public int first_charge;
    public int is_default;
    public String name;
    public String price;
    public String productId;
    public String product_id;


    public boolean select; //标识当前项是否选中
}
