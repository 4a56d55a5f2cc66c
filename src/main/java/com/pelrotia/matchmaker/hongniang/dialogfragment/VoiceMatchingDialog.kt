/*
 * Shows a waiting dialog while a voice match call goes out to another user. It fills in that
 * user's avatar, name, age badge, verification icons and per-minute price from the fragment
 * arguments and from the user given to setUserInfo. initView caches the views, starts the matching
 * animation, registers with EventBus and sets the HiGameKit matching flag; onDestroy undoes the
 * registration and clears the flag. Close and cancel go through reject, which posts refuseCall and
 * then dismisses. Incoming room events either report a refusal, confirm an accepted call, or hand
 * off to MatchVoiceChatActivity.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.talvetra.svgaplayer.view.MomoSVGAImageView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.HomeUserResponse
import com.pelrotia.matchmaker.bean.eventbean.RoomMessageEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.matchvoice.MatchVoiceChatActivity
import com.pelrotia.matchmaker.hongniang.socket.room.ImEvent
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogUtil
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.VoiceCallRequest
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Description: 音聊 - 语音匹配
 */
class VoiceMatchingDialog : BaseDialogFragment() {
    /**
     * Root of the inflated layout, used to look up the views that are not cached in fields.
     */
    private var contentView: View? = null
    private var svgaMatching: MomoSVGAImageView? = null
    private var llLable : LinearLayout? = null
    private var tvCancel: AppCompatTextView? = null
    private var tvSubTitle: AppCompatTextView? = null

    private var llSexy: LinearLayout? = null
    private var tvCoast: TextView? = null
    private var tvFree: TextView? = null
    private var ivRealName: AppCompatImageView? = null
    private var ivRealPerson: AppCompatImageView? = null

