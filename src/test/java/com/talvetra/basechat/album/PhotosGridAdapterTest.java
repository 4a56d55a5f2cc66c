/*
 * Checks that PhotosGridAdapter numbers photos in the order they are picked. The first test signs
 * in and serves two gallery images through FeedJobsTest.Gallery, then reaches the album from
 * MineFeedActivity. It picks the first photo by its badge and the second through
 * ImagePreviewActivity, where the check shows 2 and the send label counts 2. The second test
 * builds the adapter directly over three photos and checks pick order, numbering and renumbering
 * after an unpick. tapBadge idles the main looper first, so the grid has bound its holders before
 * the tap.
 */
package com.talvetra.basechat.album;

import com.pelrotia.matchmaker.hongniang.activity.SignInFlow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.pelrotia.matchmaker.bean.Photo;
import com.pelrotia.matchmaker.hongniang.activity.AppRule;
import com.pelrotia.matchmaker.hongniang.activity.FeedJobsTest;
import com.pelrotia.matchmaker.hongniang.activity.MineFeedActivity;
import com.talvetra.basechat.preview.ImagePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotosGridAdapterTest {

    @Rule
    public final AppRule app = new AppRule();

    @Test
    public void aPhotoPickedByItsBadgeAndAnotherByThePreviewsCheckAreNumberedInTurn() throws Exception {
        SignInFlow.signIn(app.server(), "13800002470", "小画");
        // Registers the Gallery test provider under the "media" authority, so the album query
        // finds the two images awaited below.
        Robolectric.setupContentProvider(FeedJobsTest.Gallery.class, "media");
        // The permission callback is called directly with request code 1001. The next line expects
        // this to start AlbumActivity.
        Robolectric.buildActivity(MineFeedActivity.class).setup().get().onPermissionGranted(1001);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, SignInFlow.waitForStarted(AlbumActivity.class)).setup().get();
        RecyclerView grid = album.findViewById(com.pelrotia.matchmaker.basechat.R.id.photoRecyclerView);
        // Waits until both items are loaded and the second holder is bound, since it is tapped
        // further down.
        SignInFlow.waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        // An unpicked badge reads "选择".
        assertEquals("选择", SignInFlow.word(((PhotosGridAdapter.PhotoHolder) grid.findViewHolderForAdapterPosition(0)).badge));
        tapBadge(grid, 0);
        // Running the posted main-thread work refreshes the badge text before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((PhotosGridAdapter.PhotoHolder) grid.findViewHolderForAdapterPosition(0)).badge.getText().toString());

        SignInFlow.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class,
                SignInFlow.waitForStarted(ImagePreviewActivity.class)).setup().get();
        TextView check = preview.findViewById(com.pelrotia.matchmaker.basechat.R.id.tv_check);
        assertEquals("选择", SignInFlow.word(check));
        // Picking in the preview continues the numbering started in the grid, so this photo
        // becomes number 2.
        SignInFlow.tap(preview.findViewById(com.pelrotia.matchmaker.basechat.R.id.ll_check));
        assertEquals("2", check.getText().toString());
        assertEquals("完成(2)", ((TextView) preview.findViewById(com.pelrotia.matchmaker.basechat.R.id.action_send)).getText().toString());
    }

    @Test
    public void selectingPhotosNumbersThemInOrderAndRenumbersOnUnselect() {
        PhotoDirectory directory = new PhotoDirectory();
        for (int i = 0; i < 3; i++) {
            directory.addPhoto(new Photo(i, "/sdcard/DCIM/p" + i + ".jpg"));
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(directory);
        PhotosGridAdapter adapter = new PhotosGridAdapter(RuntimeEnvironment.getApplication(), directories, 9);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 3));
        grid.setAdapter(adapter);
        host.setContentView(grid);
        // Photo 2 is picked before photo 0, so the selected list follows pick order, not grid
        // order.
        tapBadge(grid, 2);
        tapBadge(grid, 0);
        assertEquals(2, adapter.getSelectedCount());
        assertEquals("/sdcard/DCIM/p2.jpg", adapter.getSelectedPhotos().get(0).path);
        // positionInSelect starts at 1, so the second pick is 2.
        assertEquals(2, adapter.getSelectedPhotos().get(1).positionInSelect);

        // Tapping a picked badge again unpicks it, and photo 0 moves up to number 1.
        tapBadge(grid, 2);
        assertEquals(1, adapter.getSelectedCount());
        assertEquals(1, adapter.getSelectedPhotos().get(0).positionInSelect);
        // The remaining pick's tempPath holds the same path the photo was built with.
        assertEquals("/sdcard/DCIM/p0.jpg", adapter.getSelectedPhotos().get(0).tempPath);
    }

    private static void tapBadge(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        SignInFlow.tap(((PhotosGridAdapter.PhotoHolder) grid.findViewHolderForAdapterPosition(position)).badge);
    }
}
