/*
 * Keeps the preview activity's current index in step with the pager, and refreshes its check mark,
 * send button and thumbnail highlight whenever a page is selected.
 */
package com.talvetra.basechat.preview;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ImagePreviewActivity activity;

    PageChangeListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentIndex = position;
        activity.updateCheckState();
    }
}
