/*
 * Robolectric tests that drive the feed screens against an in-process AppServer supplied by
 * AppRule. Each test starts signed in: setUp asks for a verification code, logs in with the code
 * the server issued, and stores the session before any activity is built. Tests seed posts
 * straight through the API and build activities. Because loading is asynchronous, they poll with
 * waitFor, then check adapter data, view text or server state. Results passed between screens are
 * forwarded by hand with receiveResult. The Gallery provider feeds fixed images to the album
 * picker.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.pelrotia.matchmaker.hongniang.activity.SignInFlow.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.LoginBean;
import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.bean.FeedItemData;
import com.pelrotia.matchmaker.hongniang.fragment.AllFeedFragment;
import com.pelrotia.matchmaker.hongniang.view.dialog.MBottomAlertListDialog;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.talvetra.basechat.album.AlbumActivity;
import com.talvetra.basechat.preview.ImagePreviewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import appserver.AppServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class FeedJobsTest {

    /**
     * Used for both the code request and the login; the commenter label asserted in the detail
     * test ends with the same last four digits.
     */
    private static final String PHONE = "13800002468";

    @Rule
    public final AppRule app = new AppRule();

    private AppServer server;

    private LoginBean login;

    @Before
    public void setUp() throws Exception {
        server = app.server();
        // The code has to be requested first, because the login below reads it back with
        // server.smsCode for the same number.
        await(ApiHelper.getApiService().getVerfyCode(PHONE, "0", true).compose(ResponseTransformer.handleResult()));
        login = await(ApiHelper.getApiService().login(PHONE, server.smsCode(PHONE), "device-token", true)
                .compose(ResponseTransformer.handleResult()));
        HiGameKit.saveLoginData(login);
    }

    @Test
    public void myFeedListShowsMyPostsNewestFirst() throws Exception {
        // Posted oldest to newest, so the list is expected to show them in reverse.
        post("第一条动态");
        post("第二条动态");

        MineFeedActivity activity = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        AllFeedFragment feed = feedOf(activity);
        waitFor(() -> feed.getAdapter().getData().size() == 2);

        assertEquals("第二条动态", feed.getAdapter().getData().get(0).text);
        assertEquals("第一条动态", feed.getAdapter().getData().get(1).text);
        assertEquals(login.uid, feed.getAdapter().getData().get(0).uid);
        // rows forces a layout, so child views exist even though the activity has no real window.
        assertTrue(rows(activity).getChildCount() >= 2);
    }

    @Test
    public void closingMyFeedListEndsItsVideoPlayer() throws Exception {
        // Counting against a baseline keeps playback threads already alive in the JVM from
        // affecting the result.
        int before = playbackThreads();
        ActivityController<MineFeedActivity> mine = Robolectric.buildActivity(MineFeedActivity.class).setup();
        assertNotNull(feedOf(mine.get()).getAdapter());
        assertEquals(before + 1, playbackThreads());
        mine.pause().stop().destroy();
        // A thread ends asynchronously after destroy, so the count is polled back down to the
        // baseline.
        waitFor(() -> playbackThreads() == before);
    }

    /**
     * Scans every JVM thread via getAllStackTraces and counts the live ones named
     * "ExoPlayer:Playback".
     */
    private static int playbackThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.isAlive() && "ExoPlayer:Playback".equals(thread.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void publishedPostIsSentAndListed() throws Exception {
        MineFeedActivity mine = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        AllFeedFragment feed = feedOf(mine);
        ArrayList<Photo> photos = new ArrayList<>();
        // Writes two real 40x30 PNG files into the cache dir; photo ids come from photos.size()+1,
        // giving 1 and 2.
        for (String name : new String[]{"feed.png", "feed2.png"}) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Photo photo = new Photo(photos.size() + 1, picture.getAbsolutePath());
            photo.tempPath = picture.getAbsolutePath();
            photos.add(photo);
        }
        // Robolectric does not launch the started activity, so its intent is taken from the shadow
        // and built manually with the same request code.
        SendDynamicActivity.Companion.start(mine, false, photos, 10011);
        Intent sendIntent = shadowOf(mine).getNextStartedActivity();

        SendDynamicActivity send = Robolectric.buildActivity(SendDynamicActivity.class, sendIntent).setup().get();
        RecyclerView grid = send.findViewById(R.id.grid_view);
        // Idling lets the grid bind its photo cells before index 1 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Removes the second photo through the confirm prompt; afterwards the grid holds the
        // remaining photo plus the add cell, which is why it expects 2 children with add_view at
        // index 1.
        SignInFlow.tap(grid.getChildAt(1).findViewById(R.id.iv_pic_cancel));
        waitFor(() -> ChatGiftPanelTest.prompt("要删除这张照片吗？") != null);
        SignInFlow.tap(ChatGiftPanelTest.clickable(ChatGiftPanelTest.withText(ChatGiftPanelTest.prompt("要删除这张照片吗？"), "删除")));
        waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(1).findViewById(R.id.add_view).isShown());
        SignInFlow.tap(grid.getChildAt(1).findViewById(R.id.add_view));
        // Tapping the add cell must open the bottom list dialog; it is dismissed without picking
        // anything.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MBottomAlertListDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) send.findViewById(R.id.edit_text)).setText("今天天气真好");
        // The toolbar menu submits the post; the activity finishing marks the send as done.
        SignInFlow.tap(send.findViewById(R.id.toolbar_menu));
        waitFor(send::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        Intent result = shadowOf(send).getResultIntent();
        // The result is delivered to the list by hand; it should now head the list with one
        // picture, since one of the two was deleted.
        shadowOf(mine).receiveResult(sendIntent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        FeedItemData shown = feed.getAdapter().getData().get(0);
        assertEquals("今天天气真好", shown.text);
        assertEquals(1, shown.picsUrl.size());

        // A fresh list activity loads from the server, proving the post was stored and has the
        // same feedId.
        MineFeedActivity again = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        AllFeedFragment reloaded = feedOf(again);
        waitFor(() -> reloaded.getAdapter().getData().size() == 1);
        assertEquals(shown.feedId, reloaded.getAdapter().getData().get(0).feedId);
    }

    @Test
    public void grantedLocationIsAddedToTheNewPost() throws Exception {
        // A plain Activity is enough as host, since only the launch intent it records is needed.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        SendDynamicActivity.Companion.start(mine, false, new ArrayList<>(), 10011);
        SendDynamicActivity send = Robolectric.buildActivity(SendDynamicActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        TextView place = send.findViewById(R.id.tv_location);
        assertEquals("添加地点", place.getText().toString());
        // Permission is granted before the tap, so tapping the label resolves a place instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        SignInFlow.tap(place);
        waitFor(() -> "北京市·朝阳区".equals(place.getText().toString()));
    }

    @Test
    public void feedDetailSendsCommentAndLike() throws Exception {
        post("周末去爬山");
        MineFeedActivity mine = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        AllFeedFragment feed = feedOf(mine);
        waitFor(() -> feed.getAdapter().getData().size() == 1);
        waitFor(() -> rows(mine).getChildCount() == 1);
        // Tapping the row root starts the detail screen, checked through the recorded intent.
        SignInFlow.tap(rows(mine).getChildAt(0).findViewById(R.id.feed_item_root));
        Intent detailIntent = shadowOf(mine).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, detailIntent).setup().get();
        // The detail views are addressed by index inside the ScrollView's child: 1 text, 3 likes,
        // 4 comment list, 5 input, 6 send button; any change to that order breaks these casts.
        ViewGroup content = detailContent(detail.getWindow().getDecorView());
        TextView text = (TextView) content.getChildAt(1);
        TextView likes = (TextView) content.getChildAt(3);
        ViewGroup comments = (ViewGroup) content.getChildAt(4);
        assertEquals("周末去爬山", text.getText().toString());
        Object opened = detail.getIntent().getSerializableExtra(AllFeedFragment.EXTRA_REQUEST_BEAN);
        // Waits until the reflected "feed" field no longer refers to the same object as the intent
        // extra read here.
        waitFor(() -> ReflectionHelpers.getField(detail, "feed") != opened);

        ((EditText) content.getChildAt(5)).setText("带上我");
        SignInFlow.tap(((Button) content.getChildAt(6)));
        waitFor(() -> comments.getChildCount() == 1);
        // Expected label is "用户" plus the last four phone digits, a full-width colon, then the
        // comment.
        assertEquals("用户2468：带上我", ((TextView) comments.getChildAt(0)).getText().toString());

        SignInFlow.tap(likes);
        waitFor(() -> likes.getText().toString().startsWith("已赞"));
        // Note the two spaces between the like count and the comment count.
        assertEquals("已赞 1  评论 1", likes.getText().toString());

        // Reads the post back from the server to confirm the like and comment were stored, not
        // only shown.
        FeedItemData stored = await(ApiHelper.getApiService().getFeedInfo("getFeedInfo", detail.getIntent().getStringExtra("feedId"))
                .compose(ResponseTransformer.handleResult()));
        assertEquals(1, stored.like);
        assertEquals(1, stored.thumbNum);
        assertEquals(1, stored.replyNum);

        // The detail's result is forwarded to the list so its row picks up the new counts.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(mine).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, feed.getAdapter().getData().get(0).like);
        assertEquals(1, feed.getAdapter().getData().get(0).replyNum);
    }

    @Test
    public void myFeedListWithNoPostsSaysSo() throws Exception {
        MineFeedActivity mine = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        feedOf(mine);
        waitFor(() -> ChatGiftPanelTest.withText(mine.getWindow().getDecorView(), "当前暂无动态，快去发布一条动态吧") != null);
    }

    @Test
    public void myFeedListEndsWhenTheNextPageComesBackEmpty() throws Exception {
        // 21 posts fill one page of 20 plus one more; deleting the newest on the server leaves 20,
        // so the page after the first 20 comes back empty.
        for (int i = 1; i <= 21; i++) {
            post("动态" + i);
        }
        MineFeedActivity mine = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        AllFeedFragment feed = feedOf(mine);
        waitFor(() -> feed.getAdapter().getData().size() == 20);
        await(ApiHelper.getApiService().deleteFeed("deleteFeed", feed.getAdapter().getData().get(0).feedId)
                .compose(ResponseTransformer.handleResult()));
        // Scrolling to the last row triggers the next-page load, which should end the list without
        // adding rows.
        rows(mine).scrollToPosition(feed.getAdapter().getItemCount() - 1);
        waitFor(() -> ChatGiftPanelTest.withText(rows(mine), "没有更多数据") != null);
        assertEquals(20, feed.getAdapter().getData().size());
    }

    @Test
    public void albumPreviewOpensOnTheTappedPhotoOfTheFolder() throws Exception {
        // Registers Gallery under the "media" authority, so MediaStore queries made by the album
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        MineFeedActivity mine = Robolectric.buildActivity(MineFeedActivity.class).setup().get();
        // Calling the permission callback directly with request code 1001 opens the album;
        // waitForStarted returns its intent.
        mine.onPermissionGranted(1001);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
                SignInFlow.waitForStarted(AlbumActivity.class)).setup().get();
        RecyclerView grid = album.findViewById(com.pelrotia.matchmaker.basechat.R.id.photoRecyclerView);
        // Waits for both gallery rows and for the second holder to be bound before tapping it.
        waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        SignInFlow.tap(grid.findViewHolderForAdapterPosition(1).itemView);

        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                SignInFlow.waitForStarted(ImagePreviewActivity.class)).setup().get();
        ViewPager pages = preview.findViewById(com.pelrotia.matchmaker.basechat.R.id.vp_photos);
        assertEquals(2, pages.getAdapter().getCount());
        // The preview must open on the tapped photo (index 1) of the two, while the album's folder
        // list stays hidden.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(View.GONE, album.findViewById(com.pelrotia.matchmaker.basechat.R.id.directoriesRecyclerView).getVisibility());

        // Checking the photo numbers it 1 and updates the send label to "完成(1)".
        SignInFlow.tap(preview.findViewById(com.pelrotia.matchmaker.basechat.R.id.ll_check));
        assertEquals("1", ((TextView) preview.findViewById(com.pelrotia.matchmaker.basechat.R.id.tv_check)).getText().toString());
        assertEquals("完成(1)", ((TextView) preview.findViewById(com.pelrotia.matchmaker.basechat.R.id.action_send)).getText().toString());
        assertTrue(pages.getWidth() > 0 && pages.getHeight() > pages.getWidth());
    }

    /**
     * Read-only fake media store: every query returns the same two rows, ignoring selection and
     * order. Each row has six values: id 1 or 2, file path, "camera", "Camera", 40 and 30.
     * MatrixCursor rejects a row whose length differs from the column count, so the caller's
     * projection must list six columns in matching order.
     */
    public static class Gallery extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < 2; i++) {
                File file = new File(getContext().getCacheDir(), "gallery" + i + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    // query cannot throw checked exceptions, so a failed image write is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
                cursor.addRow(new Object[]{i + 1, file.getAbsolutePath(), "camera", "Camera", 40, 30});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; the other operations below do
            // nothing.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates a post through the API, bypassing the UI; "[]" sends an empty picture list.
     */
    private void post(String text) throws InterruptedException {
        Map<String, Object> param = new HashMap<>();
        param.put("action", "sendFeed");
        param.put("text", text);
        param.put("pics", "[]");
        await(ApiHelper.getApiService().sendFeed(param).compose(ResponseTransformer.handleResult()));
    }

    /**
     * Idling the main looper lets the fragment transaction commit before the fragment is looked up
     * in R.id.content.
     */
    private static AllFeedFragment feedOf(MineFeedActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (AllFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Depth-first search that returns the child of the first ScrollView found, or null if there is
     * none; the cast assumes that child is a ViewGroup.
     */
    private static ViewGroup detailContent(View view) {
        if (view instanceof ScrollView) {
            return (ViewGroup) ((ScrollView) view).getChildAt(0);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewGroup found = detailContent(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Each call measures and lays out the list at exactly 1080x6000, tall enough to create many
     * rows without a real window.
     */
    private static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(com.pelrotia.xinpei.R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /**
     * Applies the app's schedulers, stores each emitted value and polls until one is set; a stream
     * that never emits leaves waitFor to decide when to give up.
     */
    private static <T> T await(Observable<T> observable) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        observable.compose(TheadHelper.applySchedulers()).subscribe(value::set);
        waitFor(() -> value.get() != null);
        return value.get();
    }
}
