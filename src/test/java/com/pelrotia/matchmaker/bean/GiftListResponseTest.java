/*
 * Parses gift-list JSON with Gson and checks that getPackage picks the tab whose is_package is 1.
 * With no such tab it must return null.
 */
package com.pelrotia.matchmaker.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;

public class GiftListResponseTest {
    @Test
    public void packageIsTheTabMarkedAsPackage() {
        // Tab 1 is an ordinary tab with a priced gift. Tab 7 is flagged as the package, and its
        // item carries a nested packageItem with remain 2.
        String json = "{\"balance\":\"12\",\"gift_list\":["
                + "{\"tab_id\":1,\"tab_name\":\"hot\",\"is_package\":0,\"list\":[{\"id\":\"g1\",\"price\":\"5\"}]},"
                + "{\"tab_id\":7,\"tab_name\":\"bag\",\"is_package\":1,\"list\":[{\"id\":\"p1\",\"packageItem\":{\"label\":\"x2\",\"remain\":2}}]}]}";
        GiftListResponse response = new Gson().fromJson(json, GiftListResponse.class);

        GiftListResponse.GiftListItem bag = response.getPackage();
        assertEquals(7, bag.tab_id);
        assertEquals(2, bag.list.get(0).packageItem.remain);
        assertEquals("g1", response.gift_list.get(0).list.get(0).id);
    }

    @Test
    public void noPackageTabGivesNull() {
        GiftListResponse response = new Gson().fromJson("{\"gift_list\":[{\"tab_id\":1,\"is_package\":0}]}", GiftListResponse.class);
        assertNull(response.getPackage());
    }
}
