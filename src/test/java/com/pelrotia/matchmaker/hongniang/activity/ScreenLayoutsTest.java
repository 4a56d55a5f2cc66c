/*
 * Opens screens one by one, mostly from the screen that starts them, and checks that their views
 * are in place and behave: the sign-up form, account finding, phone change, profile editing,
 * album, contacts, beauty preview and panel, family screens, room list and a super room. setUp
 * signs in the PHONE account and grants camera, microphone and storage permissions before each
 * test. next builds an activity from the intent its starter recorded, and layOut forces a
 * full-screen measure so lists create their rows. The beauty tests use cameraPreview to open the
 * preview with a running engine, beautyPanel to open the panel at an item and savedBeauty to read
 * the effect saved on the server.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.MomoTabLayout;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BeautyResponseBean;
import com.pelrotia.matchmaker.bean.FamilyReponse;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity;
import com.pelrotia.matchmaker.hongniang.activity.family.FamilySquareActivity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.SexSelectFragment;
import com.pelrotia.matchmaker.hongniang.fragment.TabRoomFragment;
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.AnchorToolNewPopupWindow;
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.bean.ByteDanceEntity;
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views.BeautyConfigTabLayout;
import com.pelrotia.matchmaker.hongniang.dialogfragment.beautypanel.views.BeautySettingWithTipNewSeekBar;
import com.pelrotia.matchmaker.hongniang.dialogfragment.di.beauty.BeautyEffectStore;
import com.talvetra.baseroom.utils.ByteBeautyResourceDownloader;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.talvetra.framework.utils.DisplayUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import appserver.AppServer;

/** Screens whose layouts must hold the views their code reads, opened from their starters. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutsTest {

    private static final String PHONE = "13800002828";

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        SignInFlow.signIn(server, PHONE, "布局用户");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the activity from the start intent that waitForStarted returns and takes it up to
     * resumed.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) throws Exception {
        return Robolectric.buildActivity(cls, SignInFlow.waitForStarted(cls)).setup().get();
    }

    /**
     * Views in a test window are not laid out by themselves; an exact 1080×1920 pass gives them a
     * size so a RecyclerView creates its child rows.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void newUserFormPicksBirthdayConfirmsSexAndChecksNickname() throws Exception {
        // Gives the form the extras the sign-in flow passes: the phone, a source and the signed-in
        // user.
        Intent intent = new Intent().putExtra("mobile", PHONE).putExtra("inner_source", "other_mobile")
                .putExtra("loginResult", HiGameKit.getInstance().getUser());
        InputUserDataActivity form = Robolectric.buildActivity(InputUserDataActivity.class, intent).setup().get();

        SignInFlow.tap(form.findViewById(R.id.ll_age));
        Dialog picker = ShadowDialog.getLatestDialog();
        SignInFlow.tap(picker.findViewById(R.id.tv_finish));
        assertFalse(picker.isShowing());
        // Finishing the date picker closes it and writes a date shaped as four digits, two digits
        // and two digits.
        assertTrue(((TextView) form.findViewById(R.id.tv_age)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));

        SignInFlow.tap(form.findViewById(R.id.ll_sex_women));
        shadowOf(Looper.getMainLooper()).idle();
        // The sex dialog is a fragment, so it is found in the form's fragment manager after the
        // looper has run.
        SexSelectFragment sex = null;
        for (Fragment fragment : form.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SexSelectFragment) {
                sex = (SexSelectFragment) fragment;
            }
        }
        SignInFlow.tap(sex.requireView().findViewById(R.id.ll_error));
        // After the dialog's ll_error view is tapped, the women option is no longer enabled.
        assertFalse(form.findViewById(R.id.ll_sex_women).isEnabled());

        ((EditText) form.findViewById(R.id.higame_et_nickname)).setText("");
        SignInFlow.tap(form.findViewById(R.id.higame_loginpage_btn_login));
        // An empty nickname is refused with a message in the form's own error view.
        assertEquals("昵称不能为空", ((TextView) form.findViewById(R.id.tv_error_msg)).getText().toString());
    }

    @Test
    public void findAccountTakesTheBoundPhone() throws Exception {
        WelcomeLoginActivity login = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        SignInFlow.tap(login.findViewById(R.id.higame_find_account));
        Intent page = SignInFlow.waitForStarted(FindAccountActivity.class);
        FindAccountActivity find = Robolectric.buildActivity(FindAccountActivity.class, page).setup().get();
        View next = find.findViewById(R.id.btn_next_bind);
        ((EditText) find.findViewById(R.id.et_mobile_num)).setText("1380000");
        assertFalse(next.isEnabled());
        ((EditText) find.findViewById(R.id.et_mobile_num)).setText(PHONE);
        assertTrue(next.isEnabled());
        SignInFlow.tap(next);
        // This account has not passed the real-name check, so the server refuses and the toast
        // says so.
        waitFor(() -> "你的账号未完成实名认证，无法找回".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePhoneSendsCodeToTheBoundPhone() throws Exception {
        SettingsActivity settings = SettingsActivityTest.openSettings();
        SignInFlow.tap(settings.findViewById(R.id.setting_account_security));
        AccountSecurityActivity account = next(settings, AccountSecurityActivity.class);
        CustomSettingItemView changePhone = account.findViewById(R.id.setting_change_phone);
        // The security screen shows the bound phone once its data has loaded.
        waitFor(() -> PHONE.equals(changePhone.getRightText()));
        SignInFlow.tap(changePhone);
        VerifyPreviousPhoneActivity verify = next(account, VerifyPreviousPhoneActivity.class);
        waitFor(() -> PHONE.contentEquals(((TextView) verify.findViewById(R.id.tv_mobile_num)).getText()));
        // The sleeps here use the wall clock, not the looper, so they space the taps in real time.
        Thread.sleep(600);
        SignInFlow.tap(verify.findViewById(R.id.tv_require_number));
        // Asking for a code first queries the bind status and then asks the server to send the
        // code.
        assertTrue(SignInFlow.received(server, "/v1/api/queryUserBindStatus"));
        assertTrue(SignInFlow.received(server, "/v1/api/getVerfyCode"));
        waitFor(() -> server.smsCode(PHONE) != null);
        ((EditText) verify.findViewById(R.id.et_verfy_number)).setText("1234");
        Thread.sleep(600);
        SignInFlow.tap(verify.findViewById(R.id.btn_next_bind));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) verify.findViewById(R.id.et_verfy_number)).setText(server.smsCode(PHONE));
        // The code the server sent for PHONE enables the next step.
        assertTrue(verify.findViewById(R.id.btn_next_bind).isEnabled());
        Thread.sleep(600);
        SignInFlow.tap(verify.findViewById(R.id.btn_next_bind));
        BindNewPhoneActivity bind = next(verify, BindNewPhoneActivity.class);
        String newPhone = "13900002828";
        ((EditText) bind.findViewById(R.id.et_mobile_num)).setText(newPhone);
        Thread.sleep(600);
        SignInFlow.tap(bind.findViewById(R.id.tv_require_number));
        waitFor(() -> server.smsCode(newPhone) != null);
        ((EditText) bind.findViewById(R.id.et_verfy_number)).setText(server.smsCode(newPhone));
        Thread.sleep(600);
        SignInFlow.tap(bind.findViewById(R.id.btn_next_bind));
        // Submitting the new phone with its own code must call the rebind API.
        assertTrue(SignInFlow.received(server, "/v1/api/reBindPhone"));
        String uid = HiGameKit.getInstance().getCurrentUserHiID();
        Thread.sleep(300);
        // Signing in with the new phone must return the same uid, which shows the account itself
        // moved to that number.
        assertEquals(uid, SignInFlow.signIn(server, newPhone, "布局用户").uid);
    }

    @Test
    public void aNewPhoneRetypedAfterTheCountdownCanAskForAnotherCode() throws Exception {
        BindNewPhoneActivity bind = Robolectric.buildActivity(BindNewPhoneActivity.class).setup().get();
        EditText phone = bind.findViewById(R.id.et_mobile_num);
        TextView resend = bind.findViewById(R.id.tv_require_number);
        phone.setText("13900002828");
        Thread.sleep(600);
        SignInFlow.tap(resend);
        waitFor(() -> "短信验证码已发送手机".equals(ShadowToast.getTextOfLatestToast()));
        // Advances the main looper by 61 seconds, past the resend countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Ten digits keep the resend link disabled, and a new eleven-digit number enables it
        // again.
        phone.setText("1390000282");
        assertFalse(resend.isEnabled());
        phone.setText("13900002829");
        assertTrue(resend.isEnabled());
        Thread.sleep(600);
        SignInFlow.tap(resend);
        waitFor(() -> server.smsCode("13900002829") != null);
    }

    @Test
    public void declarationIsHandedBackFromTheToolbarMenu() throws Exception {
        PersonalProfileEditActivity edit = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        SignInFlow.tap(edit.findViewById(R.id.csiv_declaration));
        DeclaRationLoveActivity declaration = next(edit, DeclaRationLoveActivity.class);
        ((EditText) declaration.findViewById(R.id.hongniang_et_declaration)).setText("喜欢旅行和做饭");
        Toolbar toolbar = declaration.findViewById(R.id.toolbar_id);
        // The first item of the toolbar menu saves the text and hands it back as the activity
        // result.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(declaration).getResultCode());
        assertEquals("喜欢旅行和做饭", shadowOf(declaration).getResultIntent().getStringExtra("hongniang_et_declaration"));
    }

    @Test
    public void albumEditShowsNineCells() throws Exception {
        PersonalProfileEditActivity edit = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        SignInFlow.tap(edit.findViewById(R.id.iv_add_photos));
        AlbumEditActivity album = next(edit, AlbumEditActivity.class);
        RecyclerView photos = album.findViewById(R.id.rv_photos);
        layOut(photos);
        // After layout the album grid shows nine cells.
        assertEquals(9, photos.getChildCount());
    }

    @Test
    public void contactsShowTheirThreeTabs() throws Exception {
        // currentTab 1 selects the second of the three tabs.
        ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class,
                new Intent().putExtra("currentTab", 1)).setup().get();
        MomoTabLayout tabs = contacts.findViewById(R.id.tablayout_id);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void beautyPreviewAndCreateRoomOpenUnderTheirToolbars() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SignInFlow.tap(settings.findViewById(R.id.setting_beauty));
        BeforVideoRoomActiviy preview = next(settings, BeforVideoRoomActiviy.class);
        int statusBar = DisplayUtil.getStatusBarHeight(preview);
        // The toolbar sits below the status bar: its top margin equals the status bar height in
        // both the preview and the create room screen.
        assertEquals(statusBar, ((RelativeLayout.LayoutParams) preview.findViewById(R.id.toolbar_id).getLayoutParams()).topMargin);

        CreateRoomActiviy create = Robolectric.buildActivity(CreateRoomActiviy.class).setup().get();
        assertEquals(statusBar, ((RelativeLayout.LayoutParams) create.findViewById(R.id.toolbar_id).getLayoutParams()).topMargin);
        EditText roomName = create.findViewById(com.pelrotia.xinpei.R.id.ed_room_name);
        roomName.setText("周末相亲");
        assertEquals("周末相亲", roomName.getText().toString());
    }

    /**
     * Jobs 35/83: a dragged slider and a picked filter are saved on closing the preview and come back when it reopens; a look at
     * the panel with no change keeps them, and a change of another slider keeps them beside it on the server.
     */
    @Test
    public void beautySavedInThePreviewIsAppliedWhenReopened() throws Exception {
        // Creates the Filter_07 folder in the resource directory, so the picked filter has a local
        // path when the engine takes it.
        new File(ByteBeautyResourceDownloader.INSTANCE.getBdResourceDir(), "Filter_07").mkdirs();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        BeforVideoRoomActiviy preview = cameraPreview(settings);
        AnchorToolNewPopupWindow panel = beautyPanel(preview, "大眼");
        View slider = panel.findViewById(R.id.lookup_beauty_seek_bar).findViewById(R.id.beauty_seek_bar);
        // Drags the slider from its middle to 90 % of its width; the value read back is whatever
        // the seek bar settled on.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, slider.getWidth() * 0.9f, 1, 0));
        float chosen = ((BeautySettingWithTipNewSeekBar) panel.findViewById(R.id.lookup_beauty_seek_bar)).getProgress();
        // The engine's beautyValues map is read by reflection; it holds four entries, one of them
        // keyed "3/bigEye".
        Map<String, Float> values = ReflectionHelpers.getField(ReflectionHelpers.getField(preview, "liveEngine"), "beautyValues");
        assertEquals(4, values.size());
        assertEquals(chosen, values.get("3/bigEye"), 0.001f);
        SignInFlow.tap(((BeautyConfigTabLayout) panel.findViewById(R.id.beauty_tab_layout_new)).getTabAt(1));
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(panel.getWindow().getDecorView(), "Filter_07")));
        // Closing the panel and then the preview is what sends the updateMirrorEffect save.
        panel.onBackPressed();
        SignInFlow.tap(preview.findViewById(R.id.iv_creat_room_close));
        assertTrue(SignInFlow.received(server, "/v1/api/updateMirrorEffect"));

        BeforVideoRoomActiviy again = cameraPreview(settings);
        Object engine = ReflectionHelpers.getField(again, "liveEngine");
        // On reopening, the engine must hold the same keys, the dragged value and the filter path.
        assertEquals(values.keySet(), ReflectionHelpers.<Map<String, Float>>getField(engine, "beautyValues").keySet());
        assertEquals(chosen, ReflectionHelpers.<Map<String, Float>>getField(engine, "beautyValues").get("3/bigEye"), 0.001f);
        assertTrue(ReflectionHelpers.<String>getField(engine, "filterPath").endsWith("Filter_07"));
        AnchorToolNewPopupWindow reopened = beautyPanel(again, "大眼");
        assertEquals(chosen, ((BeautySettingWithTipNewSeekBar) reopened.findViewById(R.id.lookup_beauty_seek_bar)).getProgress(), 0.001f);
        SignInFlow.tap(((BeautyConfigTabLayout) reopened.findViewById(R.id.beauty_tab_layout_new)).getTabAt(1));
        waitFor(() -> ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(reopened.getWindow().getDecorView(), "Filter_07"))
                .findViewById(R.id.settings_check_img).isShown());
        reopened.onBackPressed();
        SignInFlow.tap(again.findViewById(R.id.iv_creat_room_close));

        // Opening the panel and closing it without a change must leave the saved values alone.
        BeforVideoRoomActiviy looked = cameraPreview(settings);
        SignInFlow.tap(looked.findViewById(R.id.lin_beauty));
        ReflectionHelpers.<AnchorToolNewPopupWindow>getField(looked, "beautyDialog").onBackPressed();
        SignInFlow.tap(looked.findViewById(R.id.iv_creat_room_close));
        BeforVideoRoomActiviy kept = cameraPreview(settings);
        engine = ReflectionHelpers.getField(kept, "liveEngine");
        assertEquals(chosen, ReflectionHelpers.<Map<String, Float>>getField(engine, "beautyValues").get("3/bigEye"), 0.001f);
        assertTrue(ReflectionHelpers.<String>getField(engine, "filterPath").endsWith("Filter_07"));
        AnchorToolNewPopupWindow thin = beautyPanel(kept, "瘦脸");
        View thinSlider = thin.findViewById(R.id.lookup_beauty_seek_bar).findViewById(R.id.beauty_seek_bar);
        thinSlider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, thinSlider.getWidth() / 2f, 1, 0));
        // A second slider is dragged to 70 %; the saved beauty string must then name thinFace and
        // still name bigEye and the filter.
        thinSlider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, thinSlider.getWidth() * 0.7f, 1, 0));
        thin.onBackPressed();
        SignInFlow.tap(kept.findViewById(R.id.iv_creat_room_close));
        waitFor(() -> savedBeauty().getBeautyString().contains("thinFace"));
        assertTrue(savedBeauty().getBeautyString().contains("bigEye"));
        assertTrue(savedBeauty().getFilterString().contains("Filter_07"));
    }

    /**
     * Reads the saved effect from the server on each call, so a poll sees the latest save.
     */
    private static BeautyResponseBean.BeautyEffect savedBeauty() {
        return ApiHelper.getApiService().getMirrorEffect("getMirrorEffect").blockingFirst().getData().getBeautyEffect();
    }

    private static BeforVideoRoomActiviy cameraPreview(SettingsActivity settings) throws Exception {
        SignInFlow.tap(settings.findViewById(R.id.setting_beauty));
        BeforVideoRoomActiviy preview = next(settings, BeforVideoRoomActiviy.class);
        // Robolectric never creates a surface for a SurfaceView, so each registered callback is
        // told by hand that one was created, which starts the preview's engine.
        SurfaceView surface = preview.findViewById(com.pelrotia.xinpei.R.id.surfaceView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Returns only once the preview holds its liveEngine.
        waitFor(() -> ReflectionHelpers.getField(preview, "liveEngine") != null);
        return preview;
    }

    private static AnchorToolNewPopupWindow beautyPanel(BeforVideoRoomActiviy preview, String item) {
        SignInFlow.tap(preview.findViewById(R.id.lin_beauty));
        // beautyDialog is read by reflection after the tap, and the looper is drained so the panel
        // fills its items before one is tapped by text.
        AnchorToolNewPopupWindow panel = ReflectionHelpers.getField(preview, "beautyDialog");
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(panel.getWindow().getDecorView(), item)));
        return panel;
    }

    @Test
    public void beautyPanelResetPutsTheDefaultsBack() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SignInFlow.tap(settings.findViewById(R.id.setting_beauty));
        BeforVideoRoomActiviy preview = next(settings, BeforVideoRoomActiviy.class);
        SignInFlow.tap(preview.findViewById(R.id.lin_beauty));
        AnchorToolNewPopupWindow panel = ReflectionHelpers.getField(preview, "beautyDialog");
        // whiten is the first beauty entry of the shared BeautyEffectStore; it is moved 0.4 off
        // its default, e.g. a default of 0.3 becomes 0.7.
        ByteDanceEntity.Beauty whiten = BeautyEffectStore.INSTANCE.getEntity().getBeauty().get(0);
        float whitenDefault = whiten.getDefaultValue();
        whiten.setValue(whitenDefault + 0.4f);
        BeautyConfigTabLayout tabs = panel.findViewById(R.id.beauty_tab_layout_new);
        assertEquals("美颜", SignInFlow.word(tabs.getTabAt(0)));
        assertEquals("滤镜", SignInFlow.word(tabs.getTabAt(1)));
        SignInFlow.tap(tabs.getTabAt(1));
        assertEquals(1, tabs.getSelectedTabPosition());
        SignInFlow.tap(tabs.getTabAt(0));
        SignInFlow.tap(panel.findViewById(R.id.beauty_right_reset));
        waitFor(() -> ChatGiftPanelTest.prompt("确认将所有参数恢复默认吗?") != null);
        // Confirming the reset puts the entry back to its default and leaves the panel open.
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ChatGiftPanelTest.prompt("确认将所有参数恢复默认吗?"), "确定")));
        assertEquals(whitenDefault, whiten.getValue(), 0.001f);
        assertTrue(panel.isShowing());
    }

    @Test
    public void albumPickerOpensWithDimmedSendButton() throws Exception {
        MineFeedActivity feeds = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        // Calling the permission callback starts the album screen, which is then built with next.
        feeds.onPermissionGranted(1001);
        com.talvetra.basechat.album.AlbumActivity album = next(feeds, com.talvetra.basechat.album.AlbumActivity.class);
        TextView send = album.findViewById(com.pelrotia.matchmaker.basechat.R.id.action_send);
        // With zero images picked, the send button reads "完成", is disabled and its background
        // alpha is 51 of 255, about 20 %.
        album.refreshSendButton(0);
        assertEquals("完成", send.getText().toString());
        assertFalse(send.isEnabled());
        assertEquals(51, send.getBackground().getAlpha());
    }

    @Test
    public void familySquareAndAwardShowTheirTabs() throws Exception {
        FamilySquareActivity square = Robolectric.buildActivity(FamilySquareActivity.class,
                new Intent().putExtra("show_nearby", false)).setup().get();
        waitFor(() -> square.findViewById(R.id.tablayout_id) != null);
        assertEquals(4, ((MomoTabLayout) square.findViewById(R.id.tablayout_id)).getTabCount());

        StudentAwardActivity award = Robolectric.buildActivity(StudentAwardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The award screen shows two tabs once the looper has run.
        assertEquals(2, ((MomoTabLayout) award.findViewById(R.id.tablayout_id)).getTabCount());
    }

    @Test
    public void familyEditSubmitFollowsTheNameField() throws Exception {
        FamilyReponse family = new FamilyReponse();
        family.avatar = "avatar-guid";
        family.name = "星河家族";
        family.declaration = "一起玩";
        CreateFamilyActivity edit = Robolectric.buildActivity(CreateFamilyActivity.class,
                new Intent().putExtra("familyResponse", family)).setup().get();
        EditText name = edit.findViewById(R.id.tv_family_name);
        assertEquals("星河家族", name.getText().toString());
        name.setText("");
        // The submit state follows the name field: empty disables it, and a new name enables it
        // and becomes the view model's family name.
        assertFalse(edit.getViewModel().getBtEnable().getValue());
        name.setText("银河家族");
        assertTrue(edit.getViewModel().getBtEnable().getValue());
        assertEquals("银河家族", edit.getViewModel().getFamilyName().getValue());
    }

    @Test
    public void roomListFillsItsTab() throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("title", "恋爱星球");
        fields.put("mode", "superLove");
        // A superLove room is created through the API first, so the list has at least one entry to
        // show.
        ApiHelper.getApiService().creatRoomFields(fields).blockingFirst();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabRoomFragment tab = new TabRoomFragment();
        Bundle args = new Bundle();
        args.putString("type", "1");
        tab.setArguments(args);
        // The room tab fragment is added straight to a bare activity with type "1" and committed
        // at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_list_home);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        layOut(host.findViewById(android.R.id.content));
        // After a full-screen layout the list must take most of the 1920 px height and hold rows.
        assertTrue(list.getHeight() > 1000);
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void superRoomOpensWithItsContainers() throws Exception {
        Map<String, Object> fields = new HashMap<>();
        fields.put("title", "超级语音房");
        fields.put("mode", "superVoice");
        String roomId = ApiHelper.getApiService().creatRoomFields(fields).blockingFirst().getData().getRoomId();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomNavigator.INSTANCE.enterRoom(host, roomId, "superVoice", "", "");
        // Entering a superVoice room starts an activity whose intent carries the room id.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(roomId, intent.getStringExtra("room_id"));
        ActivityController<CommonRoomActivity> controller = Robolectric.buildActivity(CommonRoomActivity.class, intent).setup();
        assertNotNull(controller.get().getVideoContainer());
        // The room screen must have both its video and gift containers once set up.
        assertNotNull(controller.get().getGfitContainer());
        // Takes the room activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }
}
