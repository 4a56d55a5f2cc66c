package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.matching.VideoCallMatchActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoGuideCallDialog;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import appserver.AppServer;

/** Users' video intros: the video match, its guide dialog, a profile's video and the video settings. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        HiGameKit.isCalling = false;
        HiGameKit.getInstance().isInRoom = false;
        server = AppServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() throws Exception {
        HiGameKit.getInstance().isInRoom = false;
        HiGameKit.getInstance().isInMatching = false;
        server.shutdown();
    }

    @Test
    public void videoMatchFromHomeOffersAWomanWithAVideo() throws Exception {
        VideoGuideCallDialog guide = matchFromHome();
        assertEquals("小雨", text(guide, com.pelrotia.xinpei.R.id.tv_user_name));
        assertEquals("视频速配:60爱心/分钟", text(guide, R.id.tv_price_real));
    }

    @Test
    public void guideDialogCallsTheWomanShownAndOffersEachWomanOnce() throws Exception {
        VideoGuideCallDialog guide = matchFromHome();
        guide.requireView().findViewById(R.id.iv_call_close_answer).performClick();
        Intent call = SignInFlow.waitForStarted(VideoCallActivity.class);
        assertEquals("10001", call.getStringExtra("remoteUid"));

        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        guide.requireView().findViewById(R.id.iv_refresh_user).performClick();
        waitFor(() -> "晓晴".equals(text(guide, com.pelrotia.xinpei.R.id.tv_user_name)));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        guide.requireView().findViewById(R.id.iv_refresh_user).performClick();
        waitFor(() -> "无更多视频女用户，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !guide.isAdded());
    }

    private VideoGuideCallDialog matchFromHome() throws Exception {
        SignInFlow.signIn(server, "13800008801", "阿明");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.layout_video_match) != null);
        HiGameKit.getInstance().isInRoom = true;
        main.findViewById(R.id.layout_video_match).performClick();
        assertEquals("房间内或打电话时候不能速配哦", ShadowToast.getTextOfLatestToast());

        HiGameKit.getInstance().isInRoom = false;
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        main.findViewById(R.id.layout_video_match).performClick();
        VideoCallMatchActivity match = Robolectric.buildActivity(VideoCallMatchActivity.class,
                SignInFlow.waitForStarted(VideoCallMatchActivity.class)).setup().get();
        waitFor(() -> match.getSupportFragmentManager().findFragmentByTag("VideoGuideCallDialog") != null);
        Fragment guide = match.getSupportFragmentManager().findFragmentByTag("VideoGuideCallDialog");
        waitFor(() -> guide.getView() != null);
        return (VideoGuideCallDialog) guide;
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
