/*
 * Takes each bitmap Glide finishes loading for one grid cell, rounds its corners with the grid's
 * cornerRadius, and hands it back to the grid with the cell position and the URL it was requested
 * for.
 */
package com.pelrotia.matchmaker.view;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class RoundedImageTarget extends SimpleTarget<Bitmap> {
    final SquareImageGridLayout outer;
    final int position;
    final String imageUrl;

    RoundedImageTarget(SquareImageGridLayout outer, int position, String url) {
        this.outer = outer;
        this.position = position;
        this.imageUrl = url;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap roundedBitmap = SquareImageGridLayout.toRoundedBitmap(resource, outer.cornerRadius);
        // The URL travels with the result so the grid can drop it if that cell's URL has changed
        // since the request.
        outer.onImageLoaded(position, imageUrl, roundedBitmap);
    }
}
