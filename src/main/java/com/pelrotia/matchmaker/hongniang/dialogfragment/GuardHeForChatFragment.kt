/*
 * Shows a dialog about guarding a chat partner, and sets its text, button label and avatars
 * according to whether the partner already has a guarder and whether that guarder is the current
 * user. newInstance packs the inputs into the arguments Bundle, initData copies them back into
 * fields, and onActivityCreated reads those fields to fill the views. Closing dismisses the
 * dialog. The guard button dismisses and then notifies the caller.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.UserBaseInfo
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack
import kotlinx.android.synthetic.main.fragment_guard_he.*

class GuardHeForChatFragment : BaseDialogFragment() {
    var guarder: UserBaseInfo.Guarder? = null
    var userName: String? = null
    var uid: String? = null
    var sex: String? = null
    var mFollow: String? = null
    var avatarUrl: String? = null
    var guadeHe: String = ""
    var guadeReplaceHe: String = ""
    private var netLog: String = ""
    // Set only in newInstance and never written into the Bundle, so an instance created any other
    // way has no callback and its guard button just dismisses.
    private var callback: CommonCallBack? = null
    override fun setContentView(inflater: LayoutInflater): View {
        return View.inflate(activity, R.layout.fragment_guard_he, null)
    }

    override fun initView(view: View) {


    }

    // Fills the fields that onActivityCreated reads, so it has to run before that method to show
    // anything other than the defaults.
    public override fun initData() {
        // The guarder is read only when present, so a missing or null entry leaves the field null
        // and selects the no-guarder branch below.
        if (arguments != null && arguments?.getSerializable("guarder") != null) {
            guarder = arguments?.getSerializable("guarder") as UserBaseInfo.Guarder?
        }
        if (arguments != null) {
            userName = requireArguments().getString("userName")
            uid = requireArguments().getString("uid")
            sex = requireArguments().getString("sex")
            avatarUrl = requireArguments().getString("avatarUrl")
            mFollow = requireArguments().getString("follow")
        }
    }

    override fun initListener() {


    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Any sex value other than "1", including null, gives 她.
        val currentSex = if (sex == "1") "他" else "她"
        val guarderSex = guarder?.let { if (it.sex == "1") "他" else "她" } ?: "他"

        // There are three outcomes: the current user is the guarder, someone else is, or there is
        // no guarder with a uid.
        if (guarder != null && guarder!!.uid != null) {
            //是否守护的是自己
            if (HiGameKit.isMyself(guarder!!.uid)) {
                tv_guard_content.text = "你已经是对方守护啦，继续保持哦~"
                iv_guard_he.text = "守护$currentSex"
                netLog = "click_visit_guardbutton_3"
            } else {
                // For example, needCost 100 and sex "2" give "赠送100爱心以上的礼物取代她成为守护".
                guadeReplaceHe = "赠送" + guarder!!.needCost + "爱心以上的礼物取代" + (if ("2" == guarder!!.sex) "她" else "他") + "成为守护"
                iv_guard_he.text = "取代$guarderSex"
                tv_guard_content.text = guadeReplaceHe
                netLog = "click_visit_guardbutton_2"
            }

            ImageLoaderUtil.displayUrlWithPlaceholder(activity, guarder!!.avatar, iv_me_or_guader,
                if ("2" == guarder!!.sex) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan)
        } else {
            //当前登录用户的头像
            netLog = "click_visit_guardbutton_1"
            // This branch is also taken when guarder exists but its uid is null, so needCost can
            // still appear. With no guarder, the cost is empty and the text reads
            // "赠送爱心以上的礼物，就能成为对方守护".
            guadeHe = "赠送" + (guarder?.needCost ?: "") + "爱心以上的礼物，就能成为对方守护"
            ImageLoaderUtil.displayUrlWithPlaceholder(activity, HiGameKit.getInstance().currentUserAvatar, iv_me_or_guader,
                if ("2" == HiGameKit.getInstance().currentUserAvatar) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan)
            tv_guard_content.text = guadeHe
            iv_guard_he.text = "守护$currentSex"
        }

        // This always shows the partner's avatar from the arguments, whichever branch ran above.
        ImageLoaderUtil.displayUrlWithPlaceholder(activity, avatarUrl, iv_guard_master,
            if ("2" == sex) R.drawable.avatar_default_all_nv else R.drawable.avatar_default_all_nan)

        iv_close_know.setOnClickListener {
            dismiss()
        }
        iv_close.setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed before the callback fires, with code 0 and an empty message.
        iv_guard_he.setOnClickListener {
            dismiss()
            callback?.onCallback(0, "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            guarder: UserBaseInfo.Guarder?, uid: String?, userName: String?, sex: String?, mFollow: String?, avatar: String?,
            onCommonCallback: CommonCallBack
        ): GuardHeForChatFragment {

            // A Bundle carries every argument except the callback.
            val fragment = GuardHeForChatFragment()
            val bundle = Bundle()
            bundle.putSerializable("guarder", guarder)
            bundle.putString("uid", uid)
            bundle.putString("userName", userName)
            bundle.putString("sex", sex)
            bundle.putString("follow", mFollow)
            bundle.putString("avatarUrl", avatar)
            fragment.arguments = bundle
            // The callback is held by this instance only.
            fragment.callback = onCommonCallback
            return fragment
        }
    }
}
