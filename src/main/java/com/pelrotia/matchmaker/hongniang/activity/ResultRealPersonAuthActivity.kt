/*
 * Shows the outcome of a real-person verification and offers the next step. A caller uses start to
 * pass an avatar, a failure text, a reason code, a source tag and a success flag as extras, and
 * onCreate reads them back. From these it builds one of three layouts: success with an avatar,
 * success without an avatar (shown as a failure that asks for one), or failure. The page display
 * and each button tap log an event that carries the code under "reason" along with the source tag.
 * The activity is registered with EventBus from onCreate to onDestroy, and in that time an avatar
 * upload event closes it.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.AvatarUpLoad
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils2
import kotlinx.android.synthetic.main.activity_real_person_auth_result.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *
 * @description 结果页
 */
class ResultRealPersonAuthActivity: HnBaseActivity() {

    companion object {
        /**
         * The extra keys here must match the ones onCreate reads. The page opens for a result with
         * request code 10022, and in this class only the success-with-avatar branch sets
         * RESULT_OK.
         */
        fun start(activity: Activity, headIcon: String?, failReason: String?,code: String?, innerSource: String?, isSuccess: Boolean) {
            Intent(activity, ResultRealPersonAuthActivity::class.java).apply {
                putExtra("headIcon", headIcon)
                putExtra("failReason", failReason)
                putExtra("isSuccess", isSuccess)
                putExtra("code", code)
                putExtra("innerSource", innerSource)
                activity.startActivityForResult(this, 10022)
            }
        }
    }
    override fun reloadData() {
    }

    /**
     * Any AvatarUpLoad posted on the bus, even null, finishes this page on the main thread, so
     * returning from avatar editing with an upload closes the result screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAvatarUpResult(upLoad: AvatarUpLoad?){
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_person_auth_result)
        val headIcon = intent.getStringExtra("headIcon")
        var failReason = intent.getStringExtra("failReason")
        val innerSource = intent.getStringExtra("innerSource")
        val code = intent.getStringExtra("code")

        // A missing isSuccess extra defaults to false, so the failure layout is shown.
        if (intent.getBooleanExtra("isSuccess", false)){
            // A success with an empty or missing avatar is still shown as a failure: it uses the
            // default avatar for the user's sex, the fail icon, and a button that opens avatar
            // editing.
            if (StringUtils2.isEmpty(headIcon)){
                ImageLoaderUtil.displayAvatar(thisActivity(), "", iv_user_avatar, HiGameKit.getInstance().currentUserSex)
                iv_state.setImageResource(R.drawable.ic_realperson_auth_fail)
                tv_auth_title.text = "还没上传头像哦！"
                tv_content.text = "认证失败，真人认证需要与你的头像做比对"
                btn_confirm.text = "编辑头像"
                btn_confirm.setOnClickListener {
                    HashMap<String, Any?>().apply {
                        put("reason", code)
                    }.let {  data ->
                        StatsReporter.logEventWithMap("c_real_person_auth_result",data,  innerSource)
                    }
                    UserAvatarActivity.start(this, "realPerson")
                }
            }else{
                ImageLoaderUtil.displayAvatar(thisActivity(), headIcon, iv_user_avatar, HiGameKit.getInstance().currentUserSex)
                iv_state.setImageResource(R.drawable.ic_realperson_auth_success)
                tv_auth_title.text = "认证成功"
                tv_content.text = "AI智能审核通过，真人认证完成"
                btn_confirm.text = "知道了"
                btn_confirm.setOnClickListener {
                    HashMap<String, Any?>().apply {
                        put("reason", code)
                    }.let {  data ->
                        StatsReporter.logEventWithMap("c_real_person_auth_result",data,  innerSource)
                    }
                    // The caller sees RESULT_OK only from this tap, and the other buttons open
                    // UserAvatarActivity without setting a result.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

        }else{
            ImageLoaderUtil.displayAvatar(thisActivity(), headIcon, iv_user_avatar, HiGameKit.getInstance().currentUserSex)
            iv_state.setImageResource(R.drawable.ic_realperson_auth_fail)
            tv_auth_title.text = "认证失败"
            // The default text is used only when failReason is null, so an empty string is shown
            // as it is.
            tv_content.text = failReason ?: "当前头像未检测到人脸，请重新编辑头像"
            btn_confirm.text = "编辑头像"
            btn_confirm.setOnClickListener {
                HashMap<String, Any?>().apply {
                    put("reason", code)
                }.let {  data ->
                    StatsReporter.logEventWithMap("c_real_person_auth_result",data,  innerSource)
                }
                UserAvatarActivity.start(this, "realPerson")
            }
        }

        // The page-view event is logged once per onCreate with the same data as the click events,
        // but it is prefixed "p_" where the clicks use "c_".
        HashMap<String, Any?>().apply {
            put("reason", code)
        }.let {  data ->
            StatsReporter.logEventWithMap("p_real_person_auth_result",data,  innerSource)
        }


        // The toolbar back icon goes through onBackPressed, the same path as the system back key.
        toolbar_title.setOnBackClickListener {
            onBackPressed()
        }

        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
