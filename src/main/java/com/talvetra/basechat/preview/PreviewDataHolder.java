package com.talvetra.basechat.preview;

import com.pelrotia.matchmaker.bean.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the photo lists from the caller to ImagePreviewActivity without parcelling them.
 */
final class PreviewDataHolder {
    static List<Photo> photos;
    static ArrayList<Photo> selectedPhotos;

    private PreviewDataHolder() {
    }

    static void clear() {
        photos = null;
        selectedPhotos = null;
    }
}
