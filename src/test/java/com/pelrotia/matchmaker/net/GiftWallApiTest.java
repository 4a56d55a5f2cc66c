/*
 * Requests a user's gift wall through ApiHelper from the AppRule server, then checks both the
 * request and the decoded GiftWallBaseInfoBean. User 2000001 has no lit gifts, so no lit gifts
 * come back and three gifts arrive unlit. The result is awaited by idling the main looper every 10
 * ms, up to 3000 times, because the delivery is posted to that looper.
 */
package com.pelrotia.matchmaker.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallBaseInfoBean;
import com.pelrotia.matchmaker.hongniang.activity.gift.NormalGiftBean;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class GiftWallApiTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void giftWallOfAUserWithoutGiftsListsEveryGiftUnlit() throws Exception {
        AtomicReference<GiftWallBaseInfoBean> wall = new AtomicReference<>();
        // applySchedulers comes before handleResult here, the reverse of the order in
        // ApiHelperTest. The remaining arguments are passed as they stand.
        ApiHelper.getApiService().giftWallList("2000001", "30001", "room", "")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult())
                .subscribe(wall::set);

        AppServer.Request request = server.takeRequest("/v1/api/giftWallList", 30);
        assertNotNull(request);
        assertEquals("/v1/api/giftWallList", request.path);
        assertEquals("2000001", request.params.get("remoteUid"));
        // Idling the looper runs the posted delivery; without it, wall would stay null.
        for (int i = 0; i < 3000 && wall.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(wall.get());
        assertEquals("小雨", wall.get().getUserName());
        assertEquals(0, wall.get().getLightGiftNums());
        assertEquals(0, wall.get().getLightGiftInfos().size());
        List<String> unlit = new ArrayList<>();
        for (NormalGiftBean gift : wall.get().getUnLightGiftInfos()) {
            unlit.add(gift.getName());
        }
        // Order is checked as well as the names: 玫瑰, 爱心, 钻戒.
        assertEquals("[玫瑰, 爱心, 钻戒]", unlit.toString());
        assertEquals(2, wall.get().getTabInfoList().size());
    }
}
