package com.pelrotia.matchmaker.hongniang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.HomeConfigBean;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.MainTabActivity;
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

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class DailySignInTest {

    private static final String PHONE = "13800006603";

    private AppServer server;

    private String uid;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        await(ApiHelper.getApiService().getVerfyCode(PHONE, "0", true).compose(ResponseTransformer.handleResult()));
        LoginBean login = await(ApiHelper.getApiService().login(PHONE, server.smsCode(PHONE), "device-token", true)
                .compose(ResponseTransformer.handleResult()));
        HiGameKit.saveLoginData(login);
        uid = login.uid;
        HomeConfigBean config = await(ApiHelper.getApiService().getHomeConfig().compose(ResponseTransformer.handleResult()));
        HiGameKit.getInstance().homeConfigList.clear();
        HiGameKit.getInstance().homeConfigList.addAll(config.getHomeList());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void signingInOnTheMineTabIsSentAndShownAsDone() throws Exception {
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, mine).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_mine);
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return findText(list, "签到") != null;
        });

        findText(activity.findViewById(R.id.rv_mine), "签到").performClick();

        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return findText(list, "已签到1天") != null;
        });
        View done = findText(activity.findViewById(R.id.rv_mine), "已签到1天");
        assertFalse(done.isEnabled());
        assertEquals(110, server.balance(uid));
        AtomicReference<Throwable> again = new AtomicReference<>();
        ApiHelper.getApiService().signIn("signIn").compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers()).subscribe(sign -> { }, again::set);
        waitUntil(() -> again.get() != null);
        assertEquals(110, server.balance(uid));
    }

    private static View findText(View view, String text) {
        if (view == null) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private static <T> T await(Observable<T> observable) throws Exception {
        AtomicReference<T> value = new AtomicReference<>();
        observable.compose(TheadHelper.applySchedulers()).subscribe(value::set);
        waitUntil(() -> value.get() != null);
        return value.get();
    }
}
