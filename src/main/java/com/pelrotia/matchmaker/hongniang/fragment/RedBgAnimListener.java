/*
 * Once the single animation play started in MessageFragment.onFragmentResume finishes, gives the
 * fragment's svgaRedBg view a static background drawable, provided that view exists.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import com.talvetra.svgaplayer.SVGAAnimListenerAdapter;
import com.pelrotia.matchmaker.R;

class RedBgAnimListener extends SVGAAnimListenerAdapter {
    final MessageFragment fragment;

    RedBgAnimListener(MessageFragment messageFragment) {
        this.fragment = messageFragment;
    }

    @Override // com.talvetra.svgaplayer.SVGAAnimListenerAdapter
    public void onFinished() {
        super.onFinished();
        if (this.fragment.svgaRedBg != null) {
            this.fragment.svgaRedBg.setBackgroundResource(R.drawable.red_bg_msg);
        }
    }
}
