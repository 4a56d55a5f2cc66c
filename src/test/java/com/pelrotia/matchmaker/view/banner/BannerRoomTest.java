/*
 * Checks that BannerRoom keeps turning pages after it is detached from its parent and attached
 * again: with two items, three seconds of main-looper time after re-adding move it from page 0 to
 * page 1.
 */
package com.pelrotia.matchmaker.view.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BannerRoomTest {

    @Test
    public void pagesTurnAgainAfterTheBannerIsAttachedAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        BannerRoom banner = new BannerRoom(activity);
        parent.addView(banner);
        banner.update(Arrays.asList("a", "b"));

        // Removing and re-adding the banner runs its detach and then its attach, and paging has to
        // resume after the attach.
        parent.removeView(banner);
        parent.addView(banner);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, banner.getCurrentItem());
    }
}
