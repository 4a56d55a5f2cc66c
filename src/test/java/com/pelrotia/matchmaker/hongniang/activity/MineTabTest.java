package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.androidservice.DownloadServise;
import com.pelrotia.matchmaker.hongniang.dialogfragment.PersonVideoAuthDialog;
import com.pelrotia.matchmaker.hongniang.dialogfragment.CompleteProfileDialogFragment;
import com.pelrotia.matchmaker.hongniang.fragment.MineFragment;
import com.pelrotia.matchmaker.util.SpUserUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        SpUserUtil.clear();
        server = app.server();
    }

    @Test
    public void mineTabOpensAndAsksAUserWithoutAvatarToCompleteTheProfile() throws Exception {
        SignInFlow.signIn(server, "13800006611", "小芳");
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        assertTrue(main.getCurrentFragment().isVisible());
        Fragment pop = main.getSupportFragmentManager().findFragmentByTag("2");
        assertTrue(pop instanceof CompleteProfileDialogFragment);
        assertTrue(((CompleteProfileDialogFragment) pop).getDialog().isShowing());
    }

    @Test
    public void videoSettingRowChecksTheApprovalsBeforeTheVideoList() throws Exception {
        SignInFlow.signIn(server, "13800006622", "小兰");
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        View row = row(main, "视频设置");
        SignInFlow.tap(row);
        assertTrue(SignInFlow.received(server, "/v1/api/approveGuide"));
        boolean asked = false;
        for (int i = 0; i < 300 && !asked; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            asked = main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PersonVideoAuthDialog);
        }
        assertTrue(asked);
    }

    @Test
    public void versionRowDownloadsTheNewerVersion() throws Exception {
        SignInFlow.signIn(server, "13800006633", "阿亮");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        DownloadServise service = Robolectric.buildService(DownloadServise.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, DownloadServise.class), ReflectionHelpers.getField(service, "binder"));
        SignInFlow.tap(row(main, "版本更新"));
        assertEquals(main.getString(R.string.new_version_downloading_notice), ShadowToast.getTextOfLatestToast());
        Intent bind = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(bind.getStringExtra("download_url").startsWith(server.url() + "apk/matchmaker-" + AppServer.LATEST_VERSION));
        shadowOf(Looper.getMainLooper()).idle();
        service.onBind(bind);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    static View row(MainTabActivity main, String title) throws InterruptedException {
        RecyclerView rows = main.getCurrentFragment().getView().findViewById(R.id.rv_mine);
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            for (int j = 0; j < rows.getChildCount(); j++) {
                if (hasText(rows.getChildAt(j), title)) {
                    return rows.getChildAt(j);
                }
            }
            rows.scrollBy(0, rows.getHeight() / 2);
        }
        throw new AssertionError("no row " + title);
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
