package com.pelrotia.matchmaker.hongniang.fragment

import android.view.View
import org.libpag.PAGView

/**
 * Hides the PAG animation view once its playback ends or is cancelled.
 */
class AnimationListener : PAGView.PAGViewListener {
    /**
     * Both end and cancel hide the view, so an interrupted animation never stays visible; a null
     * view is ignored.
     */
    override fun onAnimationEnd(pagView: PAGView?) {
        pagView?.apply { visibility = View.GONE }
    }

    override fun onAnimationCancel(pagView: PAGView?) {
        pagView?.apply { visibility = View.GONE }
    }

    override fun onAnimationStart(pagView: PAGView?) {
    }

    override fun onAnimationUpdate(pagView: PAGView?) {
    }

    override fun onAnimationRepeat(pagView: PAGView?) {
    }
}
