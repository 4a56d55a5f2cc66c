/*
 * Checks that MockInterceptor records live responses and replays a record once its flag has been
 * set through the mock server's control port. Each test points an OkHttp client at a MockWebServer
 * queued with distinct bodies, so a replayed body can be told apart from a fresh one. As the tests
 * use it, "/" lists records as a JSON array with a url field, and "/set?url=...&flag=1" switches
 * one record on.
 */
package com.obvitro.mock;

import static org.junit.Assert.assertEquals;

import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MockInterceptorTest {

    @Test
    public void aRecordSwitchedOnReplaysTheBodyItRecorded() throws Exception {
        MockWebServer live = new MockWebServer();
        live.enqueue(new MockResponse().setBody("{\"ec\":0,\"data\":\"first\"}"));
        live.enqueue(new MockResponse().setBody("{\"ec\":0,\"data\":\"second\"}"));
        live.start();
        // The mock setup is initialised with the Robolectric application before any request passes
        // through MockInterceptor.
        MockInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MockInterceptor()).build();
        String url = live.url("/v1/api/getImLogin").toString();

        assertEquals("{\"ec\":0,\"data\":\"first\"}", client.newCall(new Request.Builder().url(url).build()).execute().body().string());
        // The key is the request URL plus "?", the form this test switches on for a request
        // without a query. It is URL-encoded so its ':' and '/' stay inside one query parameter.
        ask("/set?url=" + URLEncoder.encode(url + "?", "UTF-8") + "&flag=1");
        // The queued body "second" is never served; the recorded "first" comes back instead.
        assertEquals("{\"ec\":0,\"data\":\"first\"}", client.newCall(new Request.Builder().url(url).build()).execute().body().string());
        live.shutdown();
    }

    @Test
    public void aRecordSwitchedOnIsNotReplayedForAnotherQuery() throws Exception {
        MockWebServer live = new MockWebServer();
        live.enqueue(new MockResponse().setBody("{\"ec\":0,\"data\":\"page1\"}"));
        live.enqueue(new MockResponse().setBody("{\"ec\":0,\"data\":\"page2\"}"));
        live.enqueue(new MockResponse().setBody("{\"ec\":0,\"data\":\"page1 again\"}"));
        live.start();
        MockInitializer.INSTANCE.init(RuntimeEnvironment.getApplication());
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MockInterceptor()).build();
        String url = live.url("/v1/api/roomList").toString();

        assertEquals("{\"ec\":0,\"data\":\"page1\"}", client.newCall(new Request.Builder().url(url + "?page=1").build()).execute().body().string());
        // The listing is fetched so that the exact recorded URL, query included, can be switched
        // on.
        JSONArray records = new JSONArray(ask("/"));
        for (int i = 0; i < records.length(); i++) {
            // Every record whose URL starts with this endpoint is switched on, which here is only
            // the page=1 request.
            if (records.getJSONObject(i).getString("url").startsWith(url)) {
                ask("/set?url=" + URLEncoder.encode(records.getJSONObject(i).getString("url"), "UTF-8") + "&flag=1");
            }
        }
        // The page=2 request was never recorded, so it still goes live and gets the second queued
        // body.
        assertEquals("{\"ec\":0,\"data\":\"page2\"}", client.newCall(new Request.Builder().url(url + "?page=2").build()).execute().body().string());
        // The page=1 request returns the recorded "page1" rather than the third queued body "page1
        // again", which shows that replay is keyed by the query.
        assertEquals("{\"ec\":0,\"data\":\"page1\"}", client.newCall(new Request.Builder().url(url + "?page=1").build()).execute().body().string());
        live.shutdown();
    }

    /** Sends {@code path} to the mock server and answers with the body of its reply. */
    private static String ask(String path) throws Exception {
        // A refused connection is retried 20 ms apart, giving the server about two seconds to
        // start listening. The first 100 refusals sleep, and the 101st is rethrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", MockServer.PORT)) {
                // readAllBytes returns only at end of stream, so this call depends on the server
                // closing the connection after it replies.
                socket.getOutputStream().write(("GET " + path + " HTTP/1.1\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                String answer = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                // The body starts after the first blank line. For example, "HTTP/1.1 200
                // OK\r\n…\r\n\r\n[…]" gives "[…]".
                return answer.substring(answer.indexOf("\r\n\r\n") + 4);
            } catch (java.net.ConnectException e) {
                if (i == 100) {
                    throw e;
                }
                Thread.sleep(20);
            }
        }
    }
}
