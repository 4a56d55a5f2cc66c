/*
 * Shows a confirmation dialog for sending one gift to a remote user in a room, rendered through a
 * data-binding layout. newInstance packs the values into a Bundle, initData reads them back and
 * fills in the avatars, price, duration and title, and initListener wires three click targets.
 * Tapping the confirm view posts a gift request, and the result code decides whether the dialog
 * closes, shows the server message or asks the user to top up. The fragment is registered on the
 * default EventBus from inflation until onDestroy, so room events arriving in between can close
 * it.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.eventbean.SuperBuyDestory
import com.pelrotia.matchmaker.databinding.SendGiftBinding
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.view.ProgressUtils
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import java.util.HashMap
import java.util.Random
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SendGfitDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned in setContentView; reading it before then throws, since it is lateinit.
     */
    lateinit var bind: SendGiftBinding

    /**
     * These fields copy the arguments and are filled only by initData; until then they stay null
     * or false.
     */
    var roomId:String? = null
    var remoteId:String? = null
    var giftAvatar:String? = null
    var giftMoney:String? = null
    var giftId:String? = null
    var sex:String? = null
    var time: String? = null
    var name: String? = null
    var remoteAvatar: String? = null
    var isOnMic = false

    companion object {
        /**
         * Each parameter goes under a key that initData reads back by the same name, so the two
         * methods must keep their keys in step. Unlike plain fields, arguments survive fragment
         * recreation.
         */
        fun newInstance(roomId: String,
                        remoteId:String,
                        remoteAvatar:String,
                        giftAvatar:String,
                        giftMoney:String,
                        giftId:String,
                        isOnMic: Boolean,
                        sex: String,
                        time: String,
                        name: String): SendGfitDialogFragment {
            val fragment = SendGfitDialogFragment()
            val bundle = Bundle()
            bundle.putString("roomId",roomId)
            bundle.putString("remoteId",remoteId)
            bundle.putString("giftAvatar",giftAvatar)
            bundle.putString("giftMoney",giftMoney)
            bundle.putString("giftId",giftId)
            bundle.putString("remoteAvatar",remoteAvatar)
            bundle.putBoolean("isOnMic",isOnMic)
            bundle.putString("sex",sex)
            bundle.putString("time",time)
            bundle.putString("name",name)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // Inflated with a null parent and attachToRoot false, so the view is returned unattached
        // for the base class to place.
        bind = DataBindingUtil.inflate(inflater, R.layout.dialog_send_gift,null,false)
        EventBus.getDefault().register(this)
        return bind.root
    }

    override fun initView(view: View) {
    }

    override fun initData() {
        // requireArguments throws if the fragment was created without the bundle built by
        // newInstance.
        roomId = requireArguments().getString("roomId")
        remoteId = requireArguments().getString("remoteId")
        giftAvatar = requireArguments().getString("giftAvatar")
        giftMoney = requireArguments().getString("giftMoney")
        giftId = requireArguments().getString("giftId")
        sex = requireArguments().getString("sex")
        time = requireArguments().getString("time")
        name = requireArguments().getString("name")
        remoteAvatar = requireArguments().getString("remoteAvatar")
        isOnMic = requireArguments().getBoolean("isOnMic",false)
        // Closes the dialog when the remote user or gift id is missing or empty. dismiss does not
        // leave the method, so the code below still runs.
        if (remoteId.isNullOrEmpty()) {
            dismiss()
        } else if (remoteId.isNullOrEmpty()) {
            dismiss()
        } else if (giftId.isNullOrEmpty()) {
            dismiss()
        }
        // The local user's placeholder follows HiGameKit.isMan(): true gives
        // avatar_default_all_nan, false gives avatar_default_all_nv.
        var defaultId = if (HiGameKit.isMan()) {
            R.drawable.avatar_default_all_nan
        } else {
            R.drawable.avatar_default_all_nv
        }

        // The remote placeholder follows the sex argument. Only "2" keeps avatar_default_all_nv;
        // "1", null or any other value switches to avatar_default_all_nan.
        var defaultRemoteId = R.drawable.avatar_default_all_nv
        if (!StringUtils2.equals(sex,"2")) {
            defaultRemoteId = R.drawable.avatar_default_all_nan
        }

        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this, HiGameKit.getInstance().currentUserAvatar,bind.avatarLeft,defaultId)
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this, remoteAvatar,bind.avatarRight,defaultRemoteId)
        ImageLoaderUtil.displayUrlFromFragment(this, giftAvatar,bind.iconRight)
        // Builds the text by string concatenation, so "520" shows as "520爱心" and a null giftMoney
        // shows as "null爱心". The same applies to time in the next line.
        bind.priceView.text = giftMoney + "爱心"
        bind.countView.text = "不少于" + time + "分钟私密聊天"
        // A disabled view does not fire its click listener, so while the remote user is on mic
        // this dialog cannot send the gift.
        if (isOnMic) {
            bind.nameView.isEnabled = false
        }
        bind.titleView.text = "带 ${name} 去甜蜜约会"
    }

    override fun initListener() {
        bind.rootLayout.setOnClickListener(this)
        bind.nameView.setOnClickListener(this)
        bind.iconLeft.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is compared by equality with each bound view; clicks from any other view fall through
        // and do nothing.
        when (v) {
            bind.rootLayout -> {
                LogEventUtils.logEventSimple("c_dateinfo_doingoff")
                dismiss()
            }

            bind.iconLeft -> {
                // Uses childFragmentManager, so the nested dialog is tied to this fragment's
                // lifecycle.
                CpddDetailBuyFragment.newInstance().show(childFragmentManager)
            }

            bind.nameView -> {
                sendGfit()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun sendGfit() {
        LogEventUtils.logEventSimple("c_dateinfo")
        // ext payload: sceneType 1, the class names added by PathGiftUtil, a random generate_id
        // from 0 to 999,999,999, and _ab_strategy_ only when the cached config holds a non-empty
        // String under ab_strategy.
        val sceneType = 1
        ProgressUtils.show(activity)
        val random = Random()
        var jsonMap = HashMap<String?, Any?>()
        jsonMap["sceneType"] = sceneType
        PathGiftUtil.collectClassNames(jsonMap)
        jsonMap["generate_id"] = random.nextInt(1000000000)
        if (MomoKit.cachedConfig != null) {
            val abTestStrategy = MomoKit.cachedConfig["ab_strategy"]
            if (abTestStrategy != null && abTestStrategy is String && StringUtils2.isNotEmpty(abTestStrategy)) {
                jsonMap["_ab_strategy_"] = abTestStrategy
            }
        }
        // The !! operators throw before any request is made if remoteId, giftId or roomId is null.
        // The value 11023 is also the category passed to the recharge dialog.
        val map = hashMapOf<String, Any?>().apply {
            this["remote_id"] = remoteId!!
            this["category"] = 11023
            this["gift_id"] = giftId!!
            this["scene_id"] = roomId!!
            this["ext"] = Gson().toJson(jsonMap)
            this["num"] = 1
        }

        // Code 0 logs success and closes. 508 starts balance polling and opens the top-up prompt
        // while this dialog stays open. 50203 only shows a toast and stays open. 50202, 50205,
        // 50204 and every other code close the dialog and show the server message; they differ
        // only in the logged fail reason.
        ApiHelper.getGiftService().getLastRepeat("sendGift", map)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                if (it.code == 0) {
                    //发送成功
                    LogEventUtils.logEventSimple("c_dateinfo_done")
                    dismiss()
                } else if (it.code == 508) {
                    AutoPollingInstance.getInstance().scheduleBalanceCheck()
                    LogEventUtils.logEventWithInner("c_dateinfo_fail","4")
                    //余额不足
                    showChongZhiDialog()
                } else if (it.code == 50203) {
                    LogEventUtils.logEventWithInner("c_dateinfo_fail","6")
                    ToastUtil.show(it.msg)
                } else if (it.code == 50202) {
                    LogEventUtils.logEventSimple("c_dateinfo_off")
                    LogEventUtils.logEventWithInner("c_dateinfo_fail","2")
                    dismiss()
                    ToastUtil.show(it.msg)
                } else if (it.code == 50205) {
                    LogEventUtils.logEventWithInner("c_dateinfo_fail","3")
                    dismiss()
                    ToastUtil.show(it.msg)
                } else if (it.code == 50204) {
                    LogEventUtils.logEventSimple("c_dateinfo_off")
                    LogEventUtils.logEventWithInner("c_dateinfo_fail","5")
                    dismiss()
                    ToastUtil.show(it.msg)
                } else {
                    LogEventUtils.logEventWithInner("c_dateinfo_fail","6")
                    dismiss()
                    ToastUtil.show(it.msg)
                }
                // Runs after every code branch. The error callback hides the indicator too, so
                // ProgressUtils.show from the top is always paired.
                ProgressUtils.dismiss()
            }, {
                ToastUtil.show("网络错误，请稍后重试")
                ProgressUtils.dismiss()
            })
    }

    fun showChongZhiDialog() {
        // When the recharge entry is hidden, the user sees only a toast: no pay notice is sent and
        // no dialog opens.
        if (YoungModeUtil.isHideRechargeEnter()) {
            ToastUtil.show("余额不足")
            return
        }
        // Gives "他" only when sex is exactly "1"; null or any other value gives "她". This local
        // val shadows the field.
        val sex = if (sex != "1") "她" else "他"

        // Sent without waiting for a reply; both the success and error callbacks are empty.
        ApiHelper.getApiService().payNotice("3")
            .compose(TheadHelper.applySchedulers()).subscribe({}, {})

        AlertUtil.showCommonDialog(requireActivity(), "您的爱心余额不足", "为表诚意，赠送${giftMoney}爱心礼物就能带走${sex}！", "为${sex}充值", "免费赚爱心", object : AlertUtil.DialogListener {
            // Both buttons close this dialog first. Positive opens the recharge dialog with the
            // same 11023 category as the gift request; negative routes to the web activity with
            // MAKE_HEART_URL.
            override fun positiveClick() {
                dismiss()
                RechargeDialogFragment.showRechargeDialog(null, "", "c_date_recharge",activity,11023)
            }

            override fun negativeClick() {
                dismiss()
                ARouter.getInstance().build("/MKWeb/activity")
                    .withString("param_start_url", AppConstants.MAKE_HEART_URL)
                    .navigation()
            }
        })

    }

    /**
     * Delivered on the main thread. Types 1 and 3 always close the dialog. Types 2 and 4 close it
     * only when event.userId equals remoteId, so events about other users are ignored. Any other
     * type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomEvent(event: SuperBuyDestory) {
        when (event.type) {
            1 -> {
                ToastUtil.show("房间模式已改变")
                LogEventUtils.logEventSimple("c_dateinfo_off")
                dismiss()
            }
            2 -> {
                //下麦
                if (StringUtils2.equals(event.userId,remoteId)) {
                    LogEventUtils.logEventSimple("c_dateinfo_off")
                    ToastUtil.show("对方已下麦，下次要快一些哦~")
                    dismiss()
                }
            }

            3-> {
                ToastUtil.show("主持人已下播，本轮约会结束")
                LogEventUtils.logEventSimple("c_dateinfo_off")

                dismiss()
            }
            4->{
                if (StringUtils2.equals(event.userId, remoteId)){
                    ToastUtil.show("对方被别人约走了，下次要快一些哦~")
                    LogEventUtils.logEventSimple("c_dateinfo_off")
                    dismiss()
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setContentView, so a destroyed fragment receives no
        // further events.
        EventBus.getDefault().unregister(this)
    }
}
