/*
 * Shows a list of image paths as ViewPager pages, each holding a zoomable PhotoView and a
 * LargeImageView, of which only one is left visible. instantiateItem inflates a page, tags it with
 * its position and binds it. Empty paths and paths starting with http go through Glide, and any
 * other path is opened as a local file in the LargeImageView. For network images, a first Glide
 * bitmap decides which view is used: an extreme aspect ratio is shown in the LargeImageView, and
 * otherwise the URL is loaded again into the PhotoView. Optional bitmaps from setBitmaps serve as
 * per-position placeholders, and each bound PhotoView is kept by position until its page is
 * destroyed.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.talvetra.basechat.preview.PhotoViewListeners;
import com.talvetra.basechat.preview.largeimageview.LargeImageLoader;
import com.talvetra.basechat.preview.largeimageview.LargeImageView;
import com.talvetra.basechat.preview.photoview.PhotoView;
import com.talvetra.framework.utils.DisplayUtils;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.image.ImageLoaderUtil;
import com.pelrotia.matchmaker.util.ListUtil;
import com.pelrotia.matchmaker.util.MapUtil;
import com.pelrotia.matchmaker.util.StringUtils2;

import app.ui.view.drawable.loading.DeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 大图预览Adapter
 *
 */
public class FeedImagePreviewAdapter extends PagerAdapter {

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    /**
     * Image paths or URLs, one per page. The list given to the constructor is stored by reference,
     * so its current size is the page count.
     */
    List<String> paths = new ArrayList();
    private Activity activity;
    private int screenWidth;
    private int screenHeight;
    private LayoutInflater inflater;
    /**
     * PhotoView of each instantiated page, keyed by position. bindItemView fills it, destroyItem
     * clears it and getPhotoView reads it.
     */
    private HashMap<Integer, PhotoView> views = new HashMap();
    private PhotoViewListeners.OnPhotoTapListener photoTapListener;
    private PhotoViewListeners.OnViewTapListener viewTapListener;
    /**
     * Optional placeholders indexed like paths. The list may be null, shorter than paths or hold
     * null entries, and in each of those cases that page gets no placeholder from it.
     */
    List<Bitmap> bitmaps;

    public FeedImagePreviewAdapter(Activity activity, List<String> paths) {
        this.paths = paths;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.screenWidth = DisplayUtils.getScreenWidth();
        this.screenHeight = DisplayUtils.getScreenHeight();
    }

    /**
     * Returns true when either side is more than 3.1 and less than 60 times the other. For
     * example, 1080x4000 gives 3.70 and is true, 1000x1000 gives 1 and is false, and 100x7000
     * gives 70 and is also false, so only that band goes to the LargeImageView.
     */
    final boolean isExtremeAspect(Bitmap bitmap) {
        // A zero side would make the ratio infinite or undefined, so such a bitmap is treated as
        // an ordinary shape.
        if (bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
            return false;
        }

        float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
        if (ratio > 3.1f && ratio < 60) return true;

        ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        if (ratio > 3.1f && ratio < 60) return true;
        return false;
    }

    /**
     * Glide target that receives the decoded network bitmap for one page and picks how that page
     * shows it. It carries the page's views and position so the callback can reach them.
     */
    class ImageTarget extends SimpleTarget<Bitmap> {

        final PhotoView photoView;
        final LargeImageView imageView;
        final View loadingView;
        final DeviceInfo loadingDrawable;
        final int position;

        ImageTarget(PhotoView photoView, LargeImageView imageView, View loadingView, DeviceInfo loadingDrawable, int position) {
            this.photoView = photoView;
            this.imageView = imageView;
            this.loadingView = loadingView;
            this.loadingDrawable = loadingDrawable;
            this.position = position;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Extreme shapes reuse the already decoded bitmap in the LargeImageView. Other images
            // are requested again through loadGlideImage into the PhotoView, with the matching
            // bitmaps entry as placeholder when one exists.
            if (isExtremeAspect(resource)) {
                showBitmap(resource, photoView, imageView, loadingView, loadingDrawable);
            } else {
                BitmapDrawable drawable = null;
                if (ListUtil.isNotEmpty(bitmaps)) {
                    if (bitmaps.size() > position) {
                        if (bitmaps.get(position) != null) {
                            drawable = new BitmapDrawable(bitmaps.get(position));
                        }
                    }
                }

                loadGlideImage(paths.get(position),
                        drawable, photoView, imageView, loadingView, loadingDrawable);
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // On failure the spinner is stopped and hidden and a toast is shown, while the
            // PhotoView keeps the placeholder that bindItemView gave it.
            loadingView.setVisibility(View.GONE);
            loadingDrawable.stop();
            ToastUtil.show("加载失败");
        }
    }

