/*
 * Builds a fresh full-size image page for each position on demand and removes it when the pager
 * discards it. setPhotos swaps the list, and because every page reports POSITION_NONE, the pager
 * rebuilds all pages after a swap instead of reusing stale ones.
 */
package com.talvetra.basechat.preview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelrotia.matchmaker.bean.Photo;

import java.util.List;

/**
 * One full-size page per photo.
 */
class PreviewPagerAdapter extends PagerAdapter {
    private final Context context;
    private List<Photo> photos;

    PreviewPagerAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * Stores the given list, not a copy, and refreshes at once.
     */
    void setPhotos(List<Photo> selectedPhotos) {
        this.photos = selectedPhotos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's key object is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Photo photo = photos.get(position);
        // Uses tempPath, falling back to the original path when it is null or empty.
        String path = TextUtils.isEmpty(photo.tempPath) ? photo.path : photo.tempPath;
        Glide.with(context).load(path).into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds them all instead of
        // keeping pages bound to the old list.
        return POSITION_NONE;
    }
}
