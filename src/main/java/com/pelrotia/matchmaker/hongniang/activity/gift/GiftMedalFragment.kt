/*
 * Loads and shows a medal wall for the user whose id comes from the "remoteUid" fragment argument,
 * listing the returned entries in a RecyclerView adapter. initViews sets up the views, registers
 * with EventBus and makes the first request. Each RefreshGiftWallFragment event repeats that same
 * request on the main thread. An empty-state header stays attached to the adapter and is only
 * shown or hidden. Load failures are reported as toasts.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftMedalFragment : BaseTabOptionFragment() {

    private var medalAdapter: GiftMedalAdapter? = null
    private var medalRecyclerView: RecyclerView? = null
    private var emptyView: View? = null
    private var remoteUid: String? = null

    override fun getLayout(): Int {
        return R.layout.fragment_gift_medal
    }

    override fun initViews(view: View?) {
        // Registration lasts until onDestroy, which unregisters only if still registered, so
        // refresh events reach this fragment for its whole lifetime.
        EventBus.getDefault().register(this)
        val bundle = arguments
        remoteUid = bundle?.getString("remoteUid")
        medalRecyclerView = view?.findViewById(R.id.rv_medal_gift)
        medalAdapter = GiftMedalAdapter(activity)
        medalRecyclerView?.adapter = medalAdapter
        // The empty view is added as an adapter header instead of replacing the list, so it is
        // created once and later only its visibility changes.
        emptyView = View.inflate(activity, R.layout.medal_gift_empty_layout, null)
        emptyView?.visibility = View.GONE

        medalAdapter?.addHeaderView(emptyView)
        loadMedalWallList()
    }

    private fun loadMedalWallList() {
        ApiHelper.getApiService().getMedalWallList(remoteUid)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe( { bean: MedalWallBean? -> onMedalWallLoaded(bean) }) { e: Throwable ->
                onLoadError(
                    e
                )
            }
    }

    override fun onLoad() {
        // Data is requested in initViews; nothing more to load here.
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshGiftWallFragment) {
        loadMedalWallList()
    }

    private fun onMedalWallLoaded(bean: MedalWallBean?) {
        // A null bean or empty list shows the empty header and returns early, leaving whatever
        // data the adapter already holds.
        if (bean == null || ListUtil.isEmpty(bean.medalActivityQueryDTOList)) {
            emptyView?.visibility = View.VISIBLE
            return
        }
        emptyView?.visibility = View.GONE
        bean.medalActivityQueryDTOList?.let { medalAdapter?.replaceData(it) }
    }

    private fun onLoadError(e: Throwable?) {
        // ApiException supplies its displayMessage; any other throwable falls back to its message,
        // which may be null.
        if (e is ApiException) {
            ToastUtil.show(e.displayMessage)
        } else {
            ToastUtil.show(e?.message)
        }
    }
}