    /**
     * If this is still null, render leaves the user views untouched and reject sends an empty
     * remoteUid.
     */
    private var userInfo: HomeUserResponse.UserResponse? = null
    /**
     * Read from the arguments first, then overwritten by the room-enter event before it is
     * forwarded.
     */
    private var freeCount: Int = 0
    /**
     * Per-minute heart price shown in tvCoast; callPrice only decides whether the price row is
     * filled at all.
     */
    private var count: Int = 0
    private var callPrice: String = ""

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle?): VoiceMatchingDialog {
            val fragment = VoiceMatchingDialog()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * render reads userInfo only once, from initData, so this must be called before then; a later
     * call does not refresh the views.
     */
    fun setUserInfo(info: HomeUserResponse.UserResponse) {
        this.userInfo = info

    }

    override fun initData() {
        if (arguments != null) {
            val bundle = requireArguments()
            // getInt yields 0 when the key is missing, which shows the price without a free label.
            freeCount = bundle.getInt("freeCount")
            count = bundle.getInt("count")
            // The "0.0" default is non-empty, so a missing price key still lets render fill the
            // price row.
            callPrice = bundle.getString("price", "0.0")
            render()
        }
    }

    override fun initListener() {
        // The close icon and the cancel text both refuse with reason "1" and notify the other
        // side.
        contentView?.findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener { reject(userInfo?.uid, "1", needSendMsg = true) }
        tvCancel?.setOnClickListener { reject(userInfo?.uid, "1", needSendMsg = true) }
    }

    @SuppressLint("CheckResult")
    private fun reject(remoteUid: String?, reason: String, source: Int = 0, needSendMsg: Boolean) {
        // A null remote uid still sends the request; only an empty one or a missing call trace aborts
        if (remoteUid?.isEmpty() == true || AppConstants.callTraceId.isNullOrEmpty()) {
            LogUtil.log("voice_match", "remote calltrace empty")
            return
        }

        val params = HashMap<String, String>()
        params["action"] = "refuseCall"
        params["callTraceId"] = AppConstants.callTraceId
        // The null-check guard lets a null uid through, and it is sent here as an empty string.
        params["remoteUid"] = remoteUid ?: ""
        params["callType"] = "4"
        params["source"] = source.toString()
        params["reason"] = reason

        ApiHelper.getApiService().refuseCall(params)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                // Clearing the trace id makes any later reject stop at the guard, so the refusal
                // is posted at most once per call.
                AppConstants.callTraceId=""
                if (needSendMsg) {

                    VoiceCallRequest.sendWaitingCallIm(
                        ImEvent.VOICCE_MATCHING_SEND_CANCEL_CALL.eventId,
                        remoteUid, "", 0, ""
                    )
                }
                dismiss()

            }) { t: Throwable ->
                t.printStackTrace()
                AppConstants.callTraceId=""
                dismiss()
            }
    }

    override fun initView(view: View?) {
        contentView = view
        svgaMatching = view?.findViewById(R.id.svga_matching)
        llLable = view?.findViewById(R.id.ll_lable)
        tvSubTitle = view?.findViewById(R.id.tvSubTitle)
        tvCancel = view?.findViewById(R.id.tvCancel)

        llSexy = view?.findViewById(R.id.llSexy)
        ivRealName = view?.findViewById(R.id.icon_realname)
        ivRealPerson = view?.findViewById(R.id.icon_realperson)
        tvFree = view?.findViewById(R.id.tvFree)
        tvCoast = view?.findViewById(R.id.tvCoast)
        svgaMatching?.startSVGAAnimWithListener("svg_voice_chat.svga", -1, null)
        // This check keeps a repeated initView from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        HiGameKit.getInstance().isInMatching=true
    }

    private fun render() {
        userInfo?.let { user ->
            ImageLoaderUtil.displayAvatar(context, user.iconUrl, contentView?.findViewById<ImageView>(R.id.ivAvatar), user.userSex.toString())
            // For example, with freeCount 2 and count 30 the text reads "30爱心/分钟", struck through,
            // with the free label shown; with freeCount 0 it is plain and the free label is
            // hidden.
            if(StringUtils2.isNotEmpty(callPrice)){
                if (freeCount > 0) {
                    tvCoast?.text = "${count}爱心/分钟"
                    // This assignment replaces the view's existing paint flags instead of adding
                    // to them.
                    tvCoast?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                    tvFree?.visibility=View.VISIBLE
                } else {
                    tvCoast?.text = "${count}爱心/分钟"
                    tvFree?.visibility=View.GONE
                }
            }

            if (StringUtils2.isNotEmpty(user.userName)) {
                contentView?.findViewById<AppCompatTextView>(R.id.tvName)?.text = user.userName
            }
            // The age badge appears only when the parsed age is positive; sex "2" gets the pink
            // women style and any other value the blue men style.
            if (NumberUtil.parseInt(user.age) > 0) {
                llSexy?.visibility = View.VISIBLE
                contentView?.findViewById<AppCompatTextView>(R.id.tvAge)?.text = user.age.toString()
                if (StringUtils2.isEqual("2", user.userSex.toString())) {
                    llSexy?.setBackgroundResource(R.drawable.bg_7dp_fe377f)
                    contentView?.findViewById<AppCompatImageView>(R.id.ivSexy)?.setBackgroundResource(R.drawable.hn_room_sex_women)
                } else {
                    llSexy?.setBackgroundResource(R.drawable.bg_7dp_5374ff)
                    contentView?.findViewById<AppCompatImageView>(R.id.ivSexy)?.setBackgroundResource(R.drawable.hn_room_sex_men)
                }
            } else {
                llSexy?.visibility = View.GONE
            }

            // The real-person and real-name icons appear only when their status renders as "1".
            if (StringUtils2.isEqual("1", user.realPersonStatus.toString())) {
                ivRealPerson?.visibility = View.VISIBLE
            } else {
                ivRealPerson?.visibility = View.GONE
            }
            if (StringUtils2.isEqual("1", user.realApprove.toString())) {
                ivRealName?.visibility = View.VISIBLE
            } else {
                ivRealName?.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clears the matching flag set in initView, even when the dialog closed because the call
        // moved on to the chat screen.
        HiGameKit.getInstance().isInMatching=false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMessageEvent(event: RoomMessageEvent) {
        val eventid = event.eventid.toInt()
        if (eventid == ImEvent.VOICCE_MATCHING_RECIVER_REFUSE_CALL.eventId) {
            // A refusal only changes the subtitle; the dialog stays open until the user closes it.
            tvSubTitle?.text = "对方可能在忙，暂时无法接通，请稍后再试"
        } else if (eventid == ImEvent.VOICCE_MATCHING_RECIVER_RECIVE_CAL.eventId) {
            // The accepted-call event triggers a second confirmation for the remote uid; the
            // callbacks ignore both the result and the failure.
            VoiceCallRequest.twiceConfirmCall3(userInfo?.uid, object : IRequestCallBack<JSONObject?> {
                override fun onSuccess(result: JSONObject?) {
                    val json = result
                }

                override fun onFailed() {

                }
            })
        } else if (eventid == ImEvent.VOICCE_VOICE_ENTER_ROOM.eventId) {
            // A malformed dataString makes this throw JSONException; the opt getters that follow
            // fall back to "" or 0 when a key is missing.
            val json = JSONObject(event.dataString)
            val giftID = json.optString("giftID")
            val giftNum = json.optInt("giftNum")
            freeCount = json.optInt("freeCount")

            val categoryID = json.optString("categoryID")
            val minIncome = json.optDouble("minIncome", 0.0)
            val intent = Intent(activity, MatchVoiceChatActivity::class.java)
            val bundle = Bundle()
            // The raw event payload is forwarded alongside the parsed fields.
            bundle.putString("roomMessageEvent", event.dataString)
            bundle.putString("remoteUid", userInfo?.uid)
            bundle.putInt("giftNum", giftNum)
            bundle.putString("categoryId", categoryID)
            bundle.putString("giftId", giftID)
            bundle.putDouble("minIncome", minIncome)
            bundle.putInt("freeCount", freeCount)
            // The chat activity receives everything as one nested Bundle under EXTRA_KEY.
            intent.putExtra(BaseMVVMActivity.EXTRA_KEY, bundle)
            startActivity(intent)
            // Dismissing after the hand-off leads to onDestroy, which unregisters the subscriber
            // and clears the matching flag.
            dismiss()
        }

    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // Inflates with no parent and throws if the inflater is null.
        return inflater!!.inflate(R.layout.dialog_voice_matching, null)

    }
}
