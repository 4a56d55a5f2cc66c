/*
 * Shows four circular avatars and cycles them in a timed loop. start fetches five avatar URLs,
 * preloads them into Glide's cache, fills the four slots and posts a delayed message to an
 * AvatarBorderHandler. Each message calls cycleAvatars, which shifts every slot one URL forward
 * and animates the slots. When the left slot's animation ends, it posts the next message 1500 ms
 * later. index, avatarUrls and the four avatar views form the state this loop shares, and
 * cycleAvatars relies on the URLs that start stored.
 */
package com.pelrotia.matchmaker.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrotia.matchmaker.GameApplication;
import com.pelrotia.matchmaker.android.view.CircleImageView;
import com.pelrotia.matchmaker.hongniang.utils.AvatarUrlProvider;
import com.pelrotia.matchmaker.util.DensityUtil;
import com.pelrotia.xinpei.R;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class VoiceMatchEnterView extends FrameLayout {
    private static final int AVATAR_COUNT = 5;
    private static transient boolean[] $jacocoData;
    /**
     * Created by start; the animation listener uses it to post each later cycle.
     */
    private Handler handler;

    /**
     * Counts completed cycles and only ever grows; each slot's URL position is derived from it
     * modulo the array length.
     */
    private int index = 0;
    CircleImageView avatarLeft;
    CircleImageView avatarCenter;
    CircleImageView avatarRight;
    CircleImageView avatarRightBottom;
    private String[] avatarUrls;

    /**
     * 28 dp in pixels, computed once per instance; used as both the preload size and the load
     * override, so preload and display ask Glide for the same size.
     */
    private final int avatarSize = DensityUtil.dpToPx(28.0f);

    /**
     * This constructor inflates no layout and binds no avatar views, so all four avatar fields
     * stay null.
     */
    public VoiceMatchEnterView(@NonNull Context context) {
        super(context);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
    }

    public VoiceMatchEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[2] = true;
        $jacocoInit[3] = true;
        // Inflating with this view as the root attaches the layout's views as children before
        // bindViews looks them up.
        View view = LayoutInflater.from(context).inflate(com.pelrotia.matchmaker.R.layout.view_voice_match_enter, this);
        $jacocoInit[4] = true;
        bindViews(view);
        $jacocoInit[5] = true;
    }

    public VoiceMatchEnterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[6] = true;
        $jacocoInit[7] = true;
        View view = LayoutInflater.from(context).inflate(com.pelrotia.matchmaker.R.layout.view_voice_match_enter, this);
        $jacocoInit[8] = true;
        bindViews(view);
        $jacocoInit[9] = true;
    }

    @SuppressLint("HandlerLeak")
    public void start() {
        boolean[] $jacocoInit = $jacocoInit();
        // Requests five URLs, the same count preloadAvatars iterates over.
        this.avatarUrls = AvatarUrlProvider.Companion.getAvatarUrls(5, 1);
        $jacocoInit[14] = true;
        this.handler = new AvatarBorderHandler(this);
        $jacocoInit[15] = true;
        // The first cycle fires 1500 ms from now, going through AvatarBorderHandler to
        // cycleAvatars.
        this.handler.sendEmptyMessageDelayed(0, 1500);
        $jacocoInit[16] = true;
        preloadAvatars();
        $jacocoInit[17] = true;
        // nextIndex adds one more step, so slot k (left 0, center 1, right 2, right-bottom 3) gets
        // URL position (index + k + 1) mod length. With index 0 and five URLs the slots get
        // positions 1, 2, 3 and 4. An empty array makes the modulo throw ArithmeticException.
        loadAvatar(this.avatarUrls[nextIndex(this.index % this.avatarUrls.length, this.avatarUrls.length)], this.avatarLeft);
        $jacocoInit[18] = true;
        loadAvatar(this.avatarUrls[nextIndex((this.index + 1) % this.avatarUrls.length, this.avatarUrls.length)], this.avatarCenter);
        $jacocoInit[19] = true;
        loadAvatar(this.avatarUrls[nextIndex((this.index + 2) % this.avatarUrls.length, this.avatarUrls.length)], this.avatarRight);
        $jacocoInit[20] = true;
        loadAvatar(this.avatarUrls[nextIndex((this.index + 3) % this.avatarUrls.length, this.avatarUrls.length)], this.avatarRightBottom);
        $jacocoInit[21] = true;
    }

    private void preloadAvatars() {
        boolean[] $jacocoInit = $jacocoInit();
        // Skips preloading when there is no context or the context is an Activity that is
        // destroyed or finishing; a non-Activity context is let through.
        if (getContext() == null) {
            $jacocoInit[33] = true;
            return;
        }
        if (!(getContext() instanceof Activity)) {
            $jacocoInit[34] = true;
        } else if (((Activity) getContext()).isDestroyed()) {
            $jacocoInit[35] = true;
            $jacocoInit[38] = true;
            return;
        } else if (!((Activity) getContext()).isFinishing()) {
            $jacocoInit[36] = true;
        } else {
            $jacocoInit[37] = true;
            $jacocoInit[38] = true;
            return;
        }
        $jacocoInit[39] = true;
        int i = 0;
        // Reads positions 0 to 4 directly; a shorter array throws ArrayIndexOutOfBoundsException,
        // which the catch below logs before moving on to the next position.
        while (i < 5) {
            $jacocoInit[40] = true;
            try {
                // Requests go through the application context, so Glide ties them to the
                // application's lifecycle rather than this view's Activity.
                Glide.with(GameApplication.getContext()).load(this.avatarUrls[i]).diskCacheStrategy(DiskCacheStrategy.ALL).preload(this.avatarSize, this.avatarSize);
                $jacocoInit[44] = true;
            } catch (Exception e) {
                $jacocoInit[45] = true;
                e.printStackTrace();
                $jacocoInit[46] = true;
            }
            i++;
            $jacocoInit[47] = true;
        }
        $jacocoInit[48] = true;
    }

    final void cycleAvatars() {
        boolean[] $jacocoInit = $jacocoInit();
        // Two animations come from XML resources; fillAfter keeps their last frame on screen after
        // they end.
        Animation animationLeftToLeftOne = AnimationUtils.loadAnimation(getContext(), com.pelrotia.matchmaker.R.anim.voice_match_enter_left_to_left_one);
        $jacocoInit[49] = true;
        Animation animationLeftToLeftFour = AnimationUtils.loadAnimation(getContext(), com.pelrotia.matchmaker.R.anim.voice_match_enter_left_to_left_four);
        $jacocoInit[50] = true;
        animationLeftToLeftOne.setFillAfter(true);
        $jacocoInit[51] = true;
        animationLeftToLeftFour.setFillAfter(true);
        int currentIndex = this.index;
        // Skipped on the first cycle, when index is 0, because start already loaded exactly these
        // positions.
        if (currentIndex <= 0) {
            $jacocoInit[52] = true;
        } else {
            $jacocoInit[53] = true;
            // Worked example with five URLs and index 1: left gets position 2, center 3, right 4,
            // and right-bottom gets nextIndex(4, 5) = 0.
            loadAvatar(this.avatarUrls[nextIndex(currentIndex % this.avatarUrls.length, this.avatarUrls.length)], this.avatarLeft);
            $jacocoInit[54] = true;
            loadAvatar(this.avatarUrls[nextIndex((this.index + 1) % this.avatarUrls.length, this.avatarUrls.length)], this.avatarCenter);
            $jacocoInit[55] = true;
            loadAvatar(this.avatarUrls[nextIndex((this.index + 2) % this.avatarUrls.length, this.avatarUrls.length)], this.avatarRight);
            $jacocoInit[56] = true;
            loadAvatar(this.avatarUrls[nextIndex((this.index + 3) % this.avatarUrls.length, this.avatarUrls.length)], this.avatarRightBottom);
            $jacocoInit[57] = true;
        }
        // Incremented after loading, so the next cycle loads one position further along.
        this.index++;
        $jacocoInit[58] = true;
        animationLeftToLeftOne.setAnimationListener(new Animation.AnimationListener() {
            private static transient boolean[] $jacocoData;

            private static boolean[] $jacocoInit() {
                boolean[] probes = $jacocoData;
                if (probes != null) {
                    return probes;
                }
                boolean[] newProbes = Offline.getProbes(4534698352216789455L, "com/pelrotia/matchmaker/view/VoiceMatchEnterView$2", 5);
                $jacocoData = newProbes;
                return newProbes;
            }

            @Override
            public void onAnimationStart(Animation animation) {
                $jacocoInit()[1] = true;
            }

            @Override
            @SuppressLint({"CheckResult"})
            public void onAnimationEnd(Animation animation) {
                boolean[] $jacocoInit = $jacocoInit();
                // Sets the right avatar's view alpha back to fully opaque when the left animation
                // ends.
                VoiceMatchEnterView.this.avatarRight.setAlpha(1.0f);
                $jacocoInit[2] = true;
                // Posting from here makes each cycle begin 1500 ms after the previous left
                // animation finished.
                VoiceMatchEnterView.this.handler.sendEmptyMessageDelayed(0, 1500);
                $jacocoInit[3] = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                $jacocoInit()[4] = true;
            }
        });
        $jacocoInit[59] = true;
        // Four animations start together: left and right-bottom use the XML animations, center
        // shrinks and right expands.
        this.avatarLeft.startAnimation(animationLeftToLeftOne);
        $jacocoInit[60] = true;
        playShrinkAnimation(this.avatarCenter);
        $jacocoInit[61] = true;
        playExpandAnimation(this.avatarRight);
        $jacocoInit[62] = true;
        this.avatarRightBottom.startAnimation(animationLeftToLeftFour);
        $jacocoInit[63] = true;
    }

    private void playShrinkAnimation(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Scales to 0.57 around the view's centre (pivot type 1 is Animation.RELATIVE_TO_SELF, at
        // 0.5), fades to 0.6 and moves left by 23 dp, all over 1000 ms. The set does not share
        // interpolators, and fillAfter holds the end state.
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1.0f, 0.57f, 1.0f, 0.57f, 1, 0.5f, 1, 0.5f);
        $jacocoInit[64] = true;
        shrinkAnimation.setDuration(1000);
        $jacocoInit[65] = true;
        shrinkAnimation.setRepeatCount(0);
        $jacocoInit[66] = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.6f);
        $jacocoInit[67] = true;
        alphaAnimation.setDuration(1000);
        $jacocoInit[68] = true;
        alphaAnimation.setRepeatCount(0);
        $jacocoInit[69] = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (-DensityUtil.dpToPx(23.0f)), 0.0f, 0.0f);
        $jacocoInit[70] = true;
        translateAnimation.setDuration(1000);
        $jacocoInit[71] = true;
        translateAnimation.setRepeatCount(0);
        $jacocoInit[72] = true;
        AnimationSet animationSet = new AnimationSet(false);
        $jacocoInit[73] = true;
        animationSet.setFillAfter(true);
        $jacocoInit[74] = true;
        animationSet.addAnimation(shrinkAnimation);
        $jacocoInit[75] = true;
        animationSet.addAnimation(alphaAnimation);
        $jacocoInit[76] = true;
        animationSet.addAnimation(translateAnimation);
        $jacocoInit[77] = true;
        view.startAnimation(animationSet);
        $jacocoInit[78] = true;
    }

    private void playExpandAnimation(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        // Mirrors playShrinkAnimation but scales up to 1.75 and fades from 0.6 back to 1.0, with
        // the same 23 dp leftward move and 1000 ms duration.
        ScaleAnimation expandAnimation = new ScaleAnimation(1.0f, 1.75f, 1.0f, 1.75f, 1, 0.5f, 1, 0.5f);
        $jacocoInit[79] = true;
        expandAnimation.setDuration(1000);
        $jacocoInit[80] = true;
        expandAnimation.setRepeatCount(0);
        $jacocoInit[81] = true;
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.6f, 1.0f);
        $jacocoInit[82] = true;
        alphaAnimation.setDuration(1000);
        $jacocoInit[83] = true;
        alphaAnimation.setRepeatCount(0);
        $jacocoInit[84] = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) (-DensityUtil.dpToPx(23.0f)), 0.0f, 0.0f);
        $jacocoInit[85] = true;
        translateAnimation.setDuration(1000);
        $jacocoInit[86] = true;
        translateAnimation.setRepeatCount(0);
        $jacocoInit[87] = true;
        AnimationSet animationSet = new AnimationSet(false);
        $jacocoInit[88] = true;
        animationSet.setFillAfter(true);
        $jacocoInit[89] = true;
        animationSet.addAnimation(expandAnimation);
        $jacocoInit[90] = true;
        animationSet.addAnimation(alphaAnimation);
        $jacocoInit[91] = true;
        animationSet.addAnimation(translateAnimation);
        $jacocoInit[92] = true;
        view.startAnimation(animationSet);
        $jacocoInit[93] = true;
    }

    /**
     * Two ids resolve through the imported R and two through com.pelrotia.matchmaker.R. All four
     * must name CircleImageViews in view_voice_match_enter.
     */
    private void bindViews(View view) {
        boolean[] $jacocoInit = $jacocoInit();
        this.avatarLeft = (CircleImageView) view.findViewById(R.id.iv_avatar_left);
        $jacocoInit[10] = true;
        this.avatarCenter = (CircleImageView) view.findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_center);
        $jacocoInit[11] = true;
        this.avatarRight = (CircleImageView) view.findViewById(R.id.iv_avatar_right);
        $jacocoInit[12] = true;
        this.avatarRightBottom = (CircleImageView) view.findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_right_bottom);
        $jacocoInit[13] = true;
    }

    private void loadAvatar(String url, ImageView target) {
        boolean[] $jacocoInit = $jacocoInit();
        // Same guard as preloadAvatars: no image request is made when the view's Activity is
        // destroyed or finishing.
        if (getContext() == null) {
            $jacocoInit[22] = true;
            return;
        }
        if (!(getContext() instanceof Activity)) {
            $jacocoInit[23] = true;
        } else if (((Activity) getContext()).isDestroyed()) {
            $jacocoInit[24] = true;
            $jacocoInit[27] = true;
            return;
        } else if (!((Activity) getContext()).isFinishing()) {
            $jacocoInit[25] = true;
        } else {
            $jacocoInit[26] = true;
            $jacocoInit[27] = true;
            return;
        }
        // override asks Glide to decode the image at avatarSize by avatarSize before it is set
        // into the target.
        Glide.with(GameApplication.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).override(this.avatarSize, this.avatarSize).into(target);
        $jacocoInit[32] = true;
    }

    /**
     * Returns current + 1, wrapping to 0 once it reaches size: nextIndex(2, 5) = 3 and
     * nextIndex(4, 5) = 0. Any current of size - 1 or more returns 0.
     */
    private static int nextIndex(int current, int size) {
        boolean[] $jacocoInit = $jacocoInit();
        int next = current + 1;
        if (next < size) {
            $jacocoInit[94] = true;
        } else {
            next = 0;
            $jacocoInit[95] = true;
        }
        $jacocoInit[96] = true;
        return next;
    }

    /**
     * Fetches the JaCoCo offline probe array on first use and caches it in the static field; every
     * method marks its probes through this array.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        boolean[] newProbes = Offline.getProbes(-436509423610633330L, "com/pelrotia/matchmaker/view/VoiceMatchEnterView", 103);
        $jacocoData = newProbes;
        return newProbes;
    }
}
