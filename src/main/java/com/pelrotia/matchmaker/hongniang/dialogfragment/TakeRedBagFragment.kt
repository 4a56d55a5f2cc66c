/*
 * Shows a dialog for one red packet in a live room: initData reads packetId, roomId and clickFrom
 * from the arguments that newInstance stores, loads the packet detail, and updateRedBagView fills
 * the texts and decides whether the main button opens the packet or only closes the dialog.
 * Opening calls openPacket, and handleOpenResult reads the ec/em fields of the raw JSON reply. On
 * success or alreadyGrabbedCode this dialog is swapped for RedBagGrabDetailFragment. binding is
 * lateinit, so setContentView must run before any method that touches it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.baseroom.RoomManager
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.RoomRedBagDetailBean
import com.pelrotia.matchmaker.databinding.FragmentTakeRedbagLayoutBinding
import com.pelrotia.matchmaker.hongniang.singleton.VChatRoomHandlerInstance
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import io.reactivex.Observable
import org.json.JSONObject

class TakeRedBagFragment : BaseDialogFragment(), View.OnClickListener {

    lateinit var binding: FragmentTakeRedbagLayoutBinding
    /**
     * The ec value that handleOpenResult treats like a success: it still opens the grab details,
     * but toasts the server message.
     */
    private var alreadyGrabbedCode = 10957
    private var packetId : String? = ""
    private var roomId : String? = ""
    private var clickFrom : String? = ""


    companion object {
        /**
         * Argument keys must match the ones initData reads back; null values are stored as they
         * are.
         */
        fun newInstance(packetId : String?,roomId: String?, clickFrom: String?): TakeRedBagFragment {
            val bundle = Bundle()
            bundle.putString("packetId", packetId)
            bundle.putString("roomId", roomId)
            bundle.putString("clickFrom", clickFrom)
            val fragment = TakeRedBagFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentTakeRedbagLayoutBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun initView(view: View) {

    }

    /**
     * Picks one of three states: no liveRedPacket (not eligible), already opened, or not opened,
     * which then depends on how long the user has been in the room.
     */
    private fun updateRedBagView(bean: RoomRedBagDetailBean) {
        binding.titleText.text = "${bean.totalMoney}"
        var isOpen = false
        if (bean.liveRedPacket == null) {
            //表示不符合领取红包的直播条件
        } else {
            // Already opened: the button is dimmed to half alpha and firstText is hidden, so
            // clicking it only closes the dialog.
            if (bean.hasOpened) {
                binding.fourthText.text = "该红包已领取";
                binding.roundLayout.alpha = 0.5f
                binding.firstText.visibility = View.GONE;
                //已经领取过
            } else {
                val currentTimeMillis: Long = System.currentTimeMillis()
                //判断是否有资格领取
                val roomManager: RoomManager? = VChatRoomHandlerInstance.instance.roomView
                val enterTime = roomManager?.enterTime;
                // watchTime is in minutes and enterTime in milliseconds; e.g. watchTime "5" gives
                // 300000 ms, so a user who entered 240000 ms ago still gets the not-yet-eligible
                // state.
                if (currentTimeMillis - enterTime!! < NumberUtil.parseLong(bean.liveRedPacket.watchTime) * 60 * 1000) {
                    binding.fourthText.text = "我知道了"
                    binding.firstText.visibility = View.VISIBLE;
                } else {
                    //真正满足领取红包条件
                    isOpen = true
                    binding.fourthText.text = "领取红包"
                    binding.firstText.visibility = View.GONE;
                }
            }
        }
        // isOpen is set before this listener is made, so the button's action is fixed by the
        // detail at load time and does not change when the user has watched longer.
        binding.roundLayout.setOnClickListener {
            if (isOpen) {
                requestOpenPacket()
            } else {
                dismiss()
            }
        }
        // The condition line is shown only when the packet has a non-empty watchTime; otherwise it
        // is cleared.
        if (null == bean.liveRedPacket) {
            binding.thirdText.text = ""
        } else {
            if (StringUtils2.isNotEmpty(bean.liveRedPacket.watchTime)) {
                binding.thirdText.text = "领取条件：观看当前直播间" + bean.liveRedPacket.watchTime + "分钟"
            } else {
                binding.thirdText.text = ""
            }
        }
    }

    private fun requestOpenPacket() {
        // Unlike packetDetail this reply bypasses ResponseTransformer, so the ec/em check is done
        // by hand in handleOpenResult.
        val openPacket: Observable<String> = ApiHelper.getApiService().openPacket(packetId, roomId, clickFrom)
        openPacket.compose(TheadHelper.applySchedulers())
            .subscribe({
                handleOpenResult(it);
            }) {
                onOpenPacketError(
                    it
                )
            }
    }

    private fun handleOpenResult(its: String) {
        val json = JSONObject(its)
        // optInt returns 0 when "ec" is missing, so such a reply takes the success branch.
        val errorCode = json.optInt("ec")
        val errorMsg = json.optString("em")
        if (errorCode == 0) {
            ToastUtil.show("红包领取成功！");
            RedBagGrabDetailFragment.newInstance(packetId, roomId).show(activity?.supportFragmentManager)
            dismiss()
        } else if (errorCode == alreadyGrabbedCode) {
            ToastUtil.show(errorMsg);
            RedBagGrabDetailFragment.newInstance(packetId, roomId).show(activity?.supportFragmentManager)
            dismiss()
        } else {
            // Any other code keeps the dialog open, so the user can retry.
            ToastUtil.show(errorMsg);
        }

    }

    private fun onOpenPacketError(e: Throwable) {
        e.printStackTrace();
        ToastUtil.show("红包领取失败，请稍后重试");
    }

    override fun initData() {
        roomId = arguments?.getString("roomId")
        packetId = arguments?.getString("packetId");
        clickFrom = arguments?.getString("clickFrom");
        // Falls back to "room" when StringUtils2 reports clickFrom as empty, so openPacket always
        // gets a source.
        if (StringUtils2.isEmpty(clickFrom)) {
            clickFrom = "room"
        }
        // The view is filled only when the detail loads; on error handleResult shows the message
        // and the main button just closes the dialog.
        ApiHelper.getApiService().packetDetail(roomId, packetId).
        compose(ResponseTransformer.handleResult<RoomRedBagDetailBean>()).compose(TheadHelper.applySchedulers<RoomRedBagDetailBean>()).subscribe(
                { bean -> updateRedBagView(bean) },
                { e -> onDetailError(e) })
    }

    private fun onDetailError(e: Throwable) {
        e.printStackTrace();
        // The detail never filled the view, so the main button is given only the close action.
        binding.roundLayout.setOnClickListener { dismiss() }
    }

    override fun initListener() {
        binding.secondText.setOnClickListener(this)
        binding.coverImage.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        if(v == binding.coverImage) {
            dismiss()
        } else if(v == binding.secondText) {
            // The detail dialog is shown only while attached to an activity, but this dialog is
            // closed either way.
            activity?.let {
                RedBagGrabDetailFragment.newInstance(packetId, roomId).show(it.supportFragmentManager)
            }
            dismiss()
        }
    }
}
