/*
 * Shows a dialog card for one room: its title, ID and head count, a foldable declaration, a
 * horizontal list of managers and a follow button. initView reads roomId and roomOwnerId from the
 * arguments, builds the adapter and sizes the root view. initData then loads the card info and
 * fills the views, and initListener wires up the clicks. The loaded RoomCardInfoBean is shared
 * state: its isFollow value sets the button text and decides which request a click sends, and a
 * follow or unfollow updates it in place.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomCardInfoBean
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bean.eventbean.AttentionRoomEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.adapter.AdminListAdapter
import com.pelrotia.matchmaker.hongniang.bean.RoomAdminManageBean
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

class RoomDetailDialog : BaseDialogFragment() {

    companion object {
        /**
         * Builds the dialog with both ids stored in its arguments under the keys initView reads
         * back. Either id may be null.
         */
        fun newInstance(roomId: String?, roomOwnerId: String?): RoomDetailDialog {
            val args = Bundle()
            args.putString("roomId", roomId)
            args.putString("roomOwnerId", roomOwnerId)
            val fragment = RoomDetailDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var tvDeclaration: TextView? = null
    private var tvTitle: TextView? = null
    private var tvRoomId: TextView? = null
    private var tvFold: TextView? = null
    private var tvAttention: TextView? = null
    private var rlParent: RelativeLayout? = null
    private var rlRoot: RelativeLayout? = null
    private var recyList: RecyclerView? = null
    /**
     * This is lateinit and only set in initView, so it must not be touched before initView has
     * run.
     */
    private lateinit var adapter : AdminListAdapter
    private var roomCardInfoBean:RoomCardInfoBean? = null
    private var roomId: String = ""
    private var mRoomOwnerId: String = ""
    /**
     * True while the declaration is clamped to two lines. It starts folded, so the first fill in
     * initData shows the short form.
     */
    private var isFold: Boolean = true

    @SuppressLint("CheckResult")
    fun unfollowRoom() {
        // Only on success is the local flag set to "0", the button redrawn and
        // AttentionRoomEvent(false) posted to other subscribers. A failure is ignored and leaves
        // everything as it was.
        ApiHelper.getApiService().queryRoomExtInfo("unfollowRoom", roomId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult<RoomResponse.ExtBean>())
                .subscribe({
                    ToastUtil.show("已取消关注")
                    // If the card info has not loaded yet, the bean is null and nothing is stored,
                    // so setAttention shows the unfollowed state.
                    roomCardInfoBean?.isFollow = "0"
                    setAttention()
                    EventBus.getDefault().post(AttentionRoomEvent(false))
                },{})
    }

    @SuppressLint("CheckResult")
    fun attention() {
        // Mirror of unfollowRoom with the action "followRoom". Success sets isFollow to "1" and
        // posts AttentionRoomEvent(true).
        ApiHelper.getApiService().queryRoomExtInfo("followRoom", roomId)
                .compose(TheadHelper.applySchedulers())
                .compose(ResponseTransformer.handleResult<RoomResponse.ExtBean>())
                .subscribe({
                    ToastUtil.show("感谢您的关注")
                    roomCardInfoBean?.isFollow = "1"
                    setAttention()
                    EventBus.getDefault().post(AttentionRoomEvent(true))
                },{})
    }

    /**
     * 更新关注按钮的状态
     *
     * 如果roomCardInfoBean?.isFollow为"1"，则表示已经关注该房间，显示"已关注"文本和背景样式;
     * 如果roomCardInfoBean?.isFollow未关注该房间，显示"+ 关注"文本和背景样式
     */
    private fun setAttention(){
        // Only the exact string "1" counts as followed. Null, "0" or any other value shows the
        // follow button.
        if (StringUtils2.isEqual(roomCardInfoBean?.isFollow, "1")){
            tvAttention?.text = "已关注"
            tvAttention?.setBackgroundResource(R.drawable.bg_button_color_d3d4e9)
        }else{
            tvAttention?.text = "+ 关注"
            tvAttention?.setBackgroundResource(R.drawable.bg_button_color_blue_select)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setDeclaration() {
        // Folded shows the expand label with a down arrow and caps the text at two lines. Unfolded
        // uses Int.MAX_VALUE as an effectively unlimited line count.
        if (isFold) {
            tvFold?.text = "展开"
            tvFold?.setCompoundDrawablesRelativeWithIntrinsicBounds(context?.getDrawable(R.drawable.ic_fold_down), null, null, null)
            tvDeclaration?.maxLines = 2
        } else {
            tvFold?.text = "收起"
            tvFold?.setCompoundDrawablesRelativeWithIntrinsicBounds(context?.getDrawable(R.drawable.ic_fold_up), null, null, null)
            tvDeclaration?.maxLines = Int.MAX_VALUE
        }
        // The text is set on every call, so the first call after loading fills it. A null bean
        // clears it.
        tvDeclaration?.text = roomCardInfoBean?.declaration
    }

    @SuppressLint("CheckResult")
    override fun initData() {
        // The request sends the action and roomId as a map. roomId is read in initView, so this
        // must run after it.
        val params = HashMap<String, Any>()
        params["action"] = "getRoomCardInfo"
        params["roomId"] = roomId
        ApiHelper.getApiService().getRoomCardInfo(params)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<RoomCardInfoBean>())
            .subscribe({
                roomCardInfoBean = it
                tvTitle?.text = it.title
                tvRoomId?.text = "ID：" + it.roomId + "  房间人数：" + it.roomNum
                // An empty managerList keeps the adapter's initial empty list instead of replacing
                // it.
                if (it.managerList.isNotEmpty()){
                    adapter.setNewData(it.managerList)
                }
                // Both updates run only after the bean is stored, because each of them reads it.
                setAttention()
                setDeclaration()
            }, {})


    }

    override fun initListener() {
        rlParent?.setOnClickListener {
            dismiss()
        }
        tvFold?.let {
            it.setOnClickListener {
                // Each tap flips the state and redraws, so taps alternate between expand and
                // collapse.
                isFold = !isFold
                setDeclaration()
            }
        }
        tvAttention?.let {
            it.setOnClickListener {
                // Rapid repeat taps are dropped, so one burst of taps cannot fire two follow
                // requests.
                if (SingleClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                // The choice rests on the current local flag: "1" sends unfollow, and anything
                // else, including no card loaded yet, sends follow.
                if (StringUtils2.isEqual(roomCardInfoBean?.isFollow, "1")){
                    //取消关注
                    LogEventUtils.logEventSimple("c_roominfo_unfollow")
                    unfollowRoom()
                }else{
                    //添加关注
                    LogEventUtils.logEventSimple("c_roominfo_follow")
                    attention()
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            if (SingleClickUtil.isFastClick()) {
                return@setOnItemClickListener
            }
            // The tapped item is cast to ManageRoomListBean. Its uid, together with the room and
            // owner ids, opens the profile card in this dialog's child fragment manager.
            val userId = (adapter.data[position] as RoomAdminManageBean.ManageRoomListBean).uid
            ProfileCardDialog.newFriendRoomInstance(roomId,userId,mRoomOwnerId,true)
                .show(childFragmentManager)
        }

    }

    override fun initView(view: View?) {

        rlParent = view?.findViewById(R.id.rl_parent)
        rlRoot = view?.findViewById(R.id.rl_root)
        tvDeclaration = view?.findViewById(R.id.tv_declaration)
        tvTitle = view?.findViewById(com.pelrotia.xinpei.R.id.tv_title)
        tvRoomId = view?.findViewById(R.id.tv_room_id)
        tvFold = view?.findViewById(R.id.tv_fold)
        tvAttention = view?.findViewById(R.id.ll_attention)
        recyList = view?.findViewById(R.id.recy_list)

        adapter = AdminListAdapter(arrayListOf(),false)
        recyList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
        recyList?.adapter = adapter

        // Calling toString on a missing argument gives the text "null", and that text is what
        // later requests send.
        roomId = arguments?.getString("roomId").toString()
        mRoomOwnerId = arguments?.getString("roomOwnerId").toString()
        val params = rlRoot?.layoutParams
        // When the current user owns the room, the follow button is hidden and the root is 400dp
        // tall. For anyone else, the button shows and the root is 500dp tall.
        if (StringUtils2.isEqual(HiGameKit.getInstance().currentUserHiID, mRoomOwnerId)){
            tvAttention?.visibility = View.GONE
            params?.height = DensityUtil.dpToPx(400f)
        }else{
            tvAttention?.visibility = View.VISIBLE
            params?.height = DensityUtil.dpToPx(500f)
        }
        // Assigning the params back makes the root view apply the changed height.
        rlRoot?.layoutParams = params
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // Inflates without a parent. The !! throws if no inflater is passed.
        return inflater?.inflate(R.layout.dialog_room_detail, null)!!
    }
}
