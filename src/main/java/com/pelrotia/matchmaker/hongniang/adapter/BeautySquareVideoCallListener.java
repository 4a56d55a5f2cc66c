/*
 * Callbacks for a user card's video and message actions; onSayHello defaults to the same handling
 * as onMsgClick.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import com.pelrotia.matchmaker.bean.HomeUserResponse;

public interface BeautySquareVideoCallListener {
    void onGoVideo(HomeUserResponse.UserResponse response);

    void onMsgClick(HomeUserResponse.UserResponse response, int position);

    default void onSayHello(HomeUserResponse.UserResponse response, int position) {
        onMsgClick(response, position);
    }
}
