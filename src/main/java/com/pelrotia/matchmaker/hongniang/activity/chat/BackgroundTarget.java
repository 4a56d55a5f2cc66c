/*
 * Glide target that sets a loaded image as the background of the chat activity's root layout.
 * onResourceReady casts the untyped resource to a Drawable and passes it to applyBackground.
 */
package com.pelrotia.matchmaker.hongniang.activity.chat;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class BackgroundTarget extends SimpleTarget {
    final ChatActivity chatActivity;

    BackgroundTarget(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    public void applyBackground(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
        chatActivity.chatRootLayout.setBackground(resource);
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The raw SimpleTarget delivers an Object, so the load must produce a Drawable; any other
        // type throws ClassCastException here.
        applyBackground((Drawable) resource, transition);
    }
}
