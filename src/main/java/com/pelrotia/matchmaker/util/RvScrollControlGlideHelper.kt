/*
 * Pauses a Glide RequestManager's requests while a RecyclerView is flung fast and resumes them
 * when the fling slows or the list stops. The constructor finds the list's internal OverScroller
 * by reflection and sets the speed threshold from screen density; setUpCallBack must then be
 * called to register the listener that does the work. Without a scroller, onScrolled does nothing
 * and only the idle check resumes.
 */
package com.pelrotia.matchmaker.util

import android.content.Context
import android.widget.OverScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager

/**
 * A null requestManager makes both listener callbacks return at once.
 */
class RvScrollControlGlideHelper(var context: Context, var recyclerView: RecyclerView, var requestManager: RequestManager?) {
    private var scroller: OverScroller? = null

    var density: Float = 0f

    /**
     * 速度阈值（px/s），惯性滑动速度超过该值时暂停Glide请求
     */
    var velocityThreshold: Float = 0f

    init {
        //获取OverScroller
        if (this.scroller == null) {
            scroller = findOverScroller(recyclerView)
        }
        // The threshold converts 1200 dp/s to pixels: at density 3 it is 3600 px/s.
        this.density = context.resources.displayMetrics.density
        //速度阈值为1200dp/s
        this.velocityThreshold = 1200 * density
    }

    /**
     * Reads RecyclerView's private mViewFlinger field and then that object's mOverScroller; any
     * exception from the reflection is swallowed and yields null.
     */
    private fun findOverScroller(view: RecyclerView): OverScroller? {
        try {
            //获取OverScroller所在的对象
            val recyclerViewClass = view.javaClass
            val mViewFlinger = recyclerViewClass.getDeclaredField("mViewFlinger")
            mViewFlinger.isAccessible = true
            val viewFlingerClass = mViewFlinger[view]!!.javaClass
            val mOverScroller = viewFlingerClass.getDeclaredField("mOverScroller")
            mOverScroller.isAccessible = true
            //获取方法
            val method = OverScroller::class.java.getDeclaredMethod("getCurrVelocity")
            method.isAccessible = true
            return mOverScroller[mViewFlinger[view]] as OverScroller
        } catch (e: Exception) {
        }
        return null
    }

    /*提供接口设置Glide*/
    fun setUpCallBack(){
        /*设置滑动监听*/
        recyclerView.addOnScrollListener(ScrollListener())
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {

        /*停止滑动时恢复Glide请求*/
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            try {
                if (requestManager==null) {
                    return
                }
                when (newState) {
                    // Resuming on idle means paused requests do not stay paused once the list
                    // stops, whatever the last velocity reading was.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (requestManager!!.isPaused()){
                            requestManager!!.resumeRequests()
                        }
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /*快速惯性滑动时暂停Glide请求，否则恢复*/
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (requestManager==null) {
                return
            }
            try {
                if (scroller != null) {
                    val currVelocity = scroller!!.currVelocity
                    // Pauses only while settling above the threshold; dragging or a slowed fling
                    // resumes, e.g. 3000 px/s against a 3600 px/s threshold.
                    if (currVelocity > velocityThreshold && recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (!requestManager!!.isPaused()) {
                            requestManager!!.pauseRequests()
                        }
                    } else {
                        if (requestManager!!.isPaused()) {
                            requestManager!!.resumeRequests()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any error resumes requests so a failed velocity read cannot leave them paused.
                if (requestManager!!.isPaused()) {
                    requestManager!!.resumeRequests()
                }
            }
        }
    }
}
