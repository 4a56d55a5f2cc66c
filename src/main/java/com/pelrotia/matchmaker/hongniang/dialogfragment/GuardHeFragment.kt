/*
 * Shows a dialog that invites the user to become, or to replace, the "guard" of another user, and
 * sends a gift or opens a chat when the guard button is clicked. newInstance packs the target user
 * and the optional current guarder into the argument bundle, and initData reads them back into
 * fields. onActivityCreated uses the guarder to pick one of three cases: no guarder, the current
 * user is the guarder, or someone else is. Each case sets the texts, the avatars and the analytics
 * event name held in netLog. guardHe then either sends a gift or dismisses the dialog and opens
 * the chat, depending on mFollow.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.UserBaseInfo
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.PersonProfilerActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.im.RequestCallback
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.view.ProgressUtils

/**
 * 守护某人fragment
 */
class GuardHeFragment : BaseDialogFragment() {
    /**
     * A null guarder, or one whose uid is null, means nobody guards the target yet, which selects
     * the first case in onActivityCreated.
     */
    var guarder: UserBaseInfo.Guarder? = null
    var userName: String? = null
    var uid: String? = null
    var sex: String? = null
    /**
     * Only "0" makes guardHe send a gift. Any other value, including null, dismisses the dialog
     * and opens the chat instead.
     */
    var mFollow: String? = null
    var avatarUrl : String? = null
    var guadeReplaceHe : String = ""
    var guadeHe : String = ""
    /**
     * Stays empty until onActivityCreated picks one of the three event names. It is logged on
     * every guard-button click.
     */
    private var netLog : String = ""
    companion object{
        @JvmStatic
        fun newInstance(guarder: UserBaseInfo.Guarder? ,uid : String?, userName : String?, sex : String?, follow : String?, avatarUrl : String?): GuardHeFragment {
            // The bundle keys used here must match the ones initData reads back.
            val args = Bundle()
            val fragment = GuardHeFragment()
            args.putSerializable("guarder", guarder)
            args.putString("uid" ,uid )
            args.putString("userName" ,userName )
            //对方的sex
            args.putString("sex" ,sex )
            args.putString("follow" ,follow)
            //对方的avatarUrl
            args.putString("avatarUrl" ,avatarUrl)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        return View.inflate(activity, R.layout.fragment_guard_he, null)
    }

    override fun initData() {
        arguments?.run {
            // The guarder is stored only when the bundle holds one, so a missing entry leaves the
            // field at null.
            if (getSerializable("guarder") != null){
                guarder = getSerializable("guarder") as UserBaseInfo.Guarder?
            }
        }
        arguments?.run {
            // This block runs only when arguments exist, so requireArguments returns that same
            // bundle. Keys that are absent yield null.
            userName = requireArguments().getString("userName")
            uid = requireArguments().getString("uid")
            sex = requireArguments().getString("sex")
            avatarUrl = requireArguments().getString("avatarUrl")
            mFollow = requireArguments().getString("follow")
        }
    }

    override fun initListener() {
    }

    override fun initView(view: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only sex "1" gives 他. Any other value, null included, gives 她.
        val signSex = if (sex == "1")  "他" else "她"
        //守护者的称呼
        val sex2 = guarder?.run { if (sex == "1") "他" else "她"}?:"他"
        var defaultAvatar = R.drawable.avatar_default_all_nan
        // For example, with no guarder and a needCost of 520, the content reads
        // "赠送520爱心以上的礼物，就能成为对方守护". A null cost leaves a blank there.
        if (guarder?.uid == null){
            netLog = "click_visit_guardbutton_1"
            guadeReplaceHe = "赠送"+(guarder?.needCost ?: "")+"爱心以上的礼物，就能成为对方守护"
            val current_avatar = HiGameKit.getInstance().currentUserAvatar
            // The female placeholder is picked only when currentUserAvatar equals "2".
            defaultAvatar = if ("2" == current_avatar) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan
            //显示自己的头像
            ImageLoaderUtil.displayUrlWithPlaceholder(activity, HiGameKit.getInstance().currentUserAvatar,requireView().findViewById(R.id.iv_me_or_guader),defaultAvatar)
            requireView().findViewById<TextView>(R.id.tv_guard_content).text = guadeReplaceHe
            requireView().findViewById<TextView>(R.id.iv_guard_he).text = "守护$signSex"
        } else {
            if (HiGameKit.isMyself(guarder?.uid)){
                netLog = "click_visit_guardbutton_3"
                requireView().findViewById<TextView>(R.id.tv_guard_content).text = "你已经是对方守护啦，继续保持哦~"
                requireView().findViewById<TextView>(R.id.iv_guard_he).text = "守护$signSex"
                //显示自己的头像
                defaultAvatar = if ("2" == guarder?.sex) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan
            }else{
                netLog = "click_visit_guardbutton_2"
                // For example, a guarder with sex "2" and a needCost of 100 gives
                // "赠送100爱心以上的礼物取代她成为守护".
                val sex3 = if (guarder?.sex =="2") "她" else "他"
                guadeHe = "赠送" + guarder?.needCost + "爱心以上的礼物取代" + sex3 + "成为守护"
                requireView().findViewById<TextView>(R.id.iv_guard_he).text = "取代$sex2"
                requireView().findViewById<TextView>(R.id.tv_guard_content).text = guadeHe
                //显示守护者的头像
                defaultAvatar = if ("2" == guarder?.sex) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan
            }
            // In both guarder cases this slot shows the guarder's avatar, with a placeholder
            // chosen by the guarder's sex.
            ImageLoaderUtil.displayUrlWithPlaceholder(activity, guarder?.avatar,requireView().findViewById(R.id.iv_me_or_guader),defaultAvatar)
        }
        // The placeholder is reset by the target's sex before the target's avatar is loaded into
        // the second slot.
        defaultAvatar = if ("2" == sex) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan
        //显示master的头像
        ImageLoaderUtil.displayUrlWithPlaceholder(activity, avatarUrl,requireView().findViewById(R.id.iv_guard_master),defaultAvatar)

        requireView().findViewById<TextView>(R.id.iv_close_know).setOnClickListener { dismiss() }
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        // guardHe runs before the event is logged, so the event is still logged after guardHe has
        // dismissed the dialog.
        requireView().findViewById<TextView>(R.id.iv_guard_he).setOnClickListener {
            guardHe()
            LogEventUtils.logEventSimple(netLog)
        }
    }

    fun guardHe() {
        // If the target is not followed yet, a guard gift is sent. The callback handles the
        // greeting, success and failure outcomes.
        if (mFollow == "0"){
            LogEventUtils.collectDeviceInfo("zan")
            ProgressUtils.show(activity)
            //发送礼物
            MessageUtils.sendAccostGiftWithoutExtra(activity as AppCompatActivity?, uid, "0", userName, sex, avatarUrl + "", "likeis001", "guard",  true, object : RequestCallback {
                // The greeting dialog's action marks the profile as called when the host is a
                // PersonProfilerActivity, opens the chat, and then closes this dialog.
                override fun onShowHello() {
                    activity?.run{
                        SayHellowDialog.show(this,avatarUrl, sex ){
                            if (this is PersonProfilerActivity){
                                markCalled()
                            }
                            ChatActivity.startChatBasic(this, uid, userName , avatarUrl + "", "msg",  "1", "ownPage", "guard")
                            dismiss()
                        }
                    }
                }
                // mFollow is set to "1" so that a later click goes straight to the chat. The
                // profile activity is also told about the successful like.
                override fun onSuccess() {
                    ProgressUtils.dismiss()
                    mFollow = "1"
                    ProgressUtils.dismiss()
                    if (activity is PersonProfilerActivity){(activity as PersonProfilerActivity).onLikeSuccess()}
                }

                // On failure both this dialog and the progress indicator are closed.
                override fun onFailure(throwable: Throwable) {
                    dismiss()
                    ProgressUtils.dismiss()
                    if (throwable is ApiException){
                        if (throwable.code == 10408){
                        }else{
                        }
                    }else{
                    }
                }
            })
        }else{
            // The dialog is dismissed first. Exceptions from markCalled or startChatBasic are
            // caught and printed, so the click does not crash the app.
            dismiss()
            try {
                if (activity is PersonProfilerActivity){
                    val act = (activity as PersonProfilerActivity)
                    act.markCalled()
                }
                ChatActivity.startChatBasic(activity, uid, userName, avatarUrl + "", "msg",  "1", "ownPage", "guard")
            }catch ( e : Exception){
                e.printStackTrace()
            }
        }
    }

}
