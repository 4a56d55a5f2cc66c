/*
 * A dismissable overlay that lists repeat-count choices for a gift package. show either fetches
 * the package's list from the API or reuses a cached response for that package. It then passes the
 * chosen list to updateList, which sizes the list frame, hands the items to the inner adapter and
 * attaches the overlay full-size to the given parent. Tapping a row reports the item through the
 * item-click callback and closes the overlay. Tapping elsewhere on the overlay, or a failed
 * request, also closes it, and every dismiss runs the dismiss callback. displayType decides which
 * of the response's two lists is shown.
 */
package com.pelrotia.matchmaker.gift

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.GiftRepeatResponse
import com.pelrotia.matchmaker.bean.RepeatItem
import com.pelrotia.matchmaker.databinding.ViewGiftSelectRepeatItemBinding
import com.pelrotia.matchmaker.databinding.ViewGiftSelectRepeatViewBinding
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.DensityUtil
import org.json.JSONObject

/**
 * The Activity serves as the context for inflating both the overlay and its rows, and for loading
 * the divider drawable.
 */
class GiftSelectRepeatView(var activity: Activity) : ConstraintLayout(activity) {

    private val binding: ViewGiftSelectRepeatViewBinding

    /**
     * Padding added on top of the rows' total height when updateList sizes the list frame.
     */
    private val extraHeight = DensityUtil.dpToPx(12f)
    /**
     * Keyed by packageId. Each entry keeps the time it was fetched, which show checks to decide
     * whether to request again. Both lists of a response are stored, so one fetch can serve either
     * displayType.
     */
    private val responseCache = HashMap<Int, GiftRepeatResponse>()

    private val adapter = RepeatAdapter()

    private var showing = false

    private var onDismissCallBack: (() -> Unit)? = null

    private var onItemClick: ((RepeatItem) -> Unit)? = null

    init {
        val baseView = LayoutInflater.from(activity).inflate(R.layout.view_gift_select_repeat_view, this)
        baseView.tag = "layout/view_gift_select_repeat_view_0"
        binding = ViewGiftSelectRepeatViewBinding.bind(baseView)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(getDecoration())
        binding.recyclerView.adapter = adapter

        // Clicks on the overlay's own area close it; rows handle their own clicks.
        setOnClickListener {
            dismiss()
        }
    }

    private fun getDecoration(): RecyclerView.ItemDecoration {
        val itemDecoration = DividerItemDecoration(activity, RecyclerView.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_shape_recycle_divider_dfe0e2, null)?.let {
            itemDecoration.setDrawable(it)
        }
        return itemDecoration
    }

    fun show(parent: ViewGroup, uid: String, packageId: Int, displayType: Int) {
        // isShown is only true once the overlay is attached and visible, so calling show while it
        // is on screen does nothing.
        if (isShown) return
        var cacheResponse = responseCache[packageId]
        // With no cached entry the time falls back to 0, so the age check passes and the first
        // show for a package always makes a request. For example, a list fetched at time t and
        // shown again at t + 7,200,001 ms is requested again.
        val lastRequestTime = cacheResponse?.lastRequestTime ?: 0L
        // Cached lists are reused for two hours before being requested again
        if (System.currentTimeMillis() - lastRequestTime > 120 * 60 * 1000) {
            ApiHelper.getApiService()
                .getRepeatList(uid, packageId)
                .compose(TheadHelper.applySchedulers())
                .subscribe({
                    // Nothing is attached until the response arrives; the overlay then appears
                    // through updateList.
                    onRepeatListLoaded(packageId, displayType, parent,  it)
                }, {
                    onRequestError(it)
                })
        }else {
            // displayType 1 shows the package list and any other value shows the regular repeat
            // list, the same rule onRepeatListLoaded follows.
            if (displayType == 1) {
                responseCache[packageId]?.packageRepeatList?.let {
                    updateList(it, parent)
                }
            }else {
                responseCache[packageId]?.repeatList?.let {
                    updateList(it, parent)
                }
            }
        }
    }

