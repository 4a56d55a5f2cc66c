/*
 * Loads one user's gift wall tab from giftWallList, using the arguments read in initViews, and
 * shows it in a four-column grid. Lit gifts are placed before unlit ones, and lightCount marks the
 * boundary that both the grey filter and the click rule rely on. Tapping an unlit gift on someone
 * else's wall opens LightGiftFragment. The fragment stays registered on EventBus from initViews
 * until onDestroy, reloads when a RefreshGiftWallFragment event arrives and posts each wall bean
 * it loads.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.dialogfragment.LightGiftFragment
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One gift wall tab of ordinary gifts: the lit gifts first, then the unlit ones in grey.
 */
class NormalGiftFragment : BaseTabOptionFragment() {

    private var remoteUid: String? = null
    private var roomId: String? = null
    private var scene: String? = null
    private var tabType: String? = null
    private var sceneId: String? = null
    /**
     * The last loaded wall. The click handler reads the owner's sex, avatar, name and category
     * from it, so a click before loading finishes passes nulls.
     */
    private var wall: GiftWallBaseInfoBean? = null
    private val giftAdapter = NormalGiftAdapter()

    override fun getLayout(): Int {
        return R.layout.fragment_gift_medal
    }

    override fun initViews(view: View?) {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        remoteUid = arguments?.getString("remoteUid")
        roomId = arguments?.getString("roomId")
        scene = arguments?.getString("scene")
        tabType = arguments?.getString("tabType")
        sceneId = arguments?.getString("sceneId")
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rv_medal_gift)
        recyclerView?.layoutManager = GridLayoutManager(activity, 4)
        recyclerView?.adapter = giftAdapter
        giftAdapter.setOnItemClickListener { _, _, position ->
            if (position >= giftAdapter.lightCount && !StringUtils2.isEqual(remoteUid, HiGameKit.getInstance().currentUserHiID)) {
                LightGiftFragment.newInstance(giftAdapter.getItem(position), wall?.userSex, wall?.userAvatar, scene,
                    remoteUid, wall?.userName, wall?.categoryId, sceneId).show(childFragmentManager)
            }
        }
        loadGifts()
    }

    override fun onLoad() {
    }

    private fun loadGifts() {
        ApiHelper.getApiService().giftWallList(remoteUid, roomId, scene, tabType)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<GiftWallBaseInfoBean>())
            .subscribe({ bean ->
                wall = bean
                // Lit gifts come first, then unlit ones: with 3 lit and 5 unlit, positions 0 to 2
                // are lit and 3 to 7 are unlit.
                val gifts = ArrayList<NormalGiftBean>()
                bean?.lightGiftInfos?.let { gifts.addAll(it) }
                // Set before replaceData, so convert already sees the new boundary when rows
                // rebind.
                giftAdapter.lightCount = gifts.size
                bean?.unLightGiftInfos?.let { gifts.addAll(it) }
                giftAdapter.replaceData(gifts)
                // The loaded bean is posted on EventBus for other subscribers.
                bean?.let { EventBus.getDefault().post(it) }
            }, { e ->
                if (e is ApiException) {
                    // An ApiException shows its display message; any other error shows its raw
                    // message.
                    ToastUtil.show(e.displayMessage)
                } else {
                    ToastUtil.show(e.message)
                }
            })
    }

    /**
     * Reloads the whole tab whenever a RefreshGiftWallFragment event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshGiftWallFragment) {
        loadGifts()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private inner class NormalGiftAdapter :
        BaseQuickAdapter<NormalGiftBean, BaseViewHolder>(R.layout.item_normal_gift) {

        var lightCount = 0
        /**
         * Zero saturation draws the icon in greyscale.
         */
        private val greyFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })

        override fun convert(holder: BaseViewHolder, item: NormalGiftBean?) {
            val icon = holder.getView<View>(R.id.iv_gift_icon) as ImageView
            ImageLoaderUtil.displayUrl(activity, item?.image, icon)
            // Compares the adapter position with lightCount. Rows at or past the boundary get the
            // grey filter and earlier rows have it cleared, which matters when row views are
            // recycled.
            icon.colorFilter = if (holder.adapterPosition < lightCount) null else greyFilter
            holder.setText(R.id.tv_gift_name, item?.name ?: "")
            // A count of "3" shows as "x3"; an empty count shows nothing.
            holder.setText(R.id.tv_gift_num, if (item?.num.isNullOrEmpty()) "" else "x${item?.num}")
        }
    }
}
