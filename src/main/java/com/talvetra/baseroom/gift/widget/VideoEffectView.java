/*
 * Resolves a GiftEffect's resource URL and reports the outcome through OnVideoCompleteListener.
 * The list overload stores copies of the avatars and names and posts completion straight away when
 * a resource exists. The SVGA overload hands the resource to the caller's OnStartPlaySvgaAnim and
 * completes from onFinished. A missing resource posts onError, and playing holds the effect until
 * completion clears it.
 */
package com.talvetra.baseroom.gift.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelrotia.matchmaker.bean.eventbean.GiftEffect;
import com.talvetra.svgaplayer.SVGAAnimListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoEffectView extends FrameLayout {

    public interface OnVideoCompleteListener {
        void onError();

        void onVideoEffectComplete();
    }

    public interface OnStartPlaySvgaAnim {
        void showSvgaAnim(String localPath, SVGAAnimListenerAdapter adapter);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private OnVideoCompleteListener listener;

    private GiftEffect playing;

    private final List<String> avatars = new ArrayList<>();

    private final List<String> names = new ArrayList<>();

    public VideoEffectView(Context context) {
        super(context);
    }

    public VideoEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        this.listener = listener;
    }

    public GiftEffect getPlaying() {
        return playing;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public List<String> getNames() {
        return names;
    }

    public void showGiftAnim(GiftEffect effect, List<String> avatarList, List<String> nameList) {
        // The lists are cleared first, so null arguments leave them empty rather than keeping the
        // previous gift's entries. The copies ignore later edits to the caller's lists.
        avatars.clear();
        names.clear();
        if (avatarList != null) {
            avatars.addAll(avatarList);
        }
        if (nameList != null) {
            names.addAll(nameList);
        }
        if (resourceOf(effect) == null) {
            playing = null;
            // Posting delivers the callback after this method returns, on the main thread.
            handler.post(this::notifyError);
            return;
        }
        playing = effect;
        handler.post(this::notifyComplete);
    }

    public void showGiftAnim(GiftEffect effect, OnStartPlaySvgaAnim onStart) {
        String resource = resourceOf(effect);
        if (resource == null || onStart == null) {
            playing = null;
            handler.post(this::notifyError);
            return;
        }
        playing = effect;
        onStart.showSvgaAnim(resource, new SVGAAnimListenerAdapter() {
            @Override
            public void onFinished() {
                // Called directly rather than posted, so onDetachedFromWindow does not cancel it.
                notifyComplete();
            }
        });
    }

    private static String resourceOf(GiftEffect effect) {
        if (effect == null) {
            return null;
        }
        // The Android URL is tried first, then the generic one. Empty strings count as missing, so
        // when both are empty the result is null.
        if (!TextUtils.isEmpty(effect.getAndroidResourceUrl())) {
            return effect.getAndroidResourceUrl();
        }
        return TextUtils.isEmpty(effect.getResourceUrl()) ? null : effect.getResourceUrl();
    }

    private void notifyComplete() {
        // getPlaying() already returns null inside onVideoEffectComplete.
        playing = null;
        if (listener != null) {
            listener.onVideoEffectComplete();
        }
    }

    private void notifyError() {
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending completion and error posts so a detached view does not notify for them.
        handler.removeCallbacksAndMessages(null);
    }
}
