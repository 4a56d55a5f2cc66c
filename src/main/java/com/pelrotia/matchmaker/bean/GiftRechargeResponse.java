/*
 * List of recharge items; mShowRecharge is transient, so serializers honouring that skip it.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class GiftRechargeResponse {
    public List<GiftGiftRechargeItem> items;
    public transient ShowRecharge mShowRecharge;
}
