package com.pelrotia.matchmaker.hongniang.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private static final String PHONE = "13800006602";

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private String uid;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        await(ApiHelper.getApiService().getVerfyCode(PHONE, "0", true).compose(ResponseTransformer.handleResult()));
        LoginBean login = await(ApiHelper.getApiService().login(PHONE, server.smsCode(PHONE), "device-token", true)
                .compose(ResponseTransformer.handleResult()));
        HiGameKit.saveLoginData(login);
        uid = login.uid;
    }

    @Test
    public void choosingAProductGoesToPaymentWhichStaysUnpaid() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean paid = new AtomicBoolean();
        RechargeNewDialog dialog = new RechargeNewDialog(activity, "她还在等你来电", "from_videochat_after", "", "2",
                "10001", RechargeNewDialog.RechargeType.VideoAfter, new RechargeNewDialog.RechargeListener() {
                    @Override
                    public void paySuccess() {
                        paid.set(true);
                    }

                    @Override
                    public void close(int seconds) {
                    }
                });
        dialog.show();
        dialog.findViewById(R.id.tv_recharge_new_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RechargeDialogFragment sheet = (RechargeDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View root = sheet.getDialog().getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerview_rechange);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(3, list.getChildCount());
        assertEquals("余额：100爱心", ((TextView) root.findViewById(R.id.tv_pay_coin_number)).getText().toString());

        View cell = findText(list, "980爱心");
        while (cell.getParent() != list) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        root.findViewById(R.id.rl_pay_alipay).performClick();
        root.findViewById(R.id.tv_go_pay).performClick();

        AppServer.Request request = server.takeRequest(10);
        while (request != null && !request.path.endsWith("/doRecharge")) {
            request = server.takeRequest(10);
        }
        assertNotNull(request);
        assertEquals("p980", request.params.get("productId"));
        assertEquals("2", request.params.get("payType"));
        assertTrue(request.params.get("ext").contains("\"remoteUid\":\"10001\""));
        waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(paid.get());
        assertEquals(100, server.balance(uid));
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
