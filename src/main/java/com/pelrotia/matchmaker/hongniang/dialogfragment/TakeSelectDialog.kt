/*
 * Lets the user choose between a normal and a double cash withdrawal for a remote user.
 * newInstance stores scene, remoteUid, reward text and double-withdraw description in the
 * arguments. initView copies them into fields and fills the texts and icon, and the two buttons
 * set up in initListener call drawCash with type 0 or 1. drawCash sends the request; on success it
 * posts LoveRoomRefreshEvent and shows the server's toast, and on failure it shows the error
 * message. Only type 1 logs success or fail events.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.LoveRoomRefreshEvent
import com.pelrotia.matchmaker.databinding.FragmentLoveRoomTakeSelectBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

/**
 * 预提现
 */
class TakeSelectDialog : BaseDialogFragment() {

    lateinit var binding: FragmentLoveRoomTakeSelectBinding

    /**
     * Sent as a string with every analytics event, and stays 1 when the arguments lack it.
     */
    private var scene: Int = 1
    private var rewardValue: String = ""
    private var doubleDrawCashDes: String = ""
    private var remoteUid: String = ""

    /**
     * withDrawType 1 is the double withdrawal and 0 the normal one, and it is sent to the API as
     * "1" or "0".
     */
    private fun drawCash(withDrawType: Int) {
        ApiHelper.getApiService().drawCash(remoteUid, "$withDrawType")
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe({ response ->
                if (withDrawType == 1) {
                    LogEventUtils.logEventWithInner(
                        "truelovehome_withdraw_double_success",
                        scene.toString()
                    )
                }
                // A null response gives no refresh event, no toast and no dismiss.
                if (response != null) {
                    EventBus.getDefault().post(LoveRoomRefreshEvent())
                    ToastUtil.showToast(response.drawCashToast)
                    dismiss()
                }
            }, { error ->
                if (withDrawType == 1) {
                    LogEventUtils.logEventWithInner(
                        "truelovehome_withdraw_double_fail",
                        scene.toString()
                    )
                }
                ToastUtil.showToast(error.message)
            })
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentLoveRoomTakeSelectBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

    }

    override fun initListener() {
        binding.secondBoldText.setOnClickListener {
            LogEventUtils.logEventWithInner("truelovehome_withdraw_sure_show", scene.toString())
            // The request runs asynchronously, so the dialog closes here at once; the refresh
            // event and toast come later from drawCash's callbacks.
            drawCash(0)
            dismiss()
        }
        binding.firstBoldText.setOnClickListener {
            LogEventUtils.logEventWithInner("truelovehome_withdraw_double_show", scene.toString())
            drawCash(1)
            dismiss()
        }
        binding.leftImage.setOnClickListener {
            dismiss()
        }
    }

    override fun initView(view: View) {
        arguments?.let {
            // Bundle.getString with a default also returns the default when the stored value is
            // null. So a null rewardValue from newInstance becomes "0", and the null strings below
            // become "".
            scene = it.getInt("scene", 1)
            rewardValue = it.getString("rewardValue", "0")
            doubleDrawCashDes = it.getString("doubleDrawCashDes", "")
            remoteUid = it.getString("remoteUid", "")
            // This view event is logged only when arguments exist.
            LogEventUtils.logEventWithInner("truelovehome_withdraw_canget_show", scene.toString())
        }
        // Empty strings leave the layout's own text in place.
        if (StringUtils2.isNotEmpty(rewardValue)) {
            binding.secondText.text = rewardValue
        }
        if (StringUtils2.isNotEmpty(doubleDrawCashDes)) {
            binding.firstText.text = doubleDrawCashDes
        }
        if (HiGameKit.isMan()) {
            binding.rightImage.setImageResource(R.drawable.icon_love_room_reward_love)
        } else {
            binding.rightImage.setImageResource(R.drawable.icon_love_room_reward_money)
        }
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun newInstance(
            scene: Int, remoteUid: String?, rewardValue: String?,
            doubleDrawCashDes: String?
        ): TakeSelectDialog {
            val dialog = TakeSelectDialog()
            val bundle = Bundle()
            bundle.putInt("scene", scene)
            bundle.putString("rewardValue", rewardValue)
            bundle.putString("doubleDrawCashDes", doubleDrawCashDes)
            bundle.putString("remoteUid", remoteUid)
            dialog.arguments = bundle
            return dialog
        }
    }
}
