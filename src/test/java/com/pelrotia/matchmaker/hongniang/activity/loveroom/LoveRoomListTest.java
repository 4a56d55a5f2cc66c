package com.pelrotia.matchmaker.hongniang.activity.loveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.dialogfragment.TakeSelectDialog;
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LoveRoomListTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void heartsReceivedAreWithdrawnOnceToABoundAlipayAccount() throws Exception {
        LoginBean giver = login("13800007041");
        LoginBean me = login("13800007042");
        post("v1/api/register", giver.app_token, "userName=%E9%98%BF%E6%9D%B0&userSex=1");
        post("v1/vgift/service/sendGift", giver.app_token, "gift_id=2&num=1&remote_id=" + me.uid);
        HiGameKit.saveLoginData(me);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GotoUtils.openUri(host, "goto://Love_Room_List_Protocol");
        Intent intent = shadowOf(host).getNextStartedActivity();
        LoveRoomListActivity list = Robolectric.buildActivity(LoveRoomListActivity.class, intent).setup().get();
        RecyclerView rooms = list.findViewById(R.id.rv_love_room_list);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0 && row(rooms) != null);
        View row = row(rooms);
        assertEquals("阿杰", ((TextView) row.findViewById(com.pelrotia.xinpei.R.id.tv_user_name)).getText().toString());
        assertEquals("10积分", ((TextView) row.findViewById(R.id.tv_take_value)).getText().toString());

        row.findViewById(R.id.tv_take_rewards).performClick();
        waitFor(() -> takeDialog(list) != null);
        takeDialog(list).getView().findViewById(R.id.tv_take).performClick();
        waitFor(() -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast()));

        post("v1/vgift/service/bindAli", me.app_token, "auth_code=alipay-user");
        row.findViewById(R.id.tv_take_rewards).performClick();
        waitFor(() -> takeDialog(list) != null);
        takeDialog(list).getView().findViewById(R.id.tv_take).performClick();
        waitFor(() -> "已提现10爱心到支付宝alipay-user".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View row(RecyclerView rooms) {
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        return rooms.getChildCount() > 0 ? rooms.getChildAt(0) : null;
    }

    private static Fragment takeDialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TakeSelectDialog && fragment.isResumed()) {
                return fragment;
            }
        }
        return null;
    }

    private LoginBean login(String phone) {
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        return ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
    }

    private String post(String path, String token, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", token);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