    /**
     * The overlay is removed and the dismiss callback still runs, so a failed load reaches callers
     * only as a dismiss.
     */
    private fun onRequestError(it: Throwable) {
        dismiss()
    }

    private fun onRepeatListLoaded(packageId: Int, displayType: Int, parent: ViewGroup, it: String) {
        // The response body is a JSON string whose "data" field holds the payload, which Gson maps
        // onto GiftRepeatResponse.
        val repeatResponse = Gson().fromJson(JSONObject(it).optString("data"), GiftRepeatResponse::class.java)
        // The time is stamped on arrival, so the two-hour check in show counts from when the data
        // was received.
        repeatResponse.lastRequestTime = System.currentTimeMillis()
        responseCache[packageId] = repeatResponse
        if (displayType == 1) {
            updateList(repeatResponse.packageRepeatList, parent)
        }else {
            updateList(repeatResponse.repeatList, parent)
        }
    }

    private fun updateList(list: List<RepeatItem>, parent: ViewGroup) {
        val lp = binding.frameRoot.layoutParams
        // For example, 3 items give 3 × 36dp + 12dp = 120dp. From 6 items on, the frame stops
        // growing at 199dp + 12dp.
        lp.height = if (list.size >= 6) {
            DensityUtil.dpToPx(199f) + extraHeight
        }else {
            DensityUtil.dpToPx(36f) * list.size + extraHeight
        }
        adapter.submitItems(list)
        // Attaching comes last, after the height and the items are in place.
        attachTo(parent)
    }

    fun attachTo(parent: ViewGroup) {
        // MATCH_PARENT lets the overlay cover the parent, so taps outside the list reach the
        // dismiss listener. addView needs this view to have no parent, so a view that is already
        // attached stays where it is.
        if (this.parent != null) return
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent.addView(this, lp)
        showing = true
    }

    /**
     * This also works when the overlay is not attached: removal is skipped, but showing is reset
     * and the dismiss callback still runs.
     */
    fun dismiss() {
        val viewGroup = parent as? ViewGroup
        viewGroup?.removeView(this)
        showing = false
        onDismissCallBack?.invoke()
    }

    fun setOnDismissCallBack(onDismissCallBack: () -> Unit) {
        this.onDismissCallBack = onDismissCallBack
    }

    fun setOnItemClick(onItemClick: (RepeatItem) -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * An inner class, so rows can reach the overlay's binding, its item callback and dismiss.
     */
    private inner class RepeatAdapter: RecyclerView.Adapter<RepeatViewHolder>() {

        var items: List<RepeatItem>? = null

        @SuppressLint("NotifyDataSetChanged")
        fun submitItems(items: List<RepeatItem>) {
            this.items = items
            notifyDataSetChanged()
            // After each submit the list jumps to its last row.
            binding.recyclerView.layoutManager?.scrollToPosition(items.size - 1)
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: RepeatViewHolder, position: Int) {
            bindItem(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepeatViewHolder {
            return createItemHolder(parent, viewType)
        }

        private fun bindItem(holder: RepeatViewHolder, position: Int) {
            val item = items?.get(position) ?: return
            holder.binding.secondText.text = item.num.toString()
            holder.binding.firstText.text = item.text

            // The listener is set again on every bind, so the item it captures matches the row's
            // current contents.
            holder.binding.root.setOnClickListener {
                onItemClicked(item, it)
            }
        }

        /**
         * The item callback runs before dismiss, so it fires ahead of the dismiss callback.
         */
        private fun onItemClicked(item: RepeatItem, it: View) {
            onItemClick?.invoke(item)
            dismiss()
        }

        private fun createItemHolder(parent: ViewGroup, viewType: Int): RepeatViewHolder {
            val view =
                LayoutInflater.from(activity).inflate(R.layout.view_gift_select_repeat_item, parent, false)
            return RepeatViewHolder(view)
        }
    }

    private inner class RepeatViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding: ViewGiftSelectRepeatItemBinding

        init {
            binding = ViewGiftSelectRepeatItemBinding.bind(itemView)
        }
    }
}
