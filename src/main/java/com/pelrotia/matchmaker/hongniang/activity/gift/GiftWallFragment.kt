/*
 * Shows a user's gift wall in a dialog by fetching it from the API and handing the tab data to a
 * child fragment. The arguments set by newInstance are read back in initData, which starts the
 * request. On success, showGiftWall sorts the tabs and installs GiftWallChildFragment; on failure,
 * handleLoadError shows a toast. Some API error codes also post CloseGiftWallFragment, which this
 * fragment receives itself and uses to dismiss. The EventBus registration from initView and the
 * pending request are both released in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.activity.gift

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.FragmentGiftWallBinding
import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.StringUtils
import java.util.Collections
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftWallFragment : BaseDialogFragment() {
    lateinit var binding: FragmentGiftWallBinding
    private var remoteUid: String? = null
    private var scene: String? = null
    private var sceneId: String? = null
    private var roomId: String? = null                            //房间号
    private var loadDisposable: Disposable? = null

    companion object {
        @JvmStatic
        fun newInstance(remoteUid: String?, scene: String?, roomId: String?, sceneId: String?): GiftWallFragment {
            val fragment = GiftWallFragment()
            val args = Bundle()
            args.putString("remoteUid", remoteUid)
            args.putString("scene", scene)
            args.putString("sceneId", sceneId)
            args.putString("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initListener() {

    }

    override fun initView(view: View?) {
        // Without this registration, onMessageEvent would never receive the close event that
        // handleLoadError posts.
        EventBus.getDefault().register(this)
        binding.viewClose.setOnClickListener { dismiss() }
    }

    override fun initData() {
        val args = arguments
        remoteUid = args?.getString("remoteUid")
        scene = args?.getString("scene")
        sceneId = args?.getString("sceneId")
        roomId = args?.getString("roomId")
        loadGiftWallList()
    }

    private fun loadGiftWallList() {
        // An empty uid stops the load with a toast, and no request is sent.
        if (StringUtils.isEmpty(remoteUid)) {
            ToastUtil.show("用户uid为空")
            return
        }
        // The disposable is kept so that onDestroy can cancel a request that is still running.
        loadDisposable = ApiHelper.getApiService().giftWallList(remoteUid, roomId, scene, "")
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult<GiftWallBaseInfoBean>())
                .subscribe({
                        showGiftWall(it)
                }, {
                        handleLoadError(it)
                })
    }

    private fun showGiftWall(giftWallBaseInfoBean: GiftWallBaseInfoBean?) {
        if (giftWallBaseInfoBean == null) {
            ToastUtil.show("数据加载异常")
            return
        }
        if (!ListUtil.isEmpty(giftWallBaseInfoBean.tabInfoList)) {
            giftWallBaseInfoBean.tabInfoList?.apply {
                // Sorts the response's own list in place by ascending tabOrder, so orders 3, 1, 2
                // become 1, 2, 3. Collections.sort is stable, so tabs with equal orders keep their
                // received order.
                Collections.sort(this, Comparator<GiftTabList> { o1, o2 -> if (o1.tabOrder < o2.tabOrder) -1 else if (o1.tabOrder == o2.tabOrder) 0 else 1 })
            }
            val childFragment = GiftWallChildFragment()
            // Builds a copy that keeps the sorted tab list but puts empty lists in two positions,
            // and only this copy is passed to the child.
            val baseInfoBean = GiftWallBaseInfoBean(
                    giftWallBaseInfoBean.uid, giftWallBaseInfoBean.categoryId, giftWallBaseInfoBean.allGiftNums,
                    giftWallBaseInfoBean.userAvatar, giftWallBaseInfoBean.userSex, giftWallBaseInfoBean.userName, giftWallBaseInfoBean.lightGiftNums,
                    giftWallBaseInfoBean.medalLightNums, arrayListOf(), arrayListOf(), giftWallBaseInfoBean.tabInfoList)
            val bundle = Bundle()
            bundle.putString("scene", scene)
            bundle.putString("remoteUid", remoteUid)
            bundle.putString("roomId", roomId)
            bundle.putString("sceneId", sceneId)
            bundle.putSerializable("tabInfo", baseInfoBean)
            childFragment.arguments = bundle
            // replace drops any earlier child in the container, and commitAllowingStateLoss avoids
            // an exception if the state has already been saved.
            childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_gift_wall_root, childFragment)
                    .commitAllowingStateLoss()
        } else {
            ToastUtil.show("数据加载异常")
        }
    }

    private fun handleLoadError(throwable: Throwable?) {
        if (throwable is ApiException) {
            ToastUtil.show(throwable.displayMessage)
            // Only these two codes close the dialog, after the toast; every other API error just
            // shows its message.
            if (throwable.code == 20003 || throwable.code == 10017) {
                EventBus.getDefault().post(CloseGiftWallFragment())
            }
        } else {
            ToastUtil.show(throwable?.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onMessageEvent(event: CloseGiftWallFragment) {
        // The state-loss variant still dismisses when the event arrives after the state was saved.
        dismissAllowingStateLoss()
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentGiftWallBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Disposing before super stops a late response from calling showGiftWall on a destroyed
        // fragment.
        loadDisposable?.dispose()
        loadDisposable = null
        super.onDestroy()
        // The isRegistered check skips unregistering if registration never happened.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
