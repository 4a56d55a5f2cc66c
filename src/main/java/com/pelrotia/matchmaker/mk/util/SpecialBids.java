/*
 * Checks a bid string against a fixed one-entry list of special bids.
 */
package com.pelrotia.matchmaker.mk.util;

public class SpecialBids {

    private static String[] specialBids = new String[]{"1415"};

    /**
     * 判断是否为特殊Bid
     */
    public static boolean isSpecialBid(String bid){
        // Calling equals on the list entry makes a null bid return false instead of throwing.
        for(String specialBid: specialBids){
            if(specialBid.equals(bid)){
                return true;
            }
        }
        return false;
    }
}
