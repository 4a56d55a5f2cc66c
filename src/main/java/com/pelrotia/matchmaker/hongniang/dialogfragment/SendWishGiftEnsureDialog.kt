/*
 * A confirmation dialog that lets the user send, in one request, all the gifts still missing from
 * another user's wish, showing the avatar, gift, progress and total heart cost. The arguments are
 * read in initView, and the confirm tap goes through the isRequestComplete guard into sendGift,
 * which posts the remaining count with an ext JSON. A 508 reply leads to getRechargeSet and
 * showRechargeDialog, which either open a configured recharge page or RechargeDialogFragment.
 * innerSource sets both the wishType in ext and the source passed to the recharge dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.MomoKit
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RechargeSettingBean
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.VideoCallActivity
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.hongniang.activity.gift.WishListItemBean
import com.pelrotia.matchmaker.hongniang.activity.voice.VoiceChatActivity
import com.pelrotia.matchmaker.hongniang.singleton.AutoPollingInstance
import com.pelrotia.matchmaker.hongniang.utils.PathGiftUtil
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.BaseResponse
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.util.StringUtils
import com.pelrotia.matchmaker.util.UriUtil
import com.pelrotia.matchmaker.widget.widgetimpl.model.YoungModeUtil
import org.greenrobot.eventbus.EventBus
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Random

class SendWishGiftEnsureDialog : BaseDialogFragment() {

    private var mIvClose: TextView? = null
    private var mIvRemoteAvatar: ImageView? = null
    private var mIvGiftIcon: ImageView? = null
    private var mTvGiftNum: TextView? = null
    private var mTvTotalMoney: TextView? = null
    private var mTvGiftName: TextView? = null
    private var mTvRealizeWish: TextView? = null

    /**
     * Stays null when the "wishItem" argument is missing or of another type; the click path still
     * dereferences it in sendGift.
     */
    private var mWishItemBean:WishListItemBean? = null
    private var remoteUid: String? = null
    private var remoteAvatar: String? = null
    /**
     * The "" default only matters before initView, which overwrites it from the arguments.
     */
    private var innerSource: String? = ""


    companion object{
        /**
         * The bundle keys here must match those read in initView; remoteAvatar may be null and is
         * then read as "".
         */
        fun newInstance(bean: WishListItemBean,remoteUid:String,remoteAvatar:String?,innerSource:String): SendWishGiftEnsureDialog {
            val bundle = Bundle()
            bundle.putSerializable("wishItem",bean)
            bundle.putString("remoteUid",remoteUid)
            bundle.putString("remoteAvatar",remoteAvatar)
            bundle.putString("innerSource",innerSource)
            val dialog = SendWishGiftEnsureDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initData() {

    }

    private fun getRechargeSet(){
        // When the recharge entry is hidden, only the balance toast is shown and no settings
        // request is made.
        if (YoungModeUtil.isHideRechargeEnter()) {
            ToastUtil.showToast("余额不足")
            return
        }
        ApiHelper.getApiService().rechargeSetting(15)
            .compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult<RechargeSettingBean>())
            .subscribe({ rechargeSettingBean ->
                showRechargeDialog(rechargeSettingBean)
            }, this::onRechargeError)
    }

    /**
     * Without a recharge config that has a non-empty goto_url, the buttons keep "取消" and "", and
     * the positive click then does nothing.
     */
    private fun showRechargeDialog(result:RechargeSettingBean) {
        var LeftStr = "取消"
        var rightStr = ""
        if (result.rechargeConf != null && StringUtils.isNotEmpty(result.rechargeConf.goto_url)) {
            //充值文案可配置化
            LeftStr = result.rechargeConf.mainText
            rightStr = result.rechargeConf.deputyText
        }
        AlertUtil.showRechargeRewardDialog(HiGameKit.getTopActivity(), "当前余额不足，是否立即充值",
            LeftStr, rightStr, object : AlertUtil.DialogListener {
                override fun positiveClick() {
                    if (StringUtils.isEqual(LeftStr, "取消") && StringUtils.isEmpty(rightStr)) {
                        //未获取到充值配置 按钮为取消 不做处理
                        return
                    }

                    // Only the call and chat pages get remoteUid added to the URL; any other top
                    // activity opens the configured goto_url as is.
                    if (HiGameKit.getTopActivity() !is VideoCallActivity
                        && HiGameKit.getTopActivity() !is VoiceChatActivity
                        && HiGameKit.getTopActivity() !is ChatActivity
                    ) {
                        //通话及聊天页以外 直接跳转配置地址
                        GotoUtils.openUri(HiGameKit.getTopActivity(), UriUtil.encodeGotoUrl(result.rechargeConf.goto_url))
                        return
                    }

                    //通话及聊天页 地址拼接remoteUid后跳转
                    val rechargeUrl = result.rechargeConf.goto_url
                    // The goto wrapper is stripped so the query can be edited on the inner URL,
                    // then added back before opening.
                    val rechargeUrlGoto = rechargeUrl.replace("goto://WebView_Page_Protocol?sourceURL=", "")
                    var postDataValue = ""
                    // remoteUid always becomes the first query parameter, for example "pay?a=1"
                    // becomes "pay?remoteUid=U&a=1", and "pay?" becomes "pay?remoteUid=U".
                    if (rechargeUrlGoto.contains("?")) {
                        val insertIndex = rechargeUrlGoto.indexOf("?")
                        if (insertIndex == rechargeUrlGoto.length - 1) {
                            //最后一位 直接拼接
                            postDataValue = rechargeUrlGoto + "remoteUid=" + remoteUid
                        } else {
                            //连接
                            postDataValue = rechargeUrlGoto.substring(
                                0, insertIndex + 1
                            ) + "remoteUid=" + remoteUid + "&" + rechargeUrlGoto.substring(insertIndex + 1)
                        }
                    } else {
                        // With no query string, for example "pay" becomes "pay?remoteUid=U".
                        postDataValue = "$rechargeUrlGoto?remoteUid=$remoteUid"
                    }

                    postDataValue = "goto://WebView_Page_Protocol?sourceURL=$postDataValue"
                    GotoUtils.openUri(HiGameKit.getTopActivity(), UriUtil.encodeGotoUrl(postDataValue))
                }

                override fun negativeClick() {
                    // The negative button opens the in-app recharge dialog, which needs a
                    // FragmentActivity host; otherwise nothing happens.
                    if (HiGameKit.getTopActivity() is FragmentActivity) {
                        //打开充值弹窗

                        var innerSourceStr = ""
                        // Maps innerSource to the recharge dialog's source code: "4" gives "1",
                        // "-1" gives "2", "3" gives "3", and anything else gives "".
                        if (StringUtils.isEqual(innerSource,"4")){
                            innerSourceStr = "1"
                        }else if (StringUtils.isEqual(innerSource,"-1")){
                            innerSourceStr = "2"
                        }else if (StringUtils.isEqual(innerSource,"3")){
                            innerSourceStr = "3"
                        }else{
                            innerSourceStr = ""
                        }

                        // 11005 is the same category that sendGift sends for the gift.
                        RechargeDialogFragment.show(
                            null, remoteUid, "", innerSourceStr,
                            HiGameKit.getTopActivity() as FragmentActivity?, 11005, null
                        )
                    }
                }
            })
    }

    /**
     * Shows the throwable's message as is; it may be null.
     */
    private fun onRechargeError(throwable: Throwable?) {
        ToastUtil.showToast(throwable?.message)
    }

    override fun initView(view: View?) {
        StatsReporter.logEventSimple("guided_popup_show")
        if (arguments != null) {
            val wishBean = arguments!!.getSerializable("wishItem")
            if (wishBean is WishListItemBean) {
                mWishItemBean = wishBean
            }
            // Absent string arguments fall back to "", so later StringUtils.isNotEmpty checks skip
            // remote_id.
            remoteUid = arguments!!.getString("remoteUid","")
            remoteAvatar = arguments!!.getString("remoteAvatar","")
            innerSource = arguments!!.getString("innerSource","")
        }

        mIvClose = view?.findViewById(R.id.tv_refuse)
        mIvRemoteAvatar = view?.findViewById(R.id.iv_user_head)
        mIvGiftIcon = view?.findViewById(R.id.iv_gift_icon)
        mTvGiftNum = view?.findViewById(R.id.tv_wish_num)
        mTvTotalMoney = view?.findViewById(R.id.tv_gift_total_money)
        mTvGiftName = view?.findViewById(R.id.tv_gift_name)
        mTvRealizeWish = view?.findViewById(R.id.tv_realize_wish)

        ImageLoaderUtil.displayUrlFromContext(context, remoteAvatar, mIvRemoteAvatar)

        mWishItemBean?.let {
            ImageLoaderUtil.displayUrlFromContext(context, it.img, mIvGiftIcon);
            mTvGiftNum?.text = "${it.curNum}/${it.needNum}"
            mTvGiftName?.text = "${it.name}\n(${it.price}爱心)"
            // The total is the remaining count times the unit price, for example curNum 3, needNum
            // 5 and price 10 show "3/5" and "总计20爱心".
            val count = it.needNum - it.curNum
            val price = it.price?.toInt()!!
            mTvTotalMoney?.text = "总计${count * price}爱心"
        }
    }

    override fun initListener() {
        mIvClose?.setOnClickListener { dismiss() }
        mTvRealizeWish?.setOnClickListener {

            // Ignores taps while a send request is in flight, so one confirmation cannot send the
            // gifts twice.
            if (!isRequestComplete){
                return@setOnClickListener
            }

            sendGift()
        }
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // Inflated with no parent; BaseDialogFragment is assumed to attach the returned view.
        return inflater!!.inflate(R.layout.dialog_wish_sendgift_ensure, null)
    }


    /**
     * Set to false when sendGift starts and back to true in both the success and error callbacks.
     */
    private var isRequestComplete = true

    /**
     * 送出心愿剩余数量的礼物
     */
    private fun sendGift() {
        isRequestComplete = false
        val jsonMap: MutableMap<String, Any> = HashMap()
        val contentMap: HashMap<String, Any> = HashMap()
        // These content entries are serialized into the "ext" string field and not sent as
        // top-level fields.
        contentMap["innerSource"] = "from_wish_ensure"
        contentMap["channelKey"] = ApiHelper.channel_key
        contentMap["sceneType"] = 2

        PathGiftUtil.collectClassNames(contentMap)

        val remoteConfig = MomoKit.cachedConfig
        // The A/B strategy is only added when the cached config holds a non-empty String under
        // that key.
        val abStrategyObj = remoteConfig?.get("ab_strategy")
        if (abStrategyObj is String) {
            val abStrategyStr = abStrategyObj
            if (StringUtils.isNotEmpty(abStrategyStr)) {
                contentMap["_ab_strategy_"] = abStrategyStr
            }
        }
        val random = Random()
        // A random value in 0 to 999999999 that is attached to each request.
        contentMap["generate_id"] = random.nextInt(1000000000)

        // Maps innerSource to wishType: "4" gives "2", "3" and "-1" give "1", and anything else
        // gives "0".
        if (StringUtils.isEqual(innerSource,"4")){
            contentMap["wishType"] = "2"
        }else if (StringUtils.isEqual(innerSource,"3")){
            contentMap["wishType"] = "1"
        }else if (StringUtils.isEqual(innerSource,"-1")){
            contentMap["wishType"] = "1"
        }else{
            contentMap["wishType"] = "0"
        }
        if (StringUtils.isNotEmpty(remoteUid)) {
            jsonMap["remote_id"] = remoteUid!!
        }
        jsonMap["category"] = 11005
        if (mWishItemBean != null && StringUtils.isNotEmpty(mWishItemBean!!.giftId)) {
            jsonMap["gift_id"] = mWishItemBean!!.giftId!!
        }
        jsonMap["is_package"] = "0"
        // Sends exactly the gap left in the wish, for example needNum 5 and curNum 3 send num 2,
        // which matches the total shown in initView.
        val num = mWishItemBean!!.needNum - mWishItemBean!!.curNum
        jsonMap["num"] = num
        val jsonStr: String = Gson().toJson(contentMap)
        jsonMap["ext"] = jsonStr

        val observable = ApiHelper.getGiftService().sendGift(jsonMap)
        observable.compose(TheadHelper.applySchedulers()).subscribe({ response: BaseResponse<*> ->
            isRequestComplete = true
            // On success the wish bean itself is posted on EventBus, so subscribers receive the
            // item whose wish was just filled.
            if (response.code == 0) {
                dismiss()
                ToastUtil.showToast("送礼成功")
                EventBus.getDefault().post(mWishItemBean)
            } else if (response.code == 508) {
                AutoPollingInstance.getInstance().scheduleBalanceCheck()
                dismiss()
                if (HiGameKit.getTopActivity() is AppCompatActivity) {
                    getRechargeSet()
                }
            } else if (response.code == 10505) {
                //对方把你拉入了黑名单
                ToastUtil.showToast("你已被对方拉黑，无法送礼");
            } else if (response.code == 10530) {
                ToastUtil.showToast(response.msg);
            }else{
                ToastUtil.showToast(response.msg)
            }
        }) { e: Throwable? ->
            isRequestComplete = true
            // Only unknown-host and timeout errors give a toast; other failures just re-enable the
            // button.
            if (e is UnknownHostException || e is SocketTimeoutException) {
                ToastUtil.showToast("当前无网络，请检查网络连接")
            }
        }
    }



    /**
     * Adds nothing to the base behaviour; view references stay in the fields after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView();
    }
}
