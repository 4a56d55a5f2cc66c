/*
 * Checks RoomManager's seat calls against a fake HttpClient installed in RoomContextHolder. Each
 * fake doPost returns a fixed JSON answer, and the other HttpClient methods just return null. The
 * result reaches the RoomHttpCallback asynchronously, so each test sleeps and idles the main
 * looper in a bounded loop until the callback has fired. The first test checks the posted params
 * and the parsed answer. The second checks that an error code and message come back.
 */
package com.talvetra.baseroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelrotia.matchmaker.http.HttpClient;
import com.talvetra.baseroom.callback.RoomHttpCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerSeatTest {

    @Test
    public void applyUpSeatPostsParamsAndHandsBackTheAnswer() throws Exception {
        // Atomic references carry values from whichever thread runs doPost or the callback back to
        // the test thread.
        final AtomicReference<Map<String, String>> posted = new AtomicReference<>();
        RoomContextHolder.getInstance().setHttp(new HttpClient() {
            @Override
            public String doPost(Map<String, String> params) {
                // The copy keeps the params exactly as they were at post time.
                posted.set(new HashMap<>(params));
                // ec becomes the code and em the message passed to callback, as "0:ok" below
                // shows.
                return "{\"ec\":0,\"em\":\"ok\",\"data\":{\"position\":3}}";
            }

            @Override
            public String doGiftPost(String id, Map<String, Object> params) {
                return null;
            }

            @Override
            public String doGet(String id, Map<String, Object> params) {
                return null;
            }

            @Override
            public ResponseBody download(String url) {
                return null;
            }
        });
        final AtomicReference<String> message = new AtomicReference<>();
        final AtomicReference<Map<String, Object>> answer = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("roomId", "r1");
        params.put("seatId", "2");

        new RoomManager().applyUpSeat(params, new RoomHttpCallback() {
            @Override
            public void callback(int code, String msg, Map<String, Object> data) {
                message.set(code + ":" + msg);
                answer.set(data);
            }

            @Override
            public void callbackOb(int code, String msg, String data) {
            }
        });

        // Up to 3000 rounds of 20 ms (about 60 s). The loop ends as soon as answer is set.
        for (int i = 0; i < 3000 && answer.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Along with the caller's params, RoomManager adds an "action" entry naming the call.
        assertEquals("applyUpSeat", posted.get().get("action"));
        assertEquals("r1", posted.get().get("roomId"));
        assertEquals("2", posted.get().get("seatId"));
        assertEquals("0:ok", message.get());
        // The whole JSON object is handed back, with its nested "data" object parsed into a Map.
        assertTrue(answer.get().get("data") instanceof Map);
        // The JSON number 3 comes back as the Double 3.0, which is why the assert uses 3.0.
        assertEquals(3.0, ((Map<?, ?>) answer.get().get("data")).get("position"));
    }

    @Test
    public void confirmInviteUpSeatHandsBackARefusalWithoutData() throws Exception {
        RoomContextHolder.getInstance().setHttp(new HttpClient() {
            @Override
            public String doPost(Map<String, String> params) {
                return "{\"ec\":403,\"em\":\"seat taken\"}";
            }

            @Override
            public String doGiftPost(String id, Map<String, Object> params) {
                return null;
            }

            @Override
            public String doGet(String id, Map<String, Object> params) {
                return null;
            }

            @Override
            public ResponseBody download(String url) {
                return null;
            }
        });
        final AtomicReference<String> message = new AtomicReference<>();
        // An empty param map is enough here because the fake ignores its input.
        new RoomManager().confirmInviteUpSeat(new HashMap<String, String>(), new RoomHttpCallback() {
            @Override
            public void callback(int code, String msg, Map<String, Object> data) {
                message.set(code + ":" + msg);
            }

            @Override
            public void callbackOb(int code, String msg, String data) {
            }
        });

        // 500 rounds of 20 ms cap the wait at about 10 s.
        for (int i = 0; i < 500 && message.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A non-zero ec still reaches callback, with em as the message.
        assertEquals("403:seat taken", message.get());
    }
}
