/*
 * Bundles a remote user's name, sex, avatar and uid with both users' wish lists, a gift list and
 * interaction texts, all as public fields.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.hongniang.activity.gift.WishGiftBean;
import com.pelrotia.matchmaker.hongniang.activity.gift.WishListItemBean;

import java.io.Serializable;
import java.util.List;

public class WishListBean implements Serializable {
    public String remoteUserName;
    public String remoteSex;
    public String remoteAvatar;
    public String remoteUid;

    /**
     * Both wish lists use the same item type.
     */
    public List<WishListItemBean> myWishList;
    public List<WishListItemBean> remoteWishList;
    public List<WishGiftBean> giftList;
    public List<String> interactTextList;
}
