package com.pelrotia.matchmaker.hongniang.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.k.f_2;

/**
 * Sets the loaded image as the background of the session row.
 */
class SessionAvatarTarget extends f_2 {

    final SessionAdapter.Holder holder;

    SessionAvatarTarget(SessionAdapter.Holder holder, View view) {
        super(view);
        this.holder = holder;
    }

    @Override
    protected void f(@Nullable Drawable placeholder) {
    }

    public void onBitmapReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.l.f_2<? super Bitmap> transition) {
        holder.itemView.setBackground(new BitmapDrawable(holder.adapter.mContext.getResources(), resource));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    /**
     * The resource is cast to Bitmap, so the request must decode bitmaps or a ClassCastException
     * is thrown here.
     */
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.l.f_2 transition) {
        onBitmapReady((Bitmap) resource, transition);
    }

}
