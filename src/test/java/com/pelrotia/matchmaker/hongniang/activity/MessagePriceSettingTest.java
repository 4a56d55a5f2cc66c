/*
 * Robolectric tests that drive the message-price settings screen end to end against the in-process
 * AppServer that AppRule supplies. Each test signs a user in through SignInFlow, registers her
 * profile with sex "2" and saves the returned login data. It then reaches the price page by
 * tapping the settings row and building an activity from the intent that tap started. Every change
 * is checked twice: first on the live activity, then on a second activity built from the same
 * intent, which has to load again what the server kept. The pick helper drives the wheel-picker
 * sheet that a price row opens.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CommonDialog;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MessagePriceSettingTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Taken from the rule in setUp, so each test talks to the server that belongs to that test.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void earnerPicksPricesAndAnswerSwitchOnTheSettingsPageAndFindsThemOnReopening() throws Exception {
        LoginBean earner = SignInFlow.signIn(server, "13800005522", "小琳");
        Map<String, Object> profile = new HashMap<>();
        profile.put("uid", earner.uid);
        profile.put("userName", "小琳");
        profile.put("userSex", "2");
        // The register response replaces the sign-in data as the saved login, so the screens below
        // read a profile whose sex is "2".
        HiGameKit.saveLoginData(ApiHelper.getApiService().register(profile).blockingFirst().getData());
        SettingsActivity settings = SettingsActivityTest.openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_message_price));
        Intent page = SignInFlow.waitForStarted(MessagePriceSettingActivity.class);
        MessagePriceSettingActivity prices = Robolectric.buildActivity(MessagePriceSettingActivity.class, page).setup().get();
        CustomSettingItemView video = prices.findViewById(R.id.lin_three_video_price);
        // This is the starting price, shown before any pick; the wait also proves that the page
        // finished loading.
        waitFor(() -> "60爱心".equals(video.getRightText()));

        // Wheel index 1 turns the shown price from "60爱心" to "100爱心", as the next wait expects.
        pick(video, 1);
        waitFor(() -> "100爱心".equals(video.getRightText()));
        // Index 2 does not change the price. A CommonDialog appears instead, and the row keeps
        // showing "100爱心".
        pick(video, 2);
        waitFor(() -> prices.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonDialog));
        assertEquals("100爱心", video.getRightText());
        // Unchecking the video switch opens a confirm dialog. Only its positive button sends the
        // updateCallSwitch request that is asserted below.
        prices.<CompoundButton>findViewById(R.id.msb_video).setChecked(false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.tv_btn_positive));
        assertTrue(SignInFlow.received(server, "/v1/api/updateCallSwitch"));

        // A new activity built from the same intent has no state from the first one, so the values
        // it shows come from a fresh load.
        MessagePriceSettingActivity reopened = Robolectric.buildActivity(MessagePriceSettingActivity.class, page).setup().get();
        CustomSettingItemView shown = reopened.findViewById(R.id.lin_three_video_price);
        waitFor(() -> "100爱心".equals(shown.getRightText()));
        assertFalse(reopened.<CompoundButton>findViewById(R.id.msb_video).isChecked());
        // Only the video switch was changed, so the voice switch must still be on.
        assertTrue(reopened.<CompoundButton>findViewById(R.id.msb_voice).isChecked());
    }

    @Test
    public void voiceAnswerSwitchFlippedTwiceQuicklyShowsWhatTheServerKept() throws Exception {
        LoginBean earner = SignInFlow.signIn(server, "13800005523", "小琳");
        Map<String, Object> profile = new HashMap<>();
        profile.put("uid", earner.uid);
        profile.put("userName", "小琳");
        profile.put("userSex", "2");
        HiGameKit.saveLoginData(ApiHelper.getApiService().register(profile).blockingFirst().getData());
        // Sets the call switches on the server before the page opens; the assertion below shows
        // that the voice switch then starts off.
        ApiHelper.getApiService().updateCallSwitch(0, 1).blockingFirst();
        SettingsActivity settings = SettingsActivityTest.openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_message_price));
        Intent page = SignInFlow.waitForStarted(MessagePriceSettingActivity.class);
        MessagePriceSettingActivity prices = Robolectric.buildActivity(MessagePriceSettingActivity.class, page).setup().get();
        CustomSettingItemView video = prices.findViewById(R.id.lin_three_video_price);
        waitFor(() -> "60爱心".equals(video.getRightText()));
        CompoundButton voice = prices.findViewById(R.id.msb_voice);
        assertFalse(voice.isChecked());

        // Clearing SingleClickUtil's static last-click time lets the first flip pass the click
        // throttle. The second flip follows at once, and the test expects the switch to end on
        // what the server kept, which is on.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        voice.setChecked(true);
        voice.setChecked(false);
        assertTrue(SignInFlow.received(server, "/v1/api/updateCallSwitch"));
        // Draining the main looper runs the posted response handling before the switch state is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(voice.isChecked());

        MessagePriceSettingActivity reopened = Robolectric.buildActivity(MessagePriceSettingActivity.class, page).setup().get();
        CustomSettingItemView shown = reopened.findViewById(R.id.lin_three_video_price);
        waitFor(() -> "60爱心".equals(shown.getRightText()));
        assertTrue(reopened.<CompoundButton>findViewById(R.id.msb_voice).isChecked());
    }

    /** Opens the row's price picker, turns its wheel to {@code index} and confirms. */
    private static void pick(View row, int index) throws Exception {
        SignInFlow.tap(row);
        // Idling lets the picker sheet attach before the window list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet lives in its own window, outside the activity's view tree, so its root is read
        // by reflection from the private mViews list of WindowManagerGlobal.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        // The last root in that list is taken to be the sheet that was just opened.
        View sheet = windows.get(windows.size() - 1);
        WheelPicker wheel = sheet.findViewById(R.id.picker_tab_0);
        wheel.setSelectedItemPosition(index);
        SignInFlow.tap(sheet.findViewById(R.id.buttonOk));
        // Idling runs the confirm handling, so the new price or the dialog is already posted when
        // pick returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
