/*
 * A dialog that lists the current user's friends page by page and sends the tapped friend an
 * invite card for the current room. newInstance packs the room details into arguments, and
 * initData reads them back, builds the list and adapter, and wires the item-tap and load-more
 * callbacks. initView binds the views and starts the first request with getData(0). friendList is
 * one list shared by the adapter and the paging code. New pages land in it, and the next request's
 * cursor is read from its last element.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.FriendListBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.FriendDialogAdapter
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2

/**
 * 分享好友
 */
class FriendDialogFragment : BaseDialogFragment(), View.OnClickListener {
    /**
     * 参数
     */
    private var roomId: String? = null //房间ID

    /**
     * Decides which card type and wording the tap handler sends. Any value other than the three
     * video modes falls back to the voice invite.
     */
    private var roomMode: String? = null

    private var roomOwnerId: String?=null
    private var roomIcon: String?=null//填的是房间头像
    private var roomName: String? = null
    /**
     * Sent twice in the card, as both cardGoto and logGoto.
     */
    private var gotoTarget: String? = null


    private lateinit var recyclerView: RecyclerView

    private var adapter: FriendDialogAdapter? = null
    private var index = 0
    /**
     * Paging cursor sent as lastUid. getData resets it for every load type except 2, and for type
     * 2 it takes the uid of the last friend currently held.
     */
    private var lastUid: String = ""
    /**
     * Page size sent with every request. It is never changed here.
     */
    private var offset = 50

    private lateinit var emptyText: TextView
    private lateinit var progressView: View
    private lateinit var parentLayout: View
    private lateinit var nameText: TextView
    private lateinit var closeView: View

    /**
     * The same instance is handed to the adapter. setNewData passes it back, and
     * BaseQuickAdapter.addData appends to that backing list, so friendList always mirrors what is
     * shown.
     */
    private lateinit var friendList: ArrayList<FriendListBean.InfosBean>

