/*
 * Shows a dialog where the user turns a server-side call-invite switch on or off, with the allowed
 * action set by a flag passed in the arguments. initView binds the lateinit views, so it has to
 * run before initData and initListener, which use them. initData fills in the description and
 * three avatars, and initListener wires up the clicks and the switch. Each switch change is
 * rejected, sent for confirmation, or passed to updateInviteSwitch, which sends the new status and
 * flips the switch back on failure. Code sets the switch through setInviteChecked so that the
 * listener does not react to it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talvetra.mmutil.toast.ToastUtil
import com.talvetra.momo.android.view.MomoSwitchButton
import com.pelrotia.matchmaker.bean.eventbean.FreeCallEvent
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.utils.AvatarUrlProvider
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.xinpei.R

import org.greenrobot.eventbus.EventBus

class LuckTelephoneDialogFragment : BaseDialogFragment(), View.OnClickListener {


    private lateinit var micParent: View
    private lateinit var backView:View
    private lateinit var titleView:TextView
    private lateinit var descView:TextView
    private lateinit var leftAvatar: ImageView
    private lateinit var centerAvatar: ImageView
    private lateinit var rightAvatar: ImageView
    private lateinit var inviteButton: MomoSwitchButton
    private lateinit var commitView:View

    // Set while the switch is changed from code so the change listener ignores it
    private var ignoreCheckChange = false
    /**
     * For a switch turned on, "0" sends the request, "1" undoes it with a toast, and "2" undoes it
     * and opens NeedRealDialogFragment.
     */
    private var checkFlag: String? = ""

    companion object {

        /**
         * The flag goes into the arguments bundle under "checkFlag", where initData reads it back.
         */
        fun newInstance(checkFlag: String): LuckTelephoneDialogFragment? {
            val ldf = LuckTelephoneDialogFragment()

            val bundle = Bundle()
            bundle.putString("checkFlag", checkFlag)
            ldf.arguments = bundle
            return ldf
        }
    }


    @SuppressLint("CheckResult")
    private fun updateInviteSwitch() {
        ProgressUtils.show(context)
        // The switch is read when the request starts, so checked sends "1" and unchecked sends
        // "0". The failure handler compares against this same value.
        val param =
            if (inviteButton.isChecked)
                "1"
            else
                "0"
        val eventParm = if (inviteButton.isChecked) {
            "c_recall_on"
        } else {
            "c_recall_off"
        }
        LogEventUtils.logEventSimple(eventParm)
        val map = HashMap<String, Any>()
        map["action"] = "setUserMatchCallSwitch"
        map["switchStatus"] = param
        ApiHelper.getApiService().generalApi(map)
            .compose(TheadHelper.applySchedulers())
            .compose<Any>(ResponseTransformer.handleResult<Any>())
            .subscribe(
                { o ->
                    ProgressUtils.dismiss()
                    ToastUtil.show("设置完成")
                    // Posts FreeCallEvent so any EventBus subscribers learn that the setting
                    // changed.
                    EventBus.getDefault().post(FreeCallEvent())

                    val result = if (inviteButton.isChecked) {
                        "p_voicematch_guide_ondone"
                    } else {
                        "p_voicematch_guide_offdone"
                    }
                    LogEventUtils.logEventWithGuild(result)
                }
            ) { e ->
                ProgressUtils.dismiss()
                // A failed request puts the switch back in its earlier state: if "1" was sent, it
                // becomes unchecked. setInviteChecked keeps the listener from sending the request
                // again.
                setInviteChecked(param != "1")
                ToastUtil.show("设置失败")
            }
    }


    /**
     * The flag is raised only while the assignment runs, so the listener returns early. Without
     * it, each rollback or forced state would run the request or the prompts again.
     */
    private fun setInviteChecked(value: Boolean) {
        ignoreCheckChange = true
        inviteButton.isChecked = value
        ignoreCheckChange = false
    }


    @SuppressLint("DefaultLocale")
    override fun initData() {
        this.checkFlag = arguments?.getString("checkFlag")
        val value = "开启缘分来电，会收到男性来电邀请\n接听可获得";
        // The price comes from the shared config and is placed between the fixed lead text and the
        // per-minute suffix.
        descView.text = value + HiGameKit.getInstance().dataConfigBean?.conf?.voiceMatchPriceFemale + "元/分钟通话收益"

        // Three URLs are requested, and indexes 0, 1 and 2 fill the left, center and right
        // avatars.
        val list = AvatarUrlProvider.getAvatarUrls(3, 1)
        ImageLoaderUtil.displayUrlFromContext(context, list?.get(0), leftAvatar)
        ImageLoaderUtil.displayUrlFromContext(context, list?.get(1), centerAvatar)
        ImageLoaderUtil.displayUrlFromContext(context, list?.get(2), rightAvatar)
    }

    override fun initListener() {
        micParent.setOnClickListener(this)
        backView.setOnClickListener(this)
        commitView.setOnClickListener(this)
        inviteButton.setOnCheckedChangeListener { _, _ ->
            if (ignoreCheckChange) {
                return@setOnCheckedChangeListener
            }

            // When the listener runs, isChecked already holds the new state the user chose.
            if (inviteButton.isChecked) {
                //  开启
                LogEventUtils.logEventWithGuild("p_voicematch_guide_on")

                if (StringUtils2.isEqual(checkFlag, "0")) {
                    updateInviteSwitch()
                } else if (StringUtils2.isEqual(checkFlag, "1")) {
                    setInviteChecked(false)
                    ToastUtil.show("功能受限，暂时无法开启")
                } else if (StringUtils2.isEqual(checkFlag, "2")) {
                    setInviteChecked(false)
                    // The switch is already reset. When the child dialog's callback fires, it
                    // closes this dialog too.
                    NeedRealDialogFragment.newInstance("c_quickmatch_follow02") {
                        dismiss()
                    }.show(childFragmentManager)

                }
            } else {        //  关闭
                LogEventUtils.logEventWithGuild("p_voicematch_guide_off")
                // Turning the switch off is undone right away. It only goes to the server if the
                // user picks the negative button. The positive button leaves the switch on and
                // sends nothing.
                setInviteChecked(true)
                AlertUtil.showCommonDialog(
                    activity,
                    null,
                    "关闭缘分来电将无法收到男性邀请，影响通话收益",
                    "继续开启",
                    "放弃收益",
                    object : AlertUtil.DialogListener {
                        override fun positiveClick() {}
                        override fun negativeClick() {
                            // The switch goes back to off before updateInviteSwitch runs, because
                            // that method reads isChecked to build "0".
                            setInviteChecked(false)
                            updateInviteSwitch()
                        }
                    })
            }
        }
    }

    override fun initView(view: View) {
        titleView = view.findViewById(R.id.tv_title)
        descView = view.findViewById(R.id.tv_desc)

        titleView.text = "缘分来电"
        micParent = view.findViewById(com.pelrotia.matchmaker.R.id.rl_mic_parent)
        backView = view.findViewById(R.id.iv_back)
        commitView = view.findViewById(R.id.tv_commit)

        leftAvatar = view.findViewById(R.id.iv_avatar_left)
        centerAvatar = view.findViewById(com.pelrotia.matchmaker.R.id.iv_avatar_center)
        rightAvatar = view.findViewById(R.id.iv_avatar_right)

        inviteButton = view.findViewById(R.id.invite_button)

        LogEventUtils.logEventWithGuild("p_voicematch_guide")
    }

    override fun onClick(v: View) {
        // Tapping the mic area or the back view closes the dialog. Commit starts room entry with
        // mode 1 and leaves the dialog open.
        if (v == micParent) {
            dismiss()
        } else if (backView == v) {
            dismiss()
        } else if (v == commitView) {
            MatchVoiceUtils.startEnterRoom(1,requireActivity(),requireActivity().supportFragmentManager)
        }
    }

    override fun setContentView(inflater: LayoutInflater): View? {
        // Inflated with no parent, so the layout's root attributes are resolved without a
        // container.
        return inflater.inflate(com.pelrotia.matchmaker.R.layout.dialog_luck_telephone, null)
    }
}
