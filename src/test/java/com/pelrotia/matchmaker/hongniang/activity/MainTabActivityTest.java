/*
 * Checks what MainTabActivity does at start and while it runs, against the in-process AppServer:
 * choosing the tab given by the caller, loading the version config and offering an update
 * download, seeing a profile visit through the message tab, opening the rooms tab on a followed
 * room, and showing the level-up dialog from an IM event. Tests sign in through SignInFlow, build
 * the activity directly or through signedInStart, then idle the main looper and poll until the
 * expected fragment, dialog or row appears. signedInStart takes the same path as a real signed-in
 * start through HiGameKit and builds the activity from the intent that start sent.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cosmos.photon.im.PhotonIMClient;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pelrotia.matchmaker.downloader.ApkDownLoadDialog;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.WithLifeCycleContextWrapper;
import com.pelrotia.matchmaker.hongniang.dialogfragment.RedManUpdateDialog;
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance;
import com.pelrotia.matchmaker.hongniang.socket.room.EventLocal;
import com.pelrotia.matchmaker.hongniang.view.dialog.UpateVersionDialog;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.fragment.MineFragment;
import com.pelrotia.matchmaker.hongniang.fragment.RoomCenterFragment;
import com.pelrotia.matchmaker.hongniang.fragment.homeFragment.HomeFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.zip.ZipFile;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = app.server();
    }

    @Test
    public void opensOnTheCallersTabAndSwitchesTabs() throws Exception {
        SignInFlow.signIn(server, "13800002222", "小红");
        // TAB_MINE in EXTRA_TAB_INDEX makes the activity open on the Mine tab instead of Home.
        Intent intent = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // Idling commits the pending tab fragment transaction before the current fragment is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof MineFragment);
        assertTrue(main.findViewById(R.id.main_tab_mine).isSelected());

        SignInFlow.tap(main.findViewById(R.id.main_tab_home));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
        assertEquals(MainTabActivity.TAB_HOME, main.getCurrentTab());
        assertTrue(main.getCurrentFragment().isVisible());

        SignInFlow.tap(main.findViewById(R.id.main_tab_room));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getCurrentFragment() instanceof RoomCenterFragment);
        assertTrue(main.getCurrentFragment().isVisible());
        assertTrue(main.findViewById(R.id.main_tab_room).isSelected());
        // The room centre shows three tabs in its TabLayout.
        assertEquals(3, ((TabLayout) main.getCurrentFragment().getView().findViewById(R.id.tablayout_id)).getTabCount());
    }

    @Test
    public void signedInStartTakesTheVersionConfigAndOffersTheUpdateDownload() throws Exception {
        SignInFlow.signIn(server, "13800007711", "阿明");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Polls up to 3000 rounds of 10 ms, about 30 seconds, until the newest dialog is the
        // update dialog.
        for (int i = 0; i < 3000 && !(ShadowDialog.getLatestDialog() instanceof UpateVersionDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // These values are read into HiGameKit from the config loaded during start.
        assertEquals("600", HiGameKit.getInstance().predestinedCallTimesReward);
        assertEquals(3, HiGameKit.getInstance().replyNumGuide);
        assertEquals(String.valueOf(AppServer.LATEST_VERSION), HiGameKit.getInstance().updateDetail.latest_vid);
        UpateVersionDialog update = (UpateVersionDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The download service is created directly and its binder registered for its component
        // name, so the dialog's bind to the separate-process service reaches this instance in the
        // test.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // tv_btn_2 closes the update dialog and starts the download, shown in an ApkDownLoadDialog
        // fragment.
        SignInFlow.tap(update.findViewById(R.id.tv_btn_2));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(update.isShowing());
        ApkDownLoadDialog download = null;
        // Keeps the last ApkDownLoadDialog among the fragments; if none were found, download stays
        // null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            download = fragment instanceof ApkDownLoadDialog ? (ApkDownLoadDialog) fragment : download;
        }
        TextView progress = download.requireView().findViewById(R.id.tv_progress);
        SettingsActivityTest.waitFor(() -> "100%".contentEquals(progress.getText()));
        String url = download.requireArguments().getString("downloadUrl");
        // The URL must come from this server's apk path with the latest version in the file name.
        assertTrue(url, url.startsWith(server.url() + "apk/matchmaker-" + AppServer.LATEST_VERSION));
        // The file is saved under the app's external Downloads folder with the URL's last path
        // segment as its name, and opening it as a zip with a manifest entry shows it is a
        // complete archive.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substring(url.lastIndexOf('/') + 1));
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("META-INF/MANIFEST.MF") != null);
        }
    }

    @Test
    public void aProfileVisitReachesWhoSawMeThroughTheLookMeCheckOfTheSignedInStart() throws Exception {
        LoginBean visitor = SignInFlow.login(server, "13800007722");
        LoginBean me = SignInFlow.signIn(server, "13800007721", "阿兰");
        // The visitor fetches my profile before my app starts, so the visit is already on the
        // server when the start runs.
        RoomSeatApplyTest.post(server, "getUserProfile", visitor.app_token, "userId=" + me.uid);
        MainTabActivity main = signedInStart();
        SignInFlow.tap(main.findViewById(R.id.main_tab_message));
        // Moves the main looper's clock on by 61 seconds so work delayed up to that long runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Object row = null;
        // Each of up to 3000 rounds hands the IM packets the server queued for me to the client,
        // idles, and looks for the who-saw-me session row.
        for (int i = 0; i < 3000 && row == null; i++) {
            for (String packet : server.takeImPackets(me.uid)) {
                PhotonIMClient.getInstance().consumePacket(packet, System.currentTimeMillis());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            row = MessageTabEntriesTest.sessionRow(main, EventLocal.WhoSeeMeMessage.message);
        }
        assertNotNull(row);
    }

    @Test
    public void aFollowedRoomThatIsOpenOpensTheRoomsTabOnFollowed() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800007731", "阿明");
        LoginBean owner = SignInFlow.login(server, "13800007732");
        String roomId = new JSONObject(RoomSeatApplyTest.post(server, "createRoom", owner.app_token, "title=room"))
                .getJSONObject("data").getString("roomId");
        RoomSeatApplyTest.post(server, "queryRoomExtInfo", me.app_token, "action=followRoom&roomId=" + roomId);
        MainTabActivity main = signedInStart();
        // Waits until the polling singleton reports a follow jump, then opens the rooms tab, which
        // must land on tab 0.
        SignInFlow.waitFor(AutoPollingInstance.getInstance()::getFollowJump);
        SignInFlow.tap(main.findViewById(R.id.main_tab_room));
        SignInFlow.waitFor(() -> ((RoomCenterFragment) main.getCurrentFragment()).getCurrentTab() == 0);
    }

    @Test
    public void aMatchmakerLevelUpOutsideARoomShowsItsDialogWhoseButtonOpensTheUpgradePage() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800007741", "阿红");
        MainTabActivity main = signedInStart();
        JSONObject data = new JSONObject().put("gotoUrl", "goto://Match_Maker_Task_Upgrade_Page_Protocol").put("leveUpNoticeIcon", "");
        // Builds the level-up IM event 9018 whose dataString carries the upgrade page's goto URL,
        // wraps it in a packet from 10000 to me with chatType 1, and feeds it straight to the
        // client.
        JSONObject event = new JSONObject().put("_", "event").put("eventid", "9018").put("dataString", data.toString());
        PhotonIMClient.getInstance().consumePacket(new JSONObject().put("id", "level-1").put("from", "10000").put("to", me.uid)
                .put("chatType", 1).put("content", event.toString()).toString(), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idle();
        RedManUpdateDialog dialog = null;
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last RedManUpdateDialog shown; the tap below expects one to exist.
            dialog = shown instanceof RedManUpdateDialog ? (RedManUpdateDialog) shown : dialog;
        }
        SignInFlow.tap(dialog.requireView().findViewById(R.id.tv_look_detail));
        // The dialog's detail button must start TaskUpgradeActivity.
        assertEquals(TaskUpgradeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main tab as the signed-in start opens it, with the polls that the start begins. */
    private static MainTabActivity signedInStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location is granted before HiGameKit starts the main tab from a lifecycle-wrapped
        // application context; the activity is then built from the intent that call started.
        HiGameKit.startMainTabPostion(new WithLifeCycleContextWrapper(RuntimeEnvironment.getApplication()));
        return Robolectric.buildActivity(MainTabActivity.class, SignInFlow.waitForStarted(MainTabActivity.class)).setup().get();
    }
}
