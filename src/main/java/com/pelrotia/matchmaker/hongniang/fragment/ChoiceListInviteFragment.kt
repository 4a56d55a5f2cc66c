/*
 * Lets the user pick a contact to receive a family invitation card, either from recent chat
 * sessions or from the server friend list. The "type" argument chooses the source: recent sessions
 * are read locally and sorted newest first, while friends are paged from the server using the last
 * loaded uid as a cursor. Both sources end up in the adapter as Session items, so a single click
 * handler serves both. A confirmed pick sends the card, returns the chosen session with result
 * code 10001 and finishes the activity. onLoad uses the views bound in initViews, and getData's
 * callbacks use the adapter that onLoad creates.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvetra.framework.base.BaseTabOptionFragment
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.FriendListBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.FamilyInviteChoiceAdapter
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.im.beans.Session
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.FlavorNameUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.MapUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class ChoiceListInviteFragment : BaseTabOptionFragment() {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: FamilyInviteChoiceAdapter
    lateinit var stateLayout: StateLayoutManager

    /**
     * Read from the arguments in onLoad; if it is null, neither source branch there runs and the
     * list stays empty.
     */
    var type:Int? = 0
    private var familyId:String? = null
    private var familyAvatar:String? = null
    private var familyDes:String? = null
    /**
     * Paging cursor sent as "lastUid"; empty means the first page.
     */
    private var lastUid = ""
    /**
     * Fixed value sent as the "offset" parameter on every friend-list request.
     */
    private var offset = 20
    /**
     * Raw friends loaded so far, kept alongside the adapter so the next page's cursor can be taken
     * from its last entry.
     */
    private val friendList: MutableList<FriendListBean.InfosBean> = ArrayList()

    /**
     * Copies avatar, sex, name and uid into a new Session per friend; timestamp is not set, so
     * these items carry no ordering data.
     */
    private fun convertSession(list: List<FriendListBean.InfosBean>): ArrayList<Session> {
        val result = ArrayList<Session>()
        for (infosBean in list) {
            val session = Session()
            session.avatar = infosBean.iconUrl
            session.sex = infosBean.sex.toString()
            session.name = infosBean.userName
            session.fromid = infosBean.uid
            result.add(session)
        }
        return result
    }

    /**
     * 根据时间戳排序
     * @param debts
     */
    private fun sortSessionByTime(debts: List<Session>) {
        // Sorts the given list in place, newest first: timestamps 100 and 200 end up as 200, 100.
        // A null entry compares as equal to anything.
        Collections.sort(debts, object : Comparator<Session> {
            override fun compare(par1: Session?, par2: Session?): Int {
                par1 ?: return 0
                par2 ?: return 0

                if (par1!!.timestamp > par2!!.timestamp) {
                    return -1
                } else if (par1.timestamp < par2.timestamp) {
                    return 1
                }

                return 0
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.recyclerview_choice
    }

    override fun initViews(contentView: View) {
        recyclerView = contentView.findViewById<View>(com.pelrotia.xinpei.R.id.recyclerView) as RecyclerView
        // The retry action reloads the first page.
        stateLayout = StateLayoutManager(recyclerView) { getData(0) }
        stateLayout.showContent()

    }

    @SuppressLint("CheckResult")
    fun getData(type: Int) {
        if (type == 0){
            stateLayout.showLoading()
        }

        // Any type other than 2 restarts from the first page. For 2 the cursor is the uid of the
        // last friend held; if none are held, the previous cursor is kept.
        if (type != 2) {
            lastUid = ""
        } else if (ListUtil.isNotEmpty(friendList)) {
            lastUid = friendList[friendList.size - 1].uid
        }

        val map: MutableMap<String, Any?> = HashMap()
        map["action"] = "getFriendList"
        map["lastUid"] = lastUid
        map["offset"] = offset
        ApiHelper.getApiService().getFriendList(map)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ friendListBean: FriendListBean ->


                if (friendListBean.remain == 0) {
                    adapter.loadMoreEnd()
                } else {
                    adapter.setOnLoadMoreListener(
                        {
                            getData(2)
                        }
                    )
                    adapter.loadMoreComplete()

                }

                when (type) {
                    0 -> {
                        stateLayout.showContent()
                        if (friendListBean.infos.size > 0) {

                            // A first-page result replaces everything held rather than appending
                            // to it.
                            friendList.clear()
                            friendList.addAll(friendListBean.infos)
                            adapter.setNewData(convertSession(friendList))
                            lastUid = friendList[friendList.size-1].uid

                        } else {
                            stateLayout.showEmptyMessage("暂无好友")
                        }
                    }
                    2 -> {
                        if (friendListBean.infos.size > 0) {
                            // Next page: appended to both the raw list and the adapter, so the
                            // cursor for the page after it moves forward.
                            friendList.addAll(friendListBean.infos)
                            adapter.addData(
                                convertSession(
                                    friendListBean.infos
                                )
                            )

                        } else {
                            // An empty next page also ends load-more, even if remain was nonzero.
                            adapter.loadMoreEnd();
                        }
                    }
                }
            }, {

                // A failed first load offers retry, and a failed page load shows the adapter's
                // load-more failure state.
                if (type == 0) {
                    stateLayout.showRetry()
                } else {
                    adapter.loadMoreFail()
                }

            })
    }


    override fun onLoad() {

        type = arguments?.getInt("type")
        familyId = arguments?.getString("familyId")
        familyAvatar = arguments?.getString("familyAvatar")
        familyDes = arguments?.getString("familyDes")

        // The adapter receives the same type, which may be null.
        adapter = FamilyInviteChoiceAdapter(type)

        recyclerView.layoutManager =LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        when(type){
            TYPE_RECENT -> {
                val sessionMap: Map<String, Session> =
                    HiGameKit.getInstance().getSessionMap(999)
                if (MapUtil.isNotEmpty(sessionMap)) {
                    // Copies the map's values into a mutable list so they can be sorted in place.
                    val sessionList: ArrayList<Session> = ArrayList(sessionMap.values)
                    if (ListUtil.isNotEmpty(sessionList)) {
                        stateLayout.showContent()
                        sortSessionByTime(sessionList)
                        adapter.setNewData(sessionList)
                    } else {
                        stateLayout.showEmptyMessage("暂无最近聊天好友")
                    }
                } else {
                    stateLayout.showEmptyMessage("暂无最近聊天好友")
                }
            }
            TYPE_FRIEND -> {
                stateLayout.showLoading()
                getData(0)
            }
        }

        // Both sources put Session items in the adapter, so the cast holds in either mode.
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                val session = adapter.getItem(position) as Session
                // 上报
                StatsReporter.onEvent("invitefriend_confirm")
                AlertUtil.showCommonDialog(activity,"提示","是否发送家族名片，${session.name}可以通过名片申请加入家族",
                    "确认","取消",object :AlertUtil.DialogListener{
                        override fun negativeClick() {
                            StatsReporter.onEvent("invitefriend_confirm_no")

                        }

                        // Builds the family card from the arguments read in onLoad and sends it to
                        // the session's fromid. The toast follows the call directly and does not
                        // wait on any result.
                        override fun positiveClick() {
                            StatsReporter.onEvent("invitefriend_confirm_yes")
                            val cardParams: MutableMap<String, String?> = HashMap()
                            cardParams["cardTitle"] = "邀请你加入家族"
                            cardParams["cardIcon"] = familyAvatar
                            cardParams["cardDes"] = familyDes
                            cardParams["familyId"] = familyId
                            cardParams["cardButtonDes"] = "进入家族资料页"

                            MessageUtils.sendGroupCardMessage(session.fromid,"快来家族一起抢红包吧(你的"+ FlavorNameUtil.getDisplayName()+"版本过低，升级后才能加入家族哦~)",cardParams)
                            ToastUtil.show("发送成功")
                            val data = Intent()
                            data.putExtra("session", session)
                            // Hands the chosen session back to the calling activity under result
                            // code 10001, then closes it.
                            activity?.setResult(10001, data)
                            activity?.finish()
                        }

                    })

            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Matched against the "type" argument in onLoad.
         */
        const val TYPE_RECENT = 0
        const val TYPE_FRIEND = 1

    }
}
