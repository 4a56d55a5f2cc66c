/*
 * Callback for actions on a recommended user card. Implementers supply onVideoClick and
 * onZanClick, while onVideoCall and onChat by default forward to those two with the same
 * arguments.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import com.pelrotia.matchmaker.bean.HomeUserResponse;

public interface BeautyVideoCallListener {
    void onVideoClick(HomeUserResponse.UserResponse response);

    void onZanClick(HomeUserResponse.UserResponse response, int position);

    default void onVideoCall(HomeUserResponse.UserResponse response) {
        onVideoClick(response);
    }

    default void onChat(HomeUserResponse.UserResponse response, int position) {
        onZanClick(response, position);
    }
}
