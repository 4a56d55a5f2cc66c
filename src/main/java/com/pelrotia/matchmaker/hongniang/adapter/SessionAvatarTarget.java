/*
 * Glide view target that, once an image loads, wraps it in a BitmapDrawable using the adapter
 * context's resources and sets it as the background of a session row's item view. Clearing the
 * request and a failed load both do nothing, so the row keeps its current background.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;

class SessionAvatarTarget extends CustomViewTarget {

    final SessionAdapter.Holder holder;

    SessionAvatarTarget(SessionAdapter.Holder holder, View view) {
        super(view);
        this.holder = holder;
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }

    public void onBitmapReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        holder.itemView.setBackground(new BitmapDrawable(holder.adapter.mContext.getResources(), resource));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        // The raw CustomViewTarget delivers the resource as Object, so this cast needs the request
        // to load a Bitmap.
        onBitmapReady((Bitmap) resource, transition);
    }

}