    private lateinit var honeyGuardIcon: ImageView
    private lateinit var headerNameText: TextView
    private lateinit var headerIcon: ImageView
    companion object FriendDialogFactory {
        /**
         * The room goto target is stored under the key "goto", not "gotoTarget", and initData must
         * read the same keys. The return type is nullable, but a dialog is always returned.
         */
        fun newInstance(roomId: String?, roomIcon: String?, roomOwnerId:String?,roomName: String?, gotoTarget: String?, roomMode: String): FriendDialogFragment? {
            val dialog = FriendDialogFragment()
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putString("roomOwnerId",roomOwnerId)
            bundle.putString("roomIcon", roomIcon)
            bundle.putString("roomName", roomName)
            bundle.putString("roomMode", roomMode)
            bundle.putString("goto", gotoTarget)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Copies the arguments into fields before any tap can read them. It also creates friendList,
     * which getData's success callback and the tap handler depend on.
     */
    override fun initData() {
        roomId = arguments?.getString("roomId")
        roomOwnerId=arguments?.getString("roomOwnerId")
        roomIcon = arguments?.getString("roomIcon")
        roomName = arguments?.getString("roomName")
        roomMode = arguments?.getString("roomMode")
        gotoTarget = arguments?.getString("goto")
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        friendList = arrayListOf()
        adapter = FriendDialogAdapter(friendList)
        recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            if (SingleClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            LogEventUtils.logEventSimple("c_sp013")
            var title = "邀请你一起语音聊天"
            var des = "有人邀请你语音聊天，请到应用商店升级版本后查看。"
            // Defaults to type 109 with voice wording. For example, roomMode "superCallVideo"
            // switches to type 118 with the speed-match title, while "angelVideo" and "superVideo"
            // get type 118 with the video-chat title.
            var type = 109

            if (StringUtils2.isEqual(roomMode, "angelVideo")) {
                title = "邀请你一起视频聊天"
                des = "有人邀请你视频聊天，请到应用商店升级版本后查看。"
                type = 118
            } else if (StringUtils2.isEqual(roomMode, "superVideo")) {
                title = "邀请你一起视频聊天"
                des = "有人邀请你视频聊天，请到应用商店升级版本后查看。"
                type = 118
            } else if (StringUtils2.isEqual(roomMode, "superCallVideo")) {
                title = "邀请你一起视频速配"
                des = "有人邀请你视频聊天，请到应用商店升级版本后查看。"
                type = 118
            }
            // These card fields are the same for every friend. Only the recipient details below
            // vary by the tapped position.
            val hashMap = hashMapOf<String, Any?>().apply {
                put("cardTitle", title)
                put("imageSmall", roomIcon)
                put("cardRoomName", roomName)
                put("cardButtonDes", "立即加入")
                put("cardGoto", gotoTarget)
                put("logGoto", gotoTarget)
            }
            // Uses the tapped friend's uid, name, age and icon together with the current user's
            // sex. The success toast that follows is shown right after this call, without waiting
            // for any result.
            MessageUtils.sendGroupUserCard(type, friendList[position].uid, friendList[position].userName, HiGameKit.getInstance().currentUserSex, friendList[position].age.toString(), friendList[position].iconUrl, des, hashMap)
            ToastUtil.showToast("分享成功~")
        }
        // Scrolling to the end asks for the next page through the cursor path of getData.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { getData(2) })
    }

    override fun initListener() {

    }

    override fun initView(view: View) {
        recyclerView = view.findViewById(R.id.rl_mic_list)
        nameText = view.findViewById(com.pelrotia.xinpei.R.id.tv_title)
        emptyText = view.findViewById(R.id.tv_empty)
        nameText.text = "分享给好友"
        closeView = view.findViewById<View>(com.pelrotia.xinpei.R.id.iv_back) as ImageView
        parentLayout = view.findViewById(R.id.rl_mic_parent)

        progressView = view.findViewById(R.id.progress)

        closeView.setOnClickListener(this)
        parentLayout.setOnClickListener(this)
        // Starts the initial load with a spinner. The result arrives asynchronously through the
        // subscription in getData.
        getData(0)
    }

    /**
     * Both the back icon and the outer parent layout close the dialog, so tapping the background
     * dismisses it.
     */
    override fun onClick(v: View?) {
        if (closeView == v) {
            dismiss()
        } else if (parentLayout == v) {
            dismiss()
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.dialog_friend_member_list, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the request from lastUid and offset. For example, with 50 friends loaded, loadType 2
     * sends the 50th friend's uid with offset 50, while loadType 0 or 1 sends the reset cursor.
     */
    fun getData(loadType: Int) {
        // 0：初始化加载 1：下拉刷新 2：加载更多
        if (loadType == 0) {
            showLoading()
        }
        if (loadType != 2) {
            lastUid = ""
        }
        if (loadType == 2) {
            if (ListUtil.isNotEmpty(friendList)) {
                lastUid = friendList[friendList.size - 1].uid
            }
        }
        val hashMap = hashMapOf<String, Any>().apply {
            put("action", "getFriendList")
            put("lastUid", lastUid)
            put("offset", offset)
        }

        ApiHelper.getApiService()
                .getFriendList(hashMap)
                .compose(ResponseTransformer.handleResult<FriendListBean>())
                .compose(TheadHelper.applySchedulers<FriendListBean>())
                .subscribe({
                    // The server's remain count decides whether load-more stays enabled. Zero ends
                    // paging, and any other value re-arms it.
                    if (it.remain == 0) {
                        adapter?.loadMoreEnd()
                    } else {
                        adapter?.loadMoreComplete()
                    }
                    // Types 1 and 0 replace the whole list. Type 0 also hides the spinner. An
                    // empty first page shows the empty view instead.
                    if (loadType == 1) {
                        if (it.infos.size > 0) {
                            friendList.clear()
                            friendList.addAll(it.infos)
                            adapter?.setNewData(friendList)
                        } else {
                            showEmpty("暂无好友")
                        }
                    } else if (loadType == 0) {
                        dismissLoading()
                        if (it.infos.size > 0) {
                            friendList.clear()
                            friendList.addAll(it.infos)
                            adapter?.setNewData(friendList)
                        } else {
                            showEmpty("暂无好友")
                        }
                    } else if (loadType == 2) {
                        // Load-more only appends. An empty page leaves the list unchanged.
                        if (it.infos.size > 0) {
                            adapter?.addData(it.infos)
                        }
                    }
                }, {
                    // On failure, the spinner is hidden for the initial load, and the load-more
                    // footer is marked failed so it can be retried.
                    if (loadType == 0) {
                        dismissLoading()
                    }
                    if (loadType == 2) {
                        adapter?.loadMoreFail()
                    }
                    // Only ApiException errors show their message to the user. Other errors are
                    // silent.
                    if (it is ApiException) {
                        ToastUtil.showToast(it.displayMessage)
                    }
                })
    }

    /**
     * Only reveals the empty view. The passed text is not applied to it.
     */
    private fun showEmpty(string: String) {
        emptyText.visibility = View.VISIBLE
    }

    private fun showLoading() {
        progressView.visibility = View.VISIBLE
    }

    private fun dismissLoading() {
        progressView.visibility = View.GONE
    }
}
