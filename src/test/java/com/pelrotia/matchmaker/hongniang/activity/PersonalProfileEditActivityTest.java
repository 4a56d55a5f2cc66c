package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalProfileEditActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        String phone = "13800004321";
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        LoginBean login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
    }

    @Test
    public void changedNicknameIsSavedOnServerAndReadBack() throws Exception {
        PersonalProfileEditActivity edit = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        CustomSettingItemView nickname = edit.findViewById(R.id.csiv_nickname);
        waitFor(() -> "用户4321".equals(nickname.getRightText()));

        SignInFlow.tap(nickname);
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(NickNameEditActivity.class.getName(), request.intent.getComponent().getClassName());
        NickNameEditActivity nickEdit = Robolectric.buildActivity(NickNameEditActivity.class, request.intent).setup().get();
        EditText input = nickEdit.findViewById(R.id.higame_et_nickname);
        input.setText("小明");
        MenuBuilder menu = (MenuBuilder) nickEdit.getToolbar().getMenu();
        MenuItem confirm = menu.getItem(0);
        assertEquals("确定", confirm.getTitle().toString());
        menu.performItemAction(confirm, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(nickEdit).getResultCode());
        Intent result = shadowOf(nickEdit).getResultIntent();

        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("小明", nickname.getRightText());
        SignInFlow.tap(edit.findViewById(R.id.toolbar_menu));
        waitFor(edit::isFinishing);
        assertEquals("小明", HiGameKit.getInstance().getUser().userProfile.userName);

        PersonalProfileEditActivity reopened = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        CustomSettingItemView shown = reopened.findViewById(R.id.csiv_nickname);
        waitFor(() -> "小明".equals(shown.getRightText()));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
