/*
 * Robolectric tests that drive the profile-editing screens against the in-process AppServer that
 * AppRule provides, and check the results both in the UI and on the server. Each test first signs
 * in with a fixed phone number and stores the login through HiGameKit, so every activity built
 * afterwards acts as that user. The tests then tap views, hand results from child activities back
 * to their callers with receiveResult, and poll with waitFor until asynchronous network and UI
 * work settles. Saved changes are confirmed by relaunching an activity, by viewing the user from a
 * second account, or by reading the server back directly. The two helpers at the end read an
 * image's centre pixel and operate a wheel-picker sheet through reflection.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Looper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrotia.matchmaker.bean.PersonPhotoBean;
import com.pelrotia.matchmaker.hongniang.adapter.PhotoPublishAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.recommend.RecommendAdapter;
import com.pelrotia.matchmaker.bean.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuBuilder;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView;
import com.pelrotia.matchmaker.hongniang.view.widget.WheelPicker;
import com.pelrotia.matchmaker.net.ApiHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalProfileEditActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    /**
     * Server from the rule; tests read SMS codes from it and post raw actions to it.
     */
    private AppServer server;

    /**
     * Login result whose uid and app_token later calls use to reach this user's data and to find
     * the user in another account's list.
     */
    private LoginBean login;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        String phone = "13800004321";
        // The code must be requested first so that server.smsCode can return it for the login
        // call; blockingFirst makes both calls synchronous.
        ApiHelper.getApiService().getVerfyCode(phone, "0", true).blockingFirst();
        login = ApiHelper.getApiService().login(phone, server.smsCode(phone), "device-token", true).blockingFirst().getData();
        HiGameKit.saveLoginData(login);
    }

    @Test
    public void changedNicknameIsSavedOnServerAndReadBack() throws Exception {
        PersonalProfileEditActivity edit = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        CustomSettingItemView nickname = edit.findViewById(R.id.csiv_nickname);
        // The expected default name is "用户" plus the phone's last four digits. Waiting for it
        // means the profile has loaded before the edit starts.
        waitFor(() -> "用户4321".equals(nickname.getRightText()));

        SignInFlow.tap(nickname);
        // The tap starts the editor for a result; the recorded intent is used both to build that
        // editor and to deliver its result back.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(NickNameEditActivity.class.getName(), request.intent.getComponent().getClassName());
        NickNameEditActivity nickEdit = Robolectric.buildActivity(NickNameEditActivity.class, request.intent).setup().get();
        EditText input = nickEdit.findViewById(R.id.higame_et_nickname);
        input.setText("小明");
        MenuBuilder menu = (MenuBuilder) nickEdit.getToolbar().getMenu();
        MenuItem confirm = menu.getItem(0);
        assertEquals("确定", confirm.getTitle().toString());
        // Runs the confirm item's handler, which must set RESULT_OK and a result intent for the
        // next lines.
        menu.performItemAction(confirm, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(nickEdit).getResultCode());
        Intent result = shadowOf(nickEdit).getResultIntent();

        // Activities built separately are not linked, so the editor's result is fed to the caller
        // by hand.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("小明", nickname.getRightText());
        // The toolbar action saves the profile and then finishes, so waiting for isFinishing means
        // the save has completed before the local user is checked.
        SignInFlow.tap(edit.findViewById(R.id.toolbar_menu));
        waitFor(edit::isFinishing);
        assertEquals("小明", HiGameKit.getInstance().getUser().userProfile.userName);

        // A fresh instance has to show the saved name on its own, not the one typed into the first
        // instance.
        PersonalProfileEditActivity reopened = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        CustomSettingItemView shown = reopened.findViewById(R.id.csiv_nickname);
        waitFor(() -> "小明".equals(shown.getRightText()));
    }

    @Test
    public void birthdayPickedInTheEditorShowsAsTheAgeInAnotherUsersHomeList() throws Exception {
        PersonalProfileEditActivity edit = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        waitFor(() -> "用户4321".equals(((CustomSettingItemView) edit.findViewById(R.id.csiv_nickname)).getRightText()));
        SignInFlow.tap(edit.findViewById(R.id.csiv_birthday));
        View finish = ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish);
        // The year picker is found by its position in the dialog: the finish button's grandparent,
        // then its second child, then that child's first child. A layout change here breaks the
        // lookup.
        NumberPicker year = (NumberPicker) ((ViewGroup) ((ViewGroup) finish.getParent().getParent()).getChildAt(1)).getChildAt(0);
        // Calls the listener directly, because a programmatic value change would not notify it;
        // only the year is changed before the expected "2000-01-01" is checked.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), 2000);
        SignInFlow.tap(finish);
        assertEquals("2000-01-01", ((CustomSettingItemView) edit.findViewById(R.id.csiv_birthday)).getRightText());
        SignInFlow.tap(edit.findViewById(R.id.toolbar_menu));
        waitFor(edit::isFinishing);

        // A second account signs in, so the first user must now appear in someone else's home
        // list.
        SignInFlow.signIn(server, "13800008765", "小红");
        SignInFlow.loadHomeConfig();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Counts whole years only, so the day after the 24th birthday gives "24岁".
        String age = ChronoUnit.YEARS.between(LocalDate.of(2000, 1, 1), LocalDate.now()) + "岁";
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.rv_list_province_home);
            // Waits for at least four items, because the check below reads index 3.
            if (list == null || ((RecommendAdapter) list.getAdapter()).getData().size() < 4) {
                return false;
            }
            // A RecyclerView creates child views only during layout, and the 4000-pixel height
            // leaves room for the fourth row. Laid out from the top, child 3 matches data item 3.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return login.uid.equals(((RecommendAdapter) list.getAdapter()).getData().get(3).uid)
                    && age.equals(PersonProfilerActivityTest.text(list.getChildAt(3), R.id.tv_age));
        });
    }

    @Test
    public void albumPhotoUploadedFromTheEditorIsShownAfterARelaunch() throws Exception {
        // Granting storage access in advance keeps the photo flow from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonalProfileEditActivity edit = SignInFlow.openProfileEditFromMine();
        waitFor(() -> "用户4321".equals(((CustomSettingItemView) edit.findViewById(R.id.csiv_nickname)).getRightText()));
        SignInFlow.tap(edit.findViewById(R.id.iv_add_photos));
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        AlbumEditActivity album = Robolectric.buildActivity(AlbumEditActivity.class, request.intent).setup().get();
        RecyclerView slots = album.findViewById(R.id.rv_photos);
        // Tapping the first slot opens a choice dialog; item 1 leads to the photo picker, and
        // idling the looper lets that start be recorded.
        SignInFlow.tap(slots.getChildAt(0).findViewById(R.id.iv_avatar));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(com.pelrotia.matchmaker.ui.R.id.listview);
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;

        // A real 40x30 red PNG gives the upload some content, and showsRed can later recognise it
        // after the relaunch.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Photo(1, picture.getAbsolutePath());
        photo.tempPath = picture.getAbsolutePath();
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(photo);
        // The picked photo is returned under the "selectedPhotos" extra, as the picker would
        // return it.
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("selectedPhotos", picked));
        PhotoPublishAdapter photos = (PhotoPublishAdapter) slots.getAdapter();
        // A non-empty guid means the upload has finished and the server has assigned the photo an
        // id.
        waitFor(() -> photos.getData().get(0).guid != null && !photos.getData().get(0).guid.isEmpty());
        album.onBackPressed();
        waitFor(album::isFinishing);
        // Pressing back sets the album's result, which is then forwarded to the profile editor by
        // hand.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

        PersonalProfileEditActivity relaunched = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        RecyclerView shown = relaunched.findViewById(R.id.rv_album_photos);
        // The relaunched editor must load exactly one album photo, with the same guid the upload
        // produced.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().size() == 1);
        assertEquals(photos.getData().get(0).guid,
                ((PersonPhotoBean) ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().get(0)).guid);
        // A red centre pixel shows that the uploaded image itself was loaded, not a placeholder.
        waitFor(() -> shown.getChildCount() == 1 && showsRed(shown.getChildAt(0).findViewById(R.id.iv_photo_item)));
        SignInFlow.tap(shown.getChildAt(0).findViewById(R.id.iv_photo_item));
        SignInFlow.waitForStarted(FeedImagePreviewActivity.class);
    }

    @Test
    public void aPreviewedPhotoIsSavedToThePhone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Mounted external storage lets the preview save to the phone.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Retrofit puts a PartMap key into the Content-Disposition name, so this key yields
        // name="image"; filename="p.png".
        String url = ApiHelper.getApiService().upLoadImg("0", "feed", login.app_token, "", java.util.Collections.singletonMap("image\"; filename=\"p.png",
                RequestBody.create(MediaType.parse("image/png"), png.toByteArray()))).blockingFirst().getData().url;
        FeedImagePreviewActivity preview = Robolectric.buildActivity(FeedImagePreviewActivity.class,
                new Intent().putStringArrayListExtra("key_view_list", new ArrayList<>(java.util.Collections.singletonList(url)))).setup().get();
        SignInFlow.tap(preview.findViewById(R.id.iv_download_pic));
        // The success toast is the only sign checked that the image was written.
        waitFor(() -> "图片保存成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns false until the cell holds a BitmapDrawable, so it can be polled while loading. The
     * centre pixel must be strongly red (red above 200, green and blue below 60), which leaves
     * margin for scaling or recompression.
     */
    private static boolean showsRed(ImageView cell) {
        if (!(cell.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60;
    }

    @Test
    public void manSavesHisAvatarAndGoesOnToTheRealPersonRecording() throws Exception {
        // Sets sex=1 on the server, then reloads the profile and saves it, so the local user data
        // reflects the change before the avatar flow starts.
        RoomSeatApplyTest.post(server, "updateProfile", login.app_token, "action=updateProfile&sex=1");
        HiGameKit.saveUserData(ApiHelper.getApiService().getUserProfile("getUserProfile", login.uid, "0").blockingFirst().getData());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, RequestBody> part = new HashMap<>();
        part.put("image\"; filename=\"avatar.png", RequestBody.create(MediaType.parse("image/png"), picture));
        String guid = ApiHelper.getApiService().upLoadImg("1", "avatar", login.app_token, "", part).blockingFirst().getData().guid;
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        SaveAvatarActivity.Companion.start(main, guid, picture.getAbsolutePath(), "p_me", 0);
        // waitForStarted returns the intent that start issued from main, and the screen is built
        // from it.
        SaveAvatarActivity save = Robolectric.buildActivity(SaveAvatarActivity.class, SignInFlow.waitForStarted(SaveAvatarActivity.class)).setup().get();
        TextView button = save.findViewById(R.id.tv_avatart_btn_complite);
        SignInFlow.tap(button);
        // The first tap submits the avatar and changes the button to "我知道了"; the second tap
        // closes, after delayed work runs during the next three seconds.
        waitFor(() -> "我知道了".contentEquals(button.getText()));
        SignInFlow.tap(button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(save::isFinishing);
        // The stored avatar URL must end with the uploaded guid plus ".jpg".
        assertTrue(HiGameKit.getInstance().getCurrentUserAvatar().endsWith(guid + ".jpg"));

        RealPersonAuthActivity.start(main, "p_me", 0);
        // Only setting up the auth screen must lead it to start RealPersonActivity.
        Robolectric.buildActivity(RealPersonAuthActivity.class, SignInFlow.waitForStarted(RealPersonAuthActivity.class)).setup();
        SignInFlow.waitForStarted(RealPersonActivity.class);
    }

    @Test
    public void blindDateConditionsKeptOnTheServerAreShownWhenReopened() throws Exception {
        // Height "160~-1" has no upper bound, which the screen shows as "160以上".
        RoomSeatApplyTest.post(server, "updateMatchQualification", login.app_token, "action=updateMatchQualification&age=22~30&height=160~-1");
        PersonalProfileEditActivity edit = Robolectric.buildActivity(PersonalProfileEditActivity.class).setup().get();
        waitFor(() -> "用户4321".equals(((CustomSettingItemView) edit.findViewById(R.id.csiv_nickname)).getRightText()));
        SignInFlow.tap(edit.findViewById(R.id.choose_spouse));
        BlindDateConditionActivity conditions = Robolectric.buildActivity(BlindDateConditionActivity.class,
                SignInFlow.waitForStarted(BlindDateConditionActivity.class)).setup().get();
        waitFor(() -> "22~30".equals(((CustomSettingItemView) conditions.findViewById(R.id.blind_age)).getRightText()));
        assertEquals("160以上", ((CustomSettingItemView) conditions.findViewById(R.id.blind_height)).getRightText());
    }

    @Test
    public void anAgePickedAndThenPickedBackIsSavedAsShown() throws Exception {
        RoomSeatApplyTest.post(server, "updateMatchQualification", login.app_token, "action=updateMatchQualification&age=22~30&height=160~-1");
        BlindDateConditionActivity conditions = Robolectric.buildActivity(BlindDateConditionActivity.class).setup().get();
        CustomSettingItemView age = conditions.findViewById(R.id.blind_age);
        waitFor(() -> "22~30".equals(age.getRightText()));
        // Moves the age wheel one step away and keeps the loaded position so it can be restored;
        // the text must differ in between.
        int loaded = pickAge(age, -1);
        assertFalse("22~30".equals(age.getRightText()));
        pickAge(age, loaded);
        assertEquals("22~30", age.getRightText());
        SignInFlow.tap(conditions.findViewById(com.pelrotia.xinpei.R.id.toolbar_menu));
        waitFor(conditions::isFinishing);
        // Reading the value back from the server shows that the restored range, not the
        // intermediate one, was saved.
        JSONObject kept = new JSONObject(RoomSeatApplyTest.post(server, "getMatchQualification", login.app_token,
                "action=getMatchQualification")).getJSONObject("data");
        assertEquals("22~30", kept.getString("age"));
    }

    /** Opens the age sheet, turns its first wheel to {@code position} (the next one when negative), confirms, and answers where it stood. */
    private static int pickAge(CustomSettingItemView age, int position) throws Exception {
        SignInFlow.tap(age);
        shadowOf(Looper.getMainLooper()).idle();
        // WindowManagerGlobal.mViews lists every attached root view; the sheet is not found
        // through ShadowDialog, so the newest window is taken as the one just shown.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        View sheet = windows.get(windows.size() - 1);
        WheelPicker from = sheet.findViewById(R.id.picker_tab_0);
        int shown = from.getCurrentItemPosition();
        // If the wheel shows 3 and position is -1, it moves to 4.
        int to = position < 0 ? shown + 1 : position;
        from.setSelectedItemPosition(to);
        // setSelectedItemPosition does not notify, so the private listener is called by hand to
        // make the sheet record the choice.
        ReflectionHelpers.<WheelPicker.OnWheelChangeListener>getField(from, "wheelChangeListener").onWheelSelected(to);
        SignInFlow.tap(sheet.findViewById(R.id.buttonOk));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the position from before the change, so the caller can pick it again later.
        return shown;
    }
}
