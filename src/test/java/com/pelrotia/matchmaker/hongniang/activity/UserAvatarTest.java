/*
 * Drives one signed-in user through replacing their avatar twice with album photos, checking the
 * server's stored profile after each upload. The test opens the Mine tab, reaches the avatar
 * screen through the video-settings dialog, and calls upload() once per photo. upload() walks the
 * source sheet, the album result, the crop screen and the save screen. Each screen is built by
 * hand from the intent its predecessor started, and each activity result is handed back with
 * receiveResult, so the calls must run in this order.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PersonVideoAuthDialog;
import com.pelrotia.matchmaker.hongniang.utils.AlbumUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class UserAvatarTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void twoAlbumPhotosBecomeTheAvatarInTurn() throws Exception {
        AppServer server = app.server();
        SignInFlow.signIn(server, "13800004646", "换头像");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE)).setup().get();
        SignInFlow.tap(MatchmakerCenterTest.mineRow(main, "视频设置"));
        AtomicReference<TextView> goAvatar = new AtomicReference<>();
        // Rescans every fragment on each poll, since the dialog may not be attached yet when
        // polling starts; it stops only once the avatar button reads 去认证.
        SettingsActivityTest.waitFor(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PersonVideoAuthDialog && fragment.getView() != null) {
                    goAvatar.set(fragment.getView().findViewById(R.id.tv_go_auth_avatar));
                }
            }
            return goAvatar.get() != null && "去认证".contentEquals(goAvatar.get().getText());
        });
        SignInFlow.tap(goAvatar.get());
        UserAvatarActivity avatar = Robolectric.buildActivity(UserAvatarActivity.class,
                SignInFlow.waitForStarted(UserAvatarActivity.class)).setup().get();

        SaveAvatarActivity first = upload(avatar, photo(Color.RED));
        String firstAddress = profileAvatar();
        // The profile's avatar must now point under the server's img/ path, which shows the upload
        // was stored there.
        assertTrue(firstAddress, firstAddress.startsWith(server.url() + "img/"));
        // Leaving the first save screen by its back button must finish it, returning to the avatar
        // screen for the second upload.
        SignInFlow.tap(first.findViewById(R.id.iv_back));
        assertTrue(first.isFinishing());

        // Zeroes SingleClickUtil's lastClickTime, as SignInFlow does before its own prompt tap, so
        // this tap is not judged too close to the previous one.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        assertEquals("上传头像", SignInFlow.word(avatar.findViewById(R.id.ll_upload_avatar)));
        SignInFlow.tap(avatar.findViewById(R.id.ll_upload_avatar));
        SaveAvatarActivity second = upload(avatar, photo(Color.BLUE));
        String secondAddress = profileAvatar();
        // The blue photo differs from the red one, so the server must have given it a new address.
        assertNotEquals(firstAddress, secondAddress);
        SignInFlow.tap(second.findViewById(R.id.tv_avatart_btn_complite));
        // Advances the main looper's clock three seconds so work posted with a delay after the
        // complete tap gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SettingsActivityTest.waitFor(() -> avatar.isFinishing() && second.isFinishing());
        // The app's locally stored user must end up with the same avatar address the server
        // reports.
        assertEquals(secondAddress, HiGameKit.getInstance().getUser().userProfile.avatar);
    }

    /**
     * Writes an 800x600 solid-colour JPEG at quality 90 into the cache dir. The name comes from
     * the colour's hex, e.g. Color.RED gives album-ffff0000.jpg, so the two photos never overwrite
     * each other.
     */
    private static File photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album-" + Integer.toHexString(color) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Reads the avatar straight from the server through updateProfile with action getUserProfile,
     * blocking, rather than from the app's copy of the user.
     */
    private static String profileAvatar() {
        Map<String, Object> query = new HashMap<>();
        query.put("action", "getUserProfile");
        return ApiHelper.getApiService().updateProfile(query).blockingFirst().getData().userProfile.avatar;
    }

    /** Picks the photo from the album in the source sheet, crops and uploads it, and saves it on the save screen. */
    private static SaveAvatarActivity upload(UserAvatarActivity avatar, File photo) throws Exception {
        AtomicReference<ListView> list = new AtomicReference<>();
        // Waits for the latest dialog to show a list with more than two rows, since the album
        // entry is the third row, at index 2.
        SettingsActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && list.updateAndGet(shown -> ShadowDialog.getLatestDialog().findViewById(R.id.listview)) != null
                && list.get().getChildCount() > 2);
        ListView sources = list.get();
        View album = sources.getChildAt(2);
        assertEquals("从相册选取", ((TextView) album).getText().toString());
        assertTrue(album.isShown() && album.getHeight() > 0);
        sources.performItemClick(album, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // No album picker runs here, so the album intent's result is delivered directly, carrying
        // the photo's file URI.
        shadowOf(avatar).receiveResult(AlbumUtil.getAlbumIntent(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent cropIntent = SignInFlow.waitForStarted(ImageCropActivity.class);
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        SignInFlow.tap(crop.findViewById(R.id.save_crop_image_btn));
        assertTrue(crop.isFinishing());
        // Passes the crop screen's recorded result code and intent back to the avatar screen as if
        // the crop activity had returned.
        shadowOf(avatar).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        SaveAvatarActivity save = Robolectric.buildActivity(SaveAvatarActivity.class,
                SignInFlow.waitForStarted(SaveAvatarActivity.class)).setup().get();
        TextView done = save.findViewById(R.id.tv_avatart_btn_complite);
        SignInFlow.tap(done);
        // The button's text turning to 我知道了 marks the save as done. The screen is returned still
        // open so the caller decides how to leave it.
        SettingsActivityTest.waitFor(() -> "我知道了".contentEquals(done.getText()));
        return save;
    }
}