    /**
     * 初始化viewpager界面，具体请参考higame_list_item_image_preview.xml
     */
    private void bindItemView(final int position, View itemView) {
        PhotoView imageView = (PhotoView) itemView.findViewById(R.id.imageview);
        LargeImageView largeImageView = (LargeImageView) itemView.findViewById(R.id.largeImageView);
        final View loadingView = itemView.findViewById(R.id.loading_view);
        // Each bind makes a fresh spinner drawable, so a rebind through refreshItem replaces the
        // old one on the loading view.
        final DeviceInfo loadingDrawable = new DeviceInfo(Color.WHITE, DisplayUtils.dpToPxRaw(2));
        loadingView.setBackgroundDrawable(loadingDrawable);
        // Empty paths and paths beginning with http take the Glide branch, and every other path is
        // treated as a local file. For example, /sdcard/a.jpg goes to loadLargeImage, while a path
        // beginning with https is fetched.
        if (!StringUtils2.isNotEmpty(paths.get(position)) || paths.get(position).startsWith("http")) {
            loadingView.setVisibility(View.VISIBLE);
            loadingDrawable.start();
            // No request is made when the activity is null, finishing or destroyed, since
            // Glide.with rejects a destroyed activity.
            if (activity == null) {
            } else if (activity.isFinishing()) {
            } else if (activity.isDestroyed()) {
            } else {
                Drawable drawable = null;
                if (ListUtil.isNotEmpty(bitmaps)) {
                    if (bitmaps.size() > position && bitmaps.get(position) != null) {
                        drawable = new BitmapDrawable(bitmaps.get(position));
                    }
                }
                // The PhotoView gets the placeholder, or the default icon, right away, so
                // something shows while the bitmap is fetched.
                ImageLoaderUtil.displayDrawable(activity, imageView, drawable, R.drawable.defalut_icon);
                Glide.with(activity)
                        .asBitmap()
                        .load(paths.get(position)).into(new ImageTarget(imageView, largeImageView, loadingView, loadingDrawable, position));
            }
        } else {
            loadLargeImage(paths.get(position), imageView, largeImageView, loadingView, loadingDrawable);
        }
        // The click and long-click listeners are read here at bind time, so setting them later
        // only affects pages bound or refreshed after that.
        largeImageView.setOnClickListener(clickListener);
        largeImageView.setOnLongClickListener(longClickListener);
        imageView.setOnLongClickListener(longClickListener);
        // The tap wrappers read photoTapListener and viewTapListener when a tap happens, so those
        // setters also reach pages already bound. A null listener simply ignores the tap.
        imageView.setOnPhotoTapListener(new PhotoViewListeners.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View v, float x, float y) {
                if (photoTapListener == null) {
                } else photoTapListener.onPhotoTap(v, x, y);
            }
        });
        imageView.setOnViewTapListener(new PhotoViewListeners.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (viewTapListener == null) {
                } else viewTapListener.onViewTap(view, x, y);
            }
        });
        // Rebinding the same position replaces the earlier entry.
        views.put(position, imageView);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Forgetting the PhotoView makes getPhotoView return null for positions the pager no
        // longer holds.
        views.remove(position);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every page on
        // notifyDataSetChanged, so changes to paths or bitmaps are redrawn.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.higame_list_item_image_preview, container, false);
        // The tag lets refreshItem find this page by position through findViewWithTag.
        view.setTag("pagerItem " + position);
        bindItemView(position, view);
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public PhotoView getPhotoView(int position) {
        // Returns null when no page has been bound or when no page is bound at this position.
        if (MapUtil.isNotEmpty(views) && views.containsKey(position)) {
            return views.get(position);
        } else return null;
    }

    public void showBitmap(Bitmap bitmap, PhotoView photoView, LargeImageView imageView, View loadingView,
                           DeviceInfo loadingDrawable) {
        // Hides the spinner and the PhotoView and shows the bitmap in the LargeImageView.
        // ImageTarget calls it for extreme-aspect images.
        loadingView.setVisibility(View.GONE);
        loadingDrawable.stop();
        imageView.setVisibility(View.VISIBLE);
        imageView.setImage(bitmap);
        photoView.setVisibility(View.GONE);
    }

    public void loadLargeImage(String path, PhotoView photoView, LargeImageView imageView, View loadingView,
                               DeviceInfo loadingDrawable) {
        // Opens the local file directly in the LargeImageView. The listener stops the spinner when
        // loading finishes or fails.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageFile(new File(path), 1.0F, 2.0F);
        imageView.setOnImageLoadListener(new LargeImageLoader.OnImageLoadListener() {
            @Override
            public void onLoadFailed(Exception e) {
                loadingView.setVisibility(View.GONE);
                loadingDrawable.stop();
            }

            @Override
            public void onSizeReady(int width, int height) {
            }

            @Override
            public void onLoadFinished() {
                loadingView.setVisibility(View.GONE);
                loadingDrawable.stop();
            }
        });
        photoView.setVisibility(View.GONE);
    }

    public void loadGlideImage(String path, Drawable drawable, PhotoView photoView, LargeImageView imageView,
                               View loadingView, DeviceInfo loadingDrawable) {
        imageView.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        // Without a placeholder the default icon is used, so a placeholder is always passed to the
        // loader.
        if (drawable == null) {
            drawable = activity.getResources().getDrawable(R.drawable.defalut_icon);
        }
        ImageLoaderUtil.displayUrlWithListener(activity, path, photoView, drawable,
                R.drawable.defalut_icon, new ImageLoaderUtil.ImageLoadListener() {
                    @Override
                    public void onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Both outcomes stop and hide the spinner, and only a failure shows a
                        // toast.
                        loadingView.setVisibility(View.GONE);
                        loadingDrawable.stop();
                    }

                    @Override
                    public void onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loadingView.setVisibility(View.GONE);
                        loadingDrawable.stop();
                        ToastUtil.show("加载失败");
                    }
                });

    }

    public void refreshItem(ViewPager viewPager, int curPos) {
        // Rebinds the page at curPos in place if the pager still holds it, which restarts its load
        // with the current bitmaps. Nothing happens when that page is not instantiated.
        View targetView = viewPager.findViewWithTag("pagerItem " + curPos);
        if (targetView == null) {
        } else bindItemView(curPos, targetView);
    }

    public void setBitmaps(List<Bitmap> bitmaps, int width) {
        // Only the list is stored. Pages already bound keep their old placeholders until they are
        // rebound or refreshed.
        this.bitmaps = bitmaps;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemLongClickListener(View.OnLongClickListener listener) {
        this.longClickListener = listener;
    }

    public void setViewTapListener(PhotoViewListeners.OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    public void setPhotoTapListener(PhotoViewListeners.OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }
}
