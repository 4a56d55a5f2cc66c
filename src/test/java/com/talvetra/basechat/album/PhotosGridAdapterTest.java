package com.talvetra.basechat.album;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.pelrotia.matchmaker.bean.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotosGridAdapterTest {

    @Test
    public void selectingPhotosNumbersThemInOrderAndRenumbersOnUnselect() {
        PhotoDirectory directory = new PhotoDirectory();
        for (int i = 0; i < 3; i++) {
            directory.addPhoto(new Photo(i, "/sdcard/DCIM/p" + i + ".jpg"));
        }
        List<PhotoDirectory> directories = new ArrayList<>();
        directories.add(directory);
        PhotosGridAdapter adapter = new PhotosGridAdapter(RuntimeEnvironment.getApplication(), directories, 9);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        PhotosGridAdapter.PhotoHolder[] holders = new PhotosGridAdapter.PhotoHolder[3];
        for (int i = 0; i < 3; i++) {
            holders[i] = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holders[i], i);
        }
        holders[2].badge.performClick();
        holders[0].badge.performClick();
        assertEquals(2, adapter.getSelectedCount());
        assertEquals("/sdcard/DCIM/p2.jpg", adapter.getSelectedPhotos().get(0).path);
        assertEquals(2, adapter.getSelectedPhotos().get(1).positionInSelect);

        holders[2].badge.performClick();
        assertEquals(1, adapter.getSelectedCount());
        assertEquals(1, adapter.getSelectedPhotos().get(0).positionInSelect);
        assertEquals("/sdcard/DCIM/p0.jpg", adapter.getSelectedPhotos().get(0).tempPath);
    }
}
