package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MessagePriceSettingTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        ReflectionHelpers.setStaticField(MomoKit.class, "appContext", RuntimeEnvironment.getApplication());
        server = AppServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void priceSettingsShowTheEarnersChoice() throws Exception {
        SignInFlow.signIn(server, "13800005522", "小琳");
        AtomicReference<Object> done = new AtomicReference<>();
        ApiHelper.getApiService().updateCallPrice("1", "1").compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(done::set);
        SignInFlow.waitFor(done);

        MessagePriceSettingActivity prices = Robolectric.buildActivity(MessagePriceSettingActivity.class).setup().get();
        CustomSettingItemView message = prices.findViewById(R.id.lin_one);
        CustomSettingItemView video = prices.findViewById(R.id.lin_three_video_price);
        waitFor(() -> "100爱心".equals(video.getRightText()));
        assertEquals("免费", message.getRightText());
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, condition.call());
    }
}
