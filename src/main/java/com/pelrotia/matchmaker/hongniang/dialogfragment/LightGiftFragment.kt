/*
 * Shows one gift-wall gift in a dialog and sends one unit of it to another user. newInstance packs
 * the arguments, and initData reads them back. initData fills in the title, price and
 * received-count text, loads the image, and asks the server through packageCheck whether the gift
 * can be sent here. The check result decides whether the send button is greyed, and the button's
 * click listener captures that result, checks it again and calls sendGift. The send response leads
 * to toasts, a gift-wall refresh event, and either an IM card or a family event depending on
 * scene; code 508 starts the recharge flow in getRechargeSet.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RechargeSettingBean
import com.pelrotia.matchmaker.databinding.FragmentLightGiftBinding
import com.pelrotia.matchmaker.hongniang.activity.gift.GiftWallSendGiftFamilyBean
import com.pelrotia.matchmaker.hongniang.activity.gift.NormalGiftBean
import com.pelrotia.matchmaker.hongniang.activity.gift.PackageGiftBean
import com.pelrotia.matchmaker.hongniang.activity.gift.RefreshGiftWallFragment
import com.pelrotia.matchmaker.hongniang.im.MessageUtils
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.NumberUtil
import com.pelrotia.matchmaker.util.RechargeUtil
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.Random

class LightGiftFragment : BaseDialogFragment() {

    /**
     * Lateinit: it is assigned only in setContentView, and reading it before then throws.
     */
    lateinit var binding:FragmentLightGiftBinding

    // 接收方
    private var remoteId: String? = null

    // 入口
    private var scene: String? = null

    // 场景ID
    private var sceneId: String? = null

    /**
     * Category sent with packageCheck and with the send request. sendGift refuses to send when it
     * is empty, and the recharge dialogs receive it parsed as an int.
     */
    private var categoryId: String? = null

    // 用户Sex
    private var userSex: String? = null

    // 用户头像
    private var userAvatar: String? = null

    // 用户昵称
    private var userName: String? = null

    // 打赏礼物
    private var giftItemBean: NormalGiftBean? = null


    companion object {
        /**
         * Stores each argument under a fixed key that initData reads back with the same key, so
         * renaming only one side loses the value; nickName is stored under "userName".
         */
        @JvmStatic
        fun newInstance(
            bean: NormalGiftBean?,
            userSex: String?,
            userAvatar: String?,
            scene: String?,
            remoteId: String?,
            nickName:String?,
            categoryId:String?,
            sceneId:String?
        ): LightGiftFragment {
            val lightGiftFragment = LightGiftFragment()

            var bundle = Bundle()
            bundle.putSerializable("giftModel", bean)
            bundle.putString("remoteId",remoteId)
            bundle.putString("scene",scene)
            bundle.putString("userAvatar", userAvatar)
            bundle.putString("userSex", userSex)
            bundle.putString("userName",nickName)
            bundle.putString("categoryId",categoryId)
            bundle.putString("sceneId",sceneId)
            lightGiftFragment.arguments = bundle

            return lightGiftFragment
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        val args = arguments

        // A null gift skips the package check at the end, so the send button never gets a click
        // listener.
        giftItemBean = args?.getSerializable("giftModel") as NormalGiftBean?
        remoteId = args?.getString("remoteId")
        scene = args?.getString("scene")
        sceneId = args?.getString("sceneId")
        categoryId = args?.getString("categoryId")
        userSex = args?.getString("userSex")
        userAvatar = args?.getString("userAvatar")
        userName = args?.getString("userName")

        if (StringUtils2.isNotEmpty(giftItemBean?.name)) {
            binding?.firstBoldTextView?.text = giftItemBean?.name
        }

        // Builds the subtitle: price "10" and num "3" give "10爱心 | 收到3个". An empty num, or one not
        // parsing above zero, appends " | 未点亮", and an empty price leaves the text starting with "
        // | ".
        val builder = StringBuffer()
        if(StringUtils2.isNotEmpty(giftItemBean?.price)){
            builder.append("${giftItemBean?.price}爱心")
        }
        if (!StringUtils2.isNotEmpty(giftItemBean?.num)) {
            builder.append(" | 未点亮")
        } else {
            if(NumberUtil.parseInt(giftItemBean?.num) > 0){
                builder.append(" | 收到${giftItemBean?.num}个")
            }else{
                builder.append(" | 未点亮")
            }
        }
        binding?.textView?.text = builder.toString()

        ImageLoaderUtil.displayUrlFromContext(context, giftItemBean?.image, binding?.secondImageView)

        giftItemBean?.let {
            packageCheck()
        }
    }

    override fun initView(view: View) {
        // firstImageView acts as the close button.
        binding?.firstImageView?.setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun initListener() {
    }

    /**
     * A null response only shows a toast and leaves the dialog open; every coded response ends in
     * the dismiss() at the bottom. Code 0 posts RefreshGiftWallFragment. Then scene "0" sends an
     * IM gift card for one unit, scene "1" posts a family event carrying the recipient and the
     * gift, and other scenes do nothing more.
     */
    private fun onSendGiftResult(baseResponse: BaseResponse<*>?) {
        if(baseResponse == null){
            ToastUtil.show("网络错误，请稍后重试")
            return
        }
        when(baseResponse.code){
            0 -> {
                ToastUtil.show("赠送成功")

                //刷新礼物墙
                EventBus.getDefault().post(RefreshGiftWallFragment())

                if(scene == "0"){
                    giftItemBean?.let {
                        MessageUtils.sendGiftCardMessage(
                            it.productId!!,
                            it.name,
                            it.giveDesc,
                            it.price + "爱心",
                            it.image,
                            "1",
                            remoteId,
                            userName,
                            userSex,
                            userAvatar
                        )
                    }
                }else if(scene == "1"){
                    EventBus.getDefault().post(GiftWallSendGiftFamilyBean(remoteId,userName,userAvatar,userSex,giftItemBean))
                }
            }
            400 -> {
                ToastUtil.show("赠送失败")
            }
            // getRechargeSet captures the activity before the dismiss() below runs.
            508 ->{
                getRechargeSet()
            }
            else -> {
                ToastUtil.show(baseResponse.msg)
            }
        }
        dismiss()
    }

    /**
     * Unlike a coded response, a failed request leaves the dialog open. An ApiException shows its
     * displayMessage; any other throwable shows its message.
     */
    private fun onSendGiftError(throwable: Throwable) {
        if(throwable is ApiException){
            ToastUtil.show(throwable.displayMessage)
        }else{
            ToastUtil.show(throwable?.message)
        }
    }

    /**
     * Fallback insufficient-balance dialog, used when the recharge config or its goto_url is
     * missing or the config request fails. host is passed in because by then the fragment has been
     * dismissed.
     */
    private fun showRechargeDialog(host: FragmentActivity?){
        RechargeUtil.showInsufficientBalanceDialog(
            host,
            "",
            giftItemBean?.price,
            NumberUtil.parseInt(categoryId),
            "paysource013",
            null
        )
    }

    private fun onRechargeSettingError(host: FragmentActivity?, throwable: Throwable) {
        showRechargeDialog(host)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun packageCheck() {
        // Without a bid the check is never requested, so no send listener is attached.
        if(giftItemBean == null || StringUtils2.isEmpty(giftItemBean?.bid)){
            ToastUtil.show("礼物信息为空")
            return
        }
        ApiHelper.getApiService()
            .packageCheck(giftItemBean?.bid,categoryId)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({
                onPackageCheckResult(it)
            },{
                onPackageCheckError(it)
            })
    }

    /**
     * The button is greyed when the check returned null, when a type-1 (package) gift is not
     * usable, or when productId is empty. The listener is attached in every case and checks the
     * same conditions on click.
     */
    private fun onPackageCheckResult(packageGiftBean: PackageGiftBean?) {
        var setBackground = true
        packageGiftBean?.let {
            // 背包礼物未获取时按钮置灰
            val notObtained = giftItemBean?.type == 1 && !it.canUsed
            if(!notObtained && StringUtils2.isNotEmpty(it.productId)){
                setBackground = false
            }
        }
        if(setBackground){
            binding?.secondBoldTextView?.background = context?.resources?.getDrawable(R.drawable.bg_textview_wei_gray)
        }
        binding?.secondBoldTextView?.setOnClickListener {
            onSendClick(packageGiftBean, it)
        }
    }

    /**
     * A null check result makes the click do nothing. An empty productId, or a type-1 gift that is
     * not usable, shows a toast and dismisses. Otherwise it logs giftwall_send_click and sends;
     * source is "1" for scene "0" and "2" for any other scene, null included, since toString gives
     * "null".
     */
    private fun onSendClick(packageGiftBean: PackageGiftBean?, view: View) {
        packageGiftBean?.let {
            if(StringUtils2.isEmpty(packageGiftBean?.productId)){
                ToastUtil.show("此礼物在该场景不支持赠送")
                dismiss()
                return
            }
        }
        packageGiftBean?.let {
            if(!it.canUsed && giftItemBean?.type == 1){
                ToastUtil.show("赠送失败，需先获取该礼物")
                dismiss()
                return
            }
        }

        packageGiftBean?.let {
            if(StringUtils2.isNotEmpty(it.productId)){
                val source = if(StringUtils2.equals(scene.toString(),"0")) "1" else "2"
                LogEventUtils.logEventWithReason("giftwall_send_click",source, giftItemBean?.productId, "", "", "")
                sendGift(it.productId)
            }
        }
    }

    private fun onPackageCheckError(throwable: Throwable?) {
        if(throwable is ApiException){
            ToastUtil.show(throwable.displayMessage)
        }else{
            ToastUtil.show(throwable?.message)
        }
    }

    /**
     * Never returns null: an empty url or a missing parameter gives "". When the url contains
     * sourceURL=, only the text from that marker on is parsed, so parameters placed before it are
     * ignored.
     */
    private fun parseUrlParams(url: String?, paramName: String): String? {
        if (StringUtils2.isEmpty(url)) {
            return ""
        }
        var value: String?
        value = if (url != null && url.contains("sourceURL=")) {
            Uri.parse(url.substring(url.indexOf("sourceURL="))).getQueryParameter(paramName)
        } else {
            Uri.parse(url).getQueryParameter(paramName)
        }
        return if (StringUtils2.isNotEmpty(value)) value else ""
    }

    /**
     * These checks on the gift, categoryId and remoteId are what keep the later !! unwraps of
     * remoteId and categoryId from throwing.
     */
    private fun sendGift(productId: String?) {
        if (giftItemBean == null) {
            ToastUtil.show("礼物信息为空")
            return
        }
        if(StringUtils2.isEmpty(categoryId)){
            ToastUtil.show("categoryId为空")
            return
        }
        if(StringUtils2.isEmpty(remoteId)){
            ToastUtil.show("收礼方用户uid为空")
            return
        }

        var random = Random()

        // ext
        val ext: MutableMap<String, Any?> = HashMap<String, Any?>()
        ext["to_role"] = "0"
        val abStrategy: Any? = MomoKit.cachedConfig?.get("ab_strategy")
        if (abStrategy is String) {
            if (StringUtils2.isNotEmpty(abStrategy)) {
                ext["_ab_strategy_"] = abStrategy
            }
        }
        ext["generate_id"] = random.nextInt(1000000000)
        ext["source"] = "giftwall"

        // 请求参数
        val map: MutableMap<String, Any> = HashMap()
        map["remote_id"] = remoteId!!
        map["category"] = categoryId!!
        map["gift_id"] = if (StringUtils2.isEmpty(productId)) "" else productId!!
        if (StringUtils2.isNotEmpty(sceneId)) {
            map["scene_id"] = sceneId!!
        }
        // sceneType is 1 only for scene "2"; every other scene, null included, gets 2.
        if (StringUtils2.equals(scene, "2")) {
            ext["sceneType"] = 1
        } else {
            ext["sceneType"] = 2
        }
        // is_package is the gift type as text, so type 1 sends "1"; num always requests one unit.
        map["is_package"] = giftItemBean?.type.toString()
        map["ext"] = Gson().toJson(ext)
        map["num"] = "1"

        ApiHelper.getGiftService()
            .sendGift(map)
            .compose(TheadHelper.applySchedulers())
            .subscribe({
                onSendGiftResult(it)
            },{
                onSendGiftError(it)
            })
    }

    // 获取充值设置
    fun getRechargeSet() {
        // When recharge entries are hidden, the user only sees a balance toast and no request is
        // made.
        if(YoungModeUtil.isHideRechargeEnter()){ ToastUtil.show("余额不足"); return }
        // Captured now because onSendGiftResult calls dismiss() right after this method returns,
        // and the async callbacks below still need the activity.
        val host = activity
        ApiHelper.getApiService().rechargeSetting(15)
                .compose(ResponseTransformer.handleNoToast<RechargeSettingBean>())
                .compose(TheadHelper.applySchedulers<RechargeSettingBean>())
                .subscribe({
                    val rechargeConf = it?.rechargeConf
                    // A missing config or an empty goto_url falls back to the plain
                    // insufficient-balance dialog.
                    if (rechargeConf == null) {
                        showRechargeDialog(host)
                        return@subscribe
                    }
                    if (StringUtils2.isEmpty(rechargeConf.goto_url)) {
                        showRechargeDialog(host)
                    } else {
                        LogEventUtils.logEventWithReason(
                            "first_charge_pecialpackage_source_show",
                            parseUrlParams(rechargeConf.goto_url, "banner_type"),
                            parseUrlParams(rechargeConf.goto_url, "type"),
                            "",
                            "",
                            "light"
                        )

                        val mActivity = host
                        // price is used as the format pattern: "%s爱心" with price "52" gives
                        // "52爱心". An empty price gives an empty pattern, so the message reads
                        // "当前余额不足，是否立即充值".
                        val price: String =
                            if (StringUtils2.isEmpty(giftItemBean?.price)) "" else "%s爱心"
                        AlertUtil.showRechargeRewardDialog(
                            mActivity,
                            "当前余额不足" + String.format(price, giftItemBean?.price) + "，是否立即充值",
                            rechargeConf.mainText,
                            rechargeConf.deputyText,
                            object : AlertUtil.DialogListener {
                                // The negative button opens the standard recharge dialog with a
                                // callback that ignores its result; the positive button opens the
                                // configured goto_url after encoding it.
                                override fun negativeClick() {
                                    RechargeDialogFragment.showRechargeWithCallback(
                                        RechargeDialogFragment.PayCallback { done -> },
                                        "",
                                        "paysource013",
                                        host,
                                        NumberUtil.parseInt(categoryId),
                                        null)
                                }

                                override fun positiveClick() {
                                    GotoUtils.openUri(
                                        host,
                                        UriUtil.encodeGotoUrl(rechargeConf.goto_url)
                                    )
                                }
                            })
                    }

                },{ onRechargeSettingError(host, it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The only place binding is assigned; its root becomes the dialog content.
     */
    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentLightGiftBinding.inflateView(inflater)
        return binding.getRoot()
    }
}
