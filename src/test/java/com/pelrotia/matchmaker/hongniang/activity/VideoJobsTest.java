/*
 * Robolectric tests of users' video intros and the video match against the in-process AppServer.
 * Users are signed in with SignInFlow and approved or given videos through server endpoints, then
 * the main tab, match, guide, upload, manage, profile and player screens are driven by taps.
 * Results are checked through toasts, dialogs, adapter data and server state. One test drives
 * VideoListPlayAdapter directly, without the server.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.VideoGuideItemBean;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.activity.matching.VideoCallMatchActivity;
import com.pelrotia.matchmaker.hongniang.adapter.VideoIntroduceAdapter;
import com.pelrotia.matchmaker.hongniang.adapter.VideoListPlayAdapter;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoGuideCallDialog;
import com.pelrotia.matchmaker.util.SingleClickUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;

/** Users' video intros: the video match, its guide dialog, a profile's video, the video list and the video settings. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * AppRule provides the server that every test reads in setUp.
     */
    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    /**
     * Grants the camera, microphone, location and storage permissions up front so no screen stops
     * to ask.
     */
    @Before
    public void setUp() throws Exception {
        server = app.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Resets isInMatching on the shared HiGameKit instance after every test.
     */
    @After
    public void tearDown() throws Exception {
        HiGameKit.getInstance().isInMatching = false;
    }

    @Test
    public void videoMatchFromHomeOffersAWomanWithAVideo() throws Exception {
        VideoGuideCallDialog guide = matchFromHome();
        // The guide first offers the woman with a video, showing her name and the video-match
        // price.
        assertEquals("小雨", text(guide, com.pelrotia.xinpei.R.id.tv_user_name));
        assertEquals("视频速配:60爱心/分钟", text(guide, R.id.tv_price_real));
    }

    @Test
    public void guideDialogCallsTheWomanShownAndOffersEachWomanOnce() throws Exception {
        VideoGuideCallDialog guide = matchFromHome();
        // Clears SingleClickUtil's static last-click time, so the next tap is not dropped as a
        // repeat of the previous one.
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        assertEquals("视频通话", SignInFlow.word(guide.requireView().findViewById(R.id.iv_call_close_answer)));
        SignInFlow.tap(guide.requireView().findViewById(R.id.iv_call_close_answer));
        Intent call = SignInFlow.waitForStarted(VideoCallActivity.class);
        // The started call targets 2000001, the woman the guide is showing.
        assertEquals("2000001", call.getStringExtra("remoteUid"));

        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        assertEquals("换一个", SignInFlow.word(guide.requireView().findViewById(R.id.iv_refresh_user)));
        SignInFlow.tap(guide.requireView().findViewById(R.id.iv_refresh_user));
        // "Change one" replaces her with the next woman.
        waitFor(() -> "晓晴".equals(text(guide, com.pelrotia.xinpei.R.id.tv_user_name)));
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(guide.requireView().findViewById(R.id.iv_refresh_user));
        // With no women left, a toast appears and the guide is removed, so each woman is offered
        // once.
        waitFor(() -> "无更多视频女用户，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !guide.isAdded());
    }

    @Test
    public void approvedUserUploadsAPortraitVideoIntroFromTheMineTab() throws Exception {
        // Approval lets this user reach video settings and upload.
        approve(server, SignInFlow.signIn(server, "13800008821", "小敏"));
        Intent tab = new Intent().putExtra(MainTabActivity.EXTRA_TAB_INDEX, MainTabActivity.TAB_MINE);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        SignInFlow.tap(MatchmakerCenterTest.mineRow(main, "视频设置"));
        VideoManageActivity manage = Robolectric.buildActivity(VideoManageActivity.class,
                SignInFlow.waitForStarted(VideoManageActivity.class)).setup().get();
        // The upload screen is started for a result, and that request intent is answered below.
        SignInFlow.tap(manage.findViewById(R.id.tv_upload_video));
        Intent request = SignInFlow.waitForStarted(VideoUploadActivity.class);
        VideoUploadActivity upload = Robolectric.buildActivity(VideoUploadActivity.class, request).setup().get();

        // 1280×720 is landscape, so the pick is refused with a toast.
        pick(upload, video("landscape.mp4", 1280, 720));
        assertEquals("请选择竖屏视频", ShadowToast.getTextOfLatestToast());
        // 720×1280 is portrait, so the pick is uploaded, confirmed by toast, and the upload screen
        // finishes.
        pick(upload, video("portrait.mp4", 720, 1280));
        waitFor(() -> "成功上传，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(upload.isFinishing());
        // Returning RESULT_OK for the upload request makes the manage screen reload its list,
        // which now holds the new video.
        shadowOf(manage).receiveResult(request, Activity.RESULT_OK, null);
        RecyclerView videos = manage.findViewById(R.id.rv_video_intro);
        waitFor(() -> ((VideoIntroduceAdapter) videos.getAdapter()).getData().size() == 1);
        assertTrue(((VideoIntroduceAdapter) videos.getAdapter()).getData().get(0).getVideoUrl().endsWith(".mp4"));
    }

    @Test
    public void aPickedVideoWithoutADurationIsTurnedDownWithTheDurationHint() throws Exception {
        SignInFlow.signIn(server, "13800008822", "小敏");
        VideoUploadActivity upload = Robolectric.buildActivity(VideoUploadActivity.class).setup().get();
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "noduration.mp4");
        // No metadata is registered for this file, so the retriever reports no duration and the
        // pick is refused with the duration hint.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        pick(upload, video);
        waitFor(() -> "请选择时长为10-15秒的竖屏视频".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());
    }

    @Test
    public void profileVideoOpensThePlayerWithItsOwnersApprovals() throws Exception {
        LoginBean her = SignInFlow.signIn(server, "13800008831", "小芸");
        // Her approvals show up later as the real-name and real-person icons in the player.
        approve(server, her);
        String video = new JSONObject(RoomSeatApplyTest.post(server, "upLoadVoice", her.app_token, "action=video"))
                .getJSONObject("data").getString("url");
        RoomSeatApplyTest.post(server, "addVideoDesc", her.app_token, "p0=" + video);
        // He signs in last, so he is the current user who views her profile.
        LoginBean me = SignInFlow.signIn(server, "13800008832", "阿东");
        SignInFlow.loadHomeConfig();

        PersonProfilerActivity profile = PersonProfilerActivityTest.openFromHome(server, her.uid, "用户8831");
        ViewGroup tags = profile.findViewById(R.id.ll_age_and_gold);
        // Three tags with the first two clickable show that the profile has finished loading.
        waitFor(() -> tags.getChildCount() == 3 && tags.getChildAt(0).hasOnClickListeners() && tags.getChildAt(1).hasOnClickListeners());
        SignInFlow.tap(profile.findViewById(R.id.view_person_video));
        Intent intent = SignInFlow.waitForStarted(VideoPlayActivity.class);
        // The player is opened with the URL she uploaded.
        assertEquals(video, intent.getStringExtra("videoUrl"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        waitFor(() -> "用户8831".equals(((TextView) player.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals(View.VISIBLE, player.findViewById(R.id.icon_realname).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.icon_realperson).getVisibility());

        // While in a room, the call button refuses with a toast; following still reaches the
        // server.
        HiGameKit.getInstance().isInRoom = true;
        SignInFlow.tap(player.findViewById(R.id.tv_btn_call_video));
        waitFor(() -> "您正在音视频房间，请退出后再发起通话".equals(ShadowToast.getTextOfLatestToast()));
        SignInFlow.tap(player.findViewById(R.id.tv_follow));
        waitFor(() -> server.follows(me.uid, her.uid));
    }

    /** Job 38: a real-person approved woman without a video intro taps video match and is shown what it needs. */
    @Test
    public void womansVideoMatchEntryShowsTheServersAnswer() throws Exception {
        LoginBean her = SignInFlow.signIn(server, "13800008841", "小静");
        approve(server, her);
        // Registers her as a woman; she then signs in again so the app picks up that profile.
        RoomSeatApplyTest.post(server, "register", her.app_token, "userName=%E5%B0%8F%E9%9D%99&userSex=2");
        SignInFlow.signIn(server, "13800008841", "小静");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.layout_video_match) != null);
        SignInFlow.tap(main.findViewById(R.id.layout_video_match));
        // The prompt is found by title, because the main tab may show other dialogs on top of it.
        waitFor(() -> prompt("温馨提示") != null);
        android.app.Dialog prompt = prompt("温馨提示");
        assertEquals("上传视频介绍并通过审核后才能开启视频速配", ((TextView) prompt.findViewById(R.id.tv_dialog_info)).getText().toString());
        assertEquals("立即前往", ((TextView) prompt.findViewById(R.id.tv_btn_positive)).getText().toString());
    }

    @Test
    public void pinnedAndDeletedVideosAreKeptAcrossARelaunch() throws Exception {
        LoginBean me = SignInFlow.signIn(server, "13800008841", "小悦");
        String[] urls = new String[2];
        for (int i = 0; i < 2; i++) {
            urls[i] = new JSONObject(RoomSeatApplyTest.post(server, "upLoadVoice", me.app_token, "action=video"))
                    .getJSONObject("data").getString("url");
            RoomSeatApplyTest.post(server, "addVideoDesc", me.app_token, "p0=" + urls[i]);
        }
        VideoManageActivity manage = Robolectric.buildActivity(VideoManageActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.rv_video_intro);
        VideoIntroduceAdapter videos = (VideoIntroduceAdapter) list.getAdapter();
        // The second data row sits at the header count plus one; it must be bound before it can be
        // tapped.
        waitFor(() -> videos.getData().size() == 2 && list.findViewHolderForAdapterPosition(videos.getHeaderLayoutCount() + 1) != null);
        // Pinning the second video moves it to the front of the list.
        SignInFlow.tap(list.findViewHolderForAdapterPosition(videos.getHeaderLayoutCount() + 1).itemView.findViewById(R.id.tv_top_status));
        waitFor(() -> videos.getData().size() == 2 && urls[1].equals(videos.getData().get(0).getVideoUrl())
                && list.findViewHolderForAdapterPosition(videos.getHeaderLayoutCount() + 1) != null);
        // After the pin, the row at that position holds the first upload, which is deleted once
        // the dialog is confirmed.
        SignInFlow.tap(list.findViewHolderForAdapterPosition(videos.getHeaderLayoutCount() + 1).itemView.findViewById(R.id.btn_delete_video));
        SignInFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_positive));
        waitFor(() -> videos.getData().size() == 1);

        // A new manage screen reloads from the server and finds only the pinned video, with its
        // top flag set.
        VideoManageActivity again = Robolectric.buildActivity(VideoManageActivity.class).setup().get();
        VideoIntroduceAdapter kept = (VideoIntroduceAdapter) ((RecyclerView) again.findViewById(R.id.rv_video_intro)).getAdapter();
        waitFor(() -> kept.getData().size() == 1);
        assertEquals(urls[1], kept.getData().get(0).getVideoUrl());
        assertEquals(1, kept.getData().get(0).getTopFlag());
    }

    @Test
    public void theNextBatchOfTheVideoListReplacesTheVideosPastTheNextOneAndTellsTheListOfEachRow() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoListPlayAdapter adapter = new VideoListPlayAdapter(host);
        adapter.addData(videos("2000001", "2000002", "2000003", "2000004", "2000005"));
        // told starts at the 5 items and follows insert and remove notices.
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        // With position 1 current, the next video is index 2. Entries 2000004 and 2000005 are
        // replaced by the new batch, giving 2000001–2000003, 2000006, 2000007. told goes 5−2+2 =
        // 5, equal to getItemCount.
        adapter.setCurrentPosition(1);
        adapter.updateNextVideoList(videos("2000006", "2000007"));
        List<String> uids = new ArrayList<>();
        for (VideoGuideItemBean video : adapter.getData()) {
            uids.add(video.getUid());
        }
        assertEquals("[2000001, 2000002, 2000003, 2000006, 2000007]", uids.toString());
        assertEquals(adapter.getItemCount(), told[0]);
        adapter.release();
    }

    /**
     * Builds beans that carry only a uid, which is all the adapter test reads.
     */
    private static List<VideoGuideItemBean> videos(String... uids) {
        List<VideoGuideItemBean> videos = new ArrayList<>();
        for (String uid : uids) {
            VideoGuideItemBean video = new VideoGuideItemBean();
            video.setUid(uid);
            videos.add(video);
        }
        return videos;
    }

    private static void pick(VideoUploadActivity upload, File video) throws Exception {
        SignInFlow.tap(upload.findViewById(R.id.tv_upload_video));
        // Screens may start others for a result while the main looper idles; the picker is the one with a pick action.
        Intent picker;
        do {
            picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_GET_CONTENT.equals(picker.getAction()) && !Intent.ACTION_PICK.equals(picker.getAction()));
        // Answers the picker with the file's Uri as if the user chose it.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    /**
     * Writes a 4-byte file and registers metadata for its path on ShadowMediaMetadataRetriever:
     * 12000 ms (12 s) duration, the given size, and 0 rotation, so width and height alone decide
     * the orientation.
     */
    private static File video(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        return file;
    }

    /** The shown prompt titled {@code title}; the main tab may show others, such as the version offer, after it. */
    private static android.app.Dialog prompt(String title) {
        // Scans every shown dialog, not just the latest, and keeps only those still showing.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView shown = dialog.findViewById(R.id.tv_dialog_title);
            if (dialog.isShowing() && shown != null && title.contentEquals(shown.getText())) {
                return dialog;
            }
        }
        return null;
    }

    /** Avatar, real name and real-person video, each through the call the app makes for it. */
    public static void approve(AppServer server, LoginBean login) throws Exception {
        // Each step goes through the endpoint the app calls for it. The certifyId from the first
        // certification call must be sent back to certifySuccess, and the uploaded video URL must
        // be submitted with submitVideo.
        RoomSeatApplyTest.post(server, "updateProfile", login.app_token, "action=uploadAvatarV2&icon=[{\"headIcon\":\"img-1\"}]");
        String certify = new JSONObject(RoomSeatApplyTest.post(server, "getCertifyIdFromServer", login.app_token,
                "realName=李敏&realCode=110101199002021244")).getJSONObject("data").getString("certifyId");
        RoomSeatApplyTest.post(server, "certifySuccess", login.app_token, "certifyId=" + certify);
        String video = new JSONObject(RoomSeatApplyTest.post(server, "upLoadVoice", login.app_token, "action=video"))
                .getJSONObject("data").getString("url");
        RoomSeatApplyTest.post(server, "submitVideo", login.app_token, "url=" + video);
    }

    /**
     * Signs in, waits for the video-match entry and first taps it while isInRoom is set, which is
     * refused with a toast. It then clears the flag and the click guard and taps again. The match
     * screen that starts shows the guide dialog, returned once its view exists.
     */
    private VideoGuideCallDialog matchFromHome() throws Exception {
        SignInFlow.signIn(server, "13800008801", "阿明");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.layout_video_match) != null);
        HiGameKit.getInstance().isInRoom = true;
        SignInFlow.tap(main.findViewById(R.id.layout_video_match));
        assertEquals("房间内或打电话时候不能速配哦", ShadowToast.getTextOfLatestToast());

        HiGameKit.getInstance().isInRoom = false;
        ReflectionHelpers.setStaticField(SingleClickUtil.class, "lastClickTime", 0L);
        SignInFlow.tap(main.findViewById(R.id.layout_video_match));
        VideoCallMatchActivity match = Robolectric.buildActivity(VideoCallMatchActivity.class,
                SignInFlow.waitForStarted(VideoCallMatchActivity.class)).setup().get();
        waitFor(() -> match.getSupportFragmentManager().findFragmentByTag("VideoGuideCallDialog") != null);
        Fragment guide = match.getSupportFragmentManager().findFragmentByTag("VideoGuideCallDialog");
        waitFor(() -> guide.getView() != null);
        return (VideoGuideCallDialog) guide;
    }

    /**
     * requireView throws if the fragment's view does not exist yet, so callers wait for it first.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }
}
