/*
 * Loads images into ImageViews with Glide from files, URIs, URLs and drawables, and keeps a small
 * keyed bitmap cache through a UILEngine. init must run first: it stores the context wrapper that
 * the context-free loaders pass to Glide and creates the engine that the cache methods use; before
 * it, cache reads return null and cache writes and clears do nothing. Loaders that take an
 * Activity, Context or Fragment return early when the host is null, destroyed, finishing or
 * detached, because Glide rejects loads for such hosts. Several overloads and aliases route into
 * the same few Glide request chains.
 */
package com.pelrotia.matchmaker.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talvetra.framework.utils.DisplayUtils;
import com.pelrotia.matchmaker.util.R;
import com.pelrotia.matchmaker.util.StringUtils2;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Only static members do any work; the public constructor creates an instance with no state of its
 * own.
 */
public class ImageLoaderUtil {
    public ImageLoaderUtil() {
    }

    /**
     * 加载磁盘文件
     */
    @Deprecated
    public static Drawable loadDrawable(File file) {
        // A missing file gives null without starting any Glide request.
        if (!file.exists()) {
            return null;
        }
        // Glide uses an override size over the size passed to submit, so the decode is
        // center-cropped to 100 by 100 pixels.
        RequestOptions options = new RequestOptions().centerCrop().override(100, 100);
        Drawable drawable = null;
        // get() blocks the calling thread until the request completes, and Glide refuses it on the
        // main thread, so callers must be on a background thread.
        try {
            drawable = Glide.with(appContext)
                    .asDrawable()
                    .load(file)
                    .apply(options)
                    .submit(DisplayUtils.dpToPxRaw(40f), DisplayUtils.dpToPxRaw(40f))
                    .get();
        } catch (ExecutionException e) {
            // On a failed load or an interruption the stack trace is printed and the method falls
            // through to return null.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return drawable;
    }
    public static void clearCache() {
        // Before init there is no engine, so clearing is a no-op.
        if (engine == null) {
            return;
        }
        engine.clearCache();
    }
    /**
     * 获取缓存bitmap
     *
     * @param key key
     * @return Bitmap
     */

    public static Bitmap getCachedBitmap(String key) {
        // Before init, or when the engine has nothing under the key, the caller gets null.
        if (engine != null) {
            return engine.getBitmap(key);
        }
        return null;
    }
    /**
     * 初始化
     *
     * @param context context
     */
    @Deprecated
    public static void init(ContextWrapper context) {
        // Every call replaces the engine with a new one whose cache starts empty, so bitmaps
        // cached before a second init are no longer reachable.
        appContext = context;
        engine = new UILEngine();
        engine.initCache();
    }

    /**
     * 显示本地文件
     */
    @Deprecated
    public static void displayFile(File file, ImageView imageView, int placeHolder, int roundCorner, Object listener) {
        // A missing file leaves the view showing whatever it had before.
        if (!file.exists()) {//文件不存在，做个容错
            return;
        }
        Glide.with(appContext).load(file).into(imageView);
    }
    public static void displayUri(Activity activity, Uri uri, ImageView imageView) {
        if(activity == null){ return; }
        // Glide throws for a destroyed Activity, so a destroyed or finishing host returns early
        // and the view keeps its current content.
        if(activity.isDestroyed() || activity.isFinishing()){ return; }

        Glide.with(activity).load(uri).into(imageView);
    }
    public static void displayUriRounded(Activity activity, Uri uri, ImageView imageView, int roundCorner) {
        if(activity == null){ return; }
        if(activity.isDestroyed() || activity.isFinishing()){ return; }

        // The corner value goes through DisplayUtils.dpToPxRaw, and RoundedCorners takes its
        // radius in pixels.
        RoundedCorners transformation = new RoundedCorners(DisplayUtils.dpToPxRaw(roundCorner));
        // Because a transformation is set here, into(ImageView) does not add its own scale-type
        // crop, so the corners are rounded on the uncropped image.
        RequestOptions options = RequestOptions.bitmapTransform(transformation);
        Glide.with(activity).load(uri).apply(options).into(imageView);
    }
    public static void displayFileRounded(Activity activity, File file, ImageView imageView) {
        if(activity == null){ return; }
        if(activity.isDestroyed() || activity.isFinishing()){ return; }

        // The radius is fixed at 8 before conversion, unlike displayUriRounded, which takes it
        // from the caller.
        RoundedCorners transformation = new RoundedCorners(DisplayUtils.dpToPxRaw(8f));
        RequestOptions options = RequestOptions.bitmapTransform(transformation);
        Glide.with(activity).load(file).apply(options).into(imageView);
    }
    public static void displayUrl(Activity activity, String url, ImageView imageView) {
        if(activity == null){ return; }
        if(activity.isDestroyed() || activity.isFinishing()){ return; }

        Glide.with(activity).load(url).into(imageView);
    }
    /**
     * 显示url，带占位图
     *
     * @param activity  Activity
     * @param url       url
     * @param imageView ImageView
     * @param drawable  占位图资源id
     */
    public static void displayUrlWithPlaceholder(Activity activity, String url, ImageView imageView, int drawable) {
        if(activity == null){
            return;
        }
        if(activity.isDestroyed() || activity.isFinishing()){
            return;
        }

        // The same resource serves as placeholder and error image, so it shows while loading and
        // stays on failure; a null url also ends on it, since no fallback is set.
        Glide.with(activity).load(url).placeholder(drawable).error(drawable).into(imageView);
    }
    public static void displayDrawable(Context context, ImageView imageView, final Drawable drawable, int defaultDrawable) {
        if(context == null){
            return;
        }
        // The lifecycle check runs only when the context is itself an Activity; an Activity
        // wrapped in another context goes straight to Glide.
        if(context instanceof Activity){
            if(((Activity) context).isDestroyed() || ((Activity) context).isFinishing()){
                return;
            }
        }
        // The drawable is both the model and the placeholder, so it shows at once; defaultDrawable
        // replaces it only if the load fails.
        Glide.with(context).load(drawable).placeholder(drawable).error(defaultDrawable).into(imageView);
    }
    /**
     * 显示url，带占位图
     *
     * @param context   context
     * @param url       url
     * @param imageView ImageView
     * @param drawable  占位图资源id
     */
    public static void displayUrlFromContextWithPlaceholder(Context context, String url, ImageView imageView, int drawable) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context).load(url).placeholder(drawable).error(drawable).into(imageView);
    }

    /**
     * 图片加载监听
     *
     * @param context   context
     * @param url       url
     * @param imageView ImageView
     * @param drawable  Drawable
     * @param listener  ImageLoadListener
     */
    public static void displayUrlWithListener(Context context, String url, ImageView imageView, Drawable drawable, int defaultDrawable, final ImageLoadListener listener) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        // Both callbacks return false, so Glide still sets the loaded image or the error drawable
        // on the view; the listener only observes, and a null listener is allowed.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener == null) {
                    return false;
                }
                listener.onLoadFailed(e, model, target, isFirstResource);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener == null) {
                    return false;
                }
                listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                return false;
            }
        }).placeholder(drawable).error(defaultDrawable).into(imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView, String sex) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        // The neutral id stays when StringUtils2.isNotEmpty(sex) is false; for example "1" gives
        // avatar_default_all_nan, while "2" or any other non-empty value gives
        // avatar_default_all_nv.
        int drawableId = R.drawable.avatar_bg_zhongxing;
        if (StringUtils2.isNotEmpty(sex)) {
            if (sex.equals("1")) {
                drawableId = R.drawable.avatar_default_all_nan;
            } else {
                drawableId = R.drawable.avatar_default_all_nv;
            }
        }
        Glide.with(context).load(url).placeholder(drawableId).error(drawableId).into(imageView);
    }
    public static void displayUrlFromContext(Context context, String url, ImageView imageView) {
        // A null url returns without touching the view, where the other overloads hand null on to
        // Glide.
        if (context == null || url == null) {
            return;
        }
        // Only one wrapper level is removed, and an Activity is kept as passed in. For other
        // wrappers the Activity check below sees the unwrapped context.
        if (!(context instanceof Activity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            // unwrap to the base context
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }
        Glide.with(context).load(url)
                .into(imageView);
    }
    public static void displayUrlFromFragment(Fragment fragment, String url, ImageView imageView) {
        if (fragment == null) {
            return;
        }
        // A fragment with no Activity is not attached, and Glide.with(fragment) would throw, so
        // the load is skipped; otherwise the request follows the fragment's lifecycle.
        if (fragment.getActivity() == null) {
            return;
        }
        Glide.with(fragment)
                .load(url)
                .into(imageView);
    }
    public static void displayUrlFromFragmentWithPlaceholder(Fragment fragment, String url, ImageView imageView, int drawable) {
        if (fragment == null) {
            return;
        }
        if (fragment.getActivity() == null) {
            return;
        }
        Glide.with(fragment)
                .load(url)
                .placeholder(drawable)
                .error(drawable)
                .into(imageView);
    }
    public static void displayUrlWithAppContext(String path, int placeHolder, ImageView imageView) {
        // Depends on init having set appContext; the request is not bound to any Activity passed
        // by the caller.
        Glide.with(appContext)
                .load(path)
                .into(imageView);
    }

    /**
     * 封装过的 加载url
     *
     * @param path           路径
     * @param loadMode       加载模式
     * @param imageView      视图
     * @param placeHolder    占位
     * @param errorHolder    错误图
     * @param roundCorner    圆角
     * @param roundDirection 圆角方向
     * @param circle         是否需要圆形
     * @param width          宽
     * @param listener       listener
     */
    @Deprecated
    public static void displayUrlWithOptions(String path, int loadMode, ImageView imageView, int placeHolder, int errorHolder, int roundCorner, int roundDirection, boolean circle, int width, Object listener, Object someImageOption) {
        Glide.with(appContext)
                .load(path)
                .into(imageView);
    }
    @Deprecated
    public static void displayUrlWithRequestOptions(String path, int placeHolder, ImageView imageView, boolean animate, int defaultResId){
        // One resource serves as both placeholder and error image.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResId)
                .error(defaultResId);
        Glide.with(appContext)
                .load(path)
                .apply(options)
                .into(imageView);
    }
    /**
     * 同步加载返回Bitmap
     *
     * @param path 路径
     */
    @Deprecated
    public static Bitmap loadBitmapSync(final String path, int waitMaxTime) {
        // An empty path returns null without a request.
        if (StringUtils2.isEmpty(path)) {
            return null;
        }

        try {
            // Integer.MIN_VALUE keeps the original size
            return Glide.with(appContext).asBitmap()
                    .load(path)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (ExecutionException e) {
            // Failures and interruptions print a stack trace and return null; get() waits with no
            // timeout, so this too must run off the main thread.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void cacheBitmap(String key, Bitmap bitmap) {
        // Before init the bitmap is dropped silently and later reads of the key return null.
        if (engine == null) {
            return;
        }
        engine.putBitmap(key, bitmap);
    }
    /**
     * The parameters mirror Glide's RequestListener; displayUrlWithListener forwards both
     * callbacks here but ignores any result, so a listener cannot stop Glide from updating the
     * view.
     */
    public interface ImageLoadListener {
        /**
         * 加载成功
         * @param resource
         * @param model
         * @param target
         * @param dataSource
         * @param isFirstResource
         */
        void onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource);

        /**
         * 加载失败
         */
        void onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource);
    }
    /**
     * Set only by init and read by every loader that takes no context of its own.
     */
    private static ContextWrapper appContext;
    /**
     * Null until init; each cache method checks it before use.
     */
    private static UILEngine engine;


    /**
     * Alias that shows the placeholder while loading and on error.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        displayUrlFromContextWithPlaceholder(context, url, imageView, placeholder);
    }

    /**
     * Alias for the unwrapping context loader with no placeholder.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        displayUrlFromContext(context, url, imageView);
    }

    /**
     * rounding: "circle" crops to a circle, a number rounds the corners by that many dp, anything
     * else shows the picture as it is.
     */
    public static void loadImage(Context context, String url, ImageView imageView, String rounding) {
        // Unlike the other overloads, a null ImageView also returns early.
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity
                && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            return;
        }
        RequestOptions options = new RequestOptions();
        // Case is ignored, so "Circle" also crops to a circle.
        if ("circle".equalsIgnoreCase(rounding)) {
            options = RequestOptions.circleCropTransform();
        } else if (StringUtils2.isNumeric(rounding) && StringUtils2.parseInt(rounding) > 0) {
            options = RequestOptions.bitmapTransform(
                    new RoundedCorners(DisplayUtils.dpToPxRaw(StringUtils2.parseInt(rounding))));
        }
        // With empty options Glide keeps its defaults, including the ImageView scale-type crop.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
