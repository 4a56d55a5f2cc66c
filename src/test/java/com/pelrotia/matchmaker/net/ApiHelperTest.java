/*
 * Sends ApiHelper service calls to the AppServer from AppRule, then checks both the request the
 * server saw and what the subscriber received. Each call is composed with
 * ResponseTransformer.handleResult and TheadHelper.applySchedulers and subscribed into an
 * AtomicReference. The test first takes the request on the server side, then waits with
 * SignInFlow.waitFor until the reference is filled. One test signs in with phone and SMS code; the
 * other sends a wrong code and expects an ApiException.
 */
package com.pelrotia.matchmaker.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.os.Looper;

import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.net.Exception.ApiException;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    private static final String PHONE = "13800001234";

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void phoneAndSmsCodeSignInGoesThroughTheServer() throws Exception {
        AtomicReference<Object> sent = new AtomicReference<>();
        ApiHelper.getApiService().getVerfyCode(PHONE, "0", true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(sent::set);
        // The request is taken on the server side first, so its params are checked before the
        // answer is awaited.
        AppServer.Request request = takeRequestTo("/v1/api/getVerfyCode");
        assertEquals(PHONE, request.params.get("phone"));
        waitFor(sent);

        AtomicReference<LoginBean> login = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        // server.smsCode gives the code issued for PHONE. The request check below shows that it is
        // 1234.
        ApiHelper.getApiService().login(PHONE, server.smsCode(PHONE), "device-token", true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean -> {
                    // The delivering thread is recorded, so the test can show that applySchedulers
                    // delivers results on the main looper's thread.
                    thread.set(Thread.currentThread());
                    login.set(bean);
                });
        request = takeRequestTo("/v1/api/login");
        assertEquals("1234", request.params.get("code"));
        waitFor(login);
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        // The login fields must agree: uid equals the nested userAccount uid, mobile is the phone,
        // the first-login flag is set and a token is present.
        assertEquals(login.get().uid, login.get().user.userAccount.uid);
        assertEquals(PHONE, login.get().user.mobile);
        assertTrue(login.get().is_frist_login);
        assertNotNull(login.get().app_token);
    }

    @Test
    public void errorAnswerReachesCallerAsApiException() throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        ApiHelper.getApiService().login(PHONE, "0000", "device-token", true)
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(bean -> { }, error::set);

        // 0000 is not the issued code. The server answers with BAD_SMS_CODE, and the subscriber's
        // error is an ApiException carrying that code and its display message.
        assertEquals("0000", takeRequestTo("/v1/api/login").params.get("code"));
        waitFor(error);
        assertTrue(error.get() instanceof ApiException);
        assertEquals(AppServer.BAD_SMS_CODE, ((ApiException) error.get()).getCode());
        assertEquals("验证码错误", ((ApiException) error.get()).getDisplayMessage());
    }

    /** The next request to this path; calls that the app's other threads send meanwhile are passed over. */
    private AppServer.Request takeRequestTo(String path) throws InterruptedException {
        // If no request to this path arrives within the wait, the test fails with the path as its
        // message.
        AppServer.Request request = server.takeRequest(path, 30);
        assertNotNull(path, request);
        assertEquals(path, request.path);
        return request;
    }
}
