/*
 * Gives every child of a RecyclerView fixed spacing: no gap on top, a larger gap below, and equal
 * insets on the left and right. VideoManageActivity adds it to its three-column video grid.
 * Because each cell gets the same side inset, two neighbouring cells are separated by twice that
 * inset, while the outer edges get a single inset.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.framework.utils.DisplayUtils;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private static transient boolean[] $jacocoData;

    private final VideoManageActivity activity;

    ItemSpacingDecoration(VideoManageActivity activity) {
        $jacocoInit();
        this.activity = activity;
        $jacocoData[0] = true;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        $jacocoInit();
        super.getItemOffsets(outRect, view, parent, state);
        $jacocoData[1] = true;
        // With no adapter set, the offsets stay as the superclass left them and no spacing is
        // applied.
        if (parent.getAdapter() == null) {
            $jacocoData[2] = true;
            return;
        }
        // Each side is computed with DisplayUtils.dpToPxRaw from 0.0, 24.0, 4.0 and 4.0.
        outRect.top = DisplayUtils.dpToPxRaw(0.0F);
        $jacocoData[3] = true;
        outRect.bottom = DisplayUtils.dpToPxRaw(24.0F);
        $jacocoData[4] = true;
        outRect.left = DisplayUtils.dpToPxRaw(4.0F);
        $jacocoData[5] = true;
        outRect.right = DisplayUtils.dpToPxRaw(4.0F);
        $jacocoData[6] = true;
    }

    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(1394085269328777500L,
                    "com/pelrotia/matchmaker/hongniang/activity/VideoManageActivity$2", 7);
            $jacocoData = probes;
        }
        return probes;
    }
}
