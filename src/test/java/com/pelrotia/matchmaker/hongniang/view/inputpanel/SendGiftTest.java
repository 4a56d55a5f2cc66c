package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RechargeDialogFragment;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    private static final String PHONE = "13800006601";

    private AppServer server;

    private String uid;

    private FragmentActivity activity;

    private GiftPanel panel;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        await(ApiHelper.getApiService().getVerfyCode(PHONE, "0", true).compose(ResponseTransformer.handleResult()));
        LoginBean login = await(ApiHelper.getApiService().login(PHONE, server.smsCode(PHONE), "device-token", true)
                .compose(ResponseTransformer.handleResult()));
        HiGameKit.saveLoginData(login);
        uid = login.uid;

        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        panel = new GiftPanel(activity);
        activity.setContentView(panel);
        panel.setupPanel(activity, 0, "chat", "chat");
        panel.setRecipientDetails("", "10001", "", "小雨", "", "2");
        panel.show();
        TextView gold = panel.findViewById(R.id.tv_gold_number);
        waitUntil(() -> "100".equals(gold.getText().toString()) && findText(panel, "钻戒") != null);
        assertEquals("小雨", ((TextView) panel.findViewById(R.id.tv_gift_user_name)).getText().toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sendingAGiftLowersTheBalanceToTheServersAnswer() throws Exception {
        chooseAndConfirm("爱心");

        waitUntil(() -> server.balance(uid) == 90
                && "90".equals(((TextView) panel.findViewById(R.id.tv_gold_number)).getText().toString()));
        AppServer.Request request = server.takeRequest(1);
        while (request != null && !request.path.endsWith("/sendGift")) {
            request = server.takeRequest(1);
        }
        assertNotNull(request);
        assertEquals("2", request.params.get("gift_id"));
        assertEquals("10001", request.params.get("remote_id"));
        assertEquals("1", request.params.get("num"));
    }

    @Test
    public void aGiftAboveTheBalanceOpensRechargeInsteadOfSending() throws Exception {
        chooseAndConfirm("钻戒");

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前余额不足520爱心，是否立即充值") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof RechargeDialogFragment);
        assertEquals(100, server.balance(uid));
        assertEquals("100", ((TextView) panel.findViewById(R.id.tv_gold_number)).getText().toString());
    }

    private void chooseAndConfirm(String giftName) throws Exception {
        View cell = findText(panel, giftName);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        panel.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(findText(confirm.getWindow().getDecorView(), "消费提醒"));
        confirm.findViewById(R.id.tv_btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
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
