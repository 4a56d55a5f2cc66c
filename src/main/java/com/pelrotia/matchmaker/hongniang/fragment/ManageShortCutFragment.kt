/*
 * Manages quick greeting messages in a tabbed screen: it builds text and voice tabs (text only for
 * men), shows whether text and voice greetings are switched on, and lets the user toggle them, add
 * a message or delete one. The two on/off flags are never flipped locally; every server reply
 * overwrites both and then updateSelectStatus redraws the two icons. The add button routes by the
 * type of the current tab and is blocked when spamType, pushed in through showViewMenu, equals 1.
 * Deletion asks for confirmation, calls the server and then refreshes the current tab.
 */
package com.pelrotia.matchmaker.hongniang.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.talvetra.framework.base.BaseScrollTabGroupFragment
import com.talvetra.framework.base.tabinfo.FragmentTabInfo
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.AddShortCutVoiceActivity
import com.pelrotia.matchmaker.hongniang.activity.ManageShortCutMsgActivity
import com.pelrotia.matchmaker.hongniang.view.TextUnNumTwoTabInfo
import com.pelrotia.matchmaker.hongniang.view.dialog.AlertUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.SingleClickUtil
import com.pelrotia.matchmaker.util.StatsReporter
import com.pelrotia.matchmaker.view.ProgressUtils

class ManageShortCutFragment : BaseScrollTabGroupFragment() {
    private var msgContent: TextView? = null
    private var voiceSelectView: ImageView? = null
    private var textSelectView: ImageView? = null
    private var voiceIsSelect = false
    private var textIsSelect = false
    /**
     * -1 means no value has been pushed in yet; only 1 blocks adding messages.
     */
    private var spamType = -1


    override fun getLayout(): Int {
        return R.layout.fragment_manage_shortcut
    }

    /**
     * The default isSpam of -1 lets callers change visibility without touching spamType;
     * msgContent!! throws if this runs before initViews has set the view.
     */
    fun showViewMenu(visibility: Int, isSpam: Int = -1) {
        msgContent!!.visibility = visibility
        if (isSpam != -1) {
            spamType = isSpam
        }
    }

    override fun initViews(container: View) {
        msgContent = container.findViewById<View>(R.id.tv_msg_menu) as TextView
        val tvTip = container.findViewById<View>(R.id.tv_tip) as TextView
        textSelectView = container.findViewById<View>(R.id.iv_text_select) as ImageView
        voiceSelectView = container.findViewById<View>(R.id.iv_voice_select) as ImageView
        val groupSayHello = container.findViewById<View>(R.id.say_hello_group) as Group
        msgContent?.apply {
            visibility = View.VISIBLE
            text = "添加消息"
        }

        tvTip.apply {
            text =
                Html.fromHtml("请选择打招呼时使用的消息类型：<br> <font color='#FE377F'>添加语音消息可以提升消息的回复几率，加速赚钱！</font>")
        }
        // For men the toggle group stays hidden and no status is fetched, so both flags keep their
        // false defaults.
        if (HiGameKit.isMan()) {
            groupSayHello.visibility = View.GONE
        } else {
            groupSayHello.visibility = View.VISIBLE
            initData()
        }

        bindClickListeners()
    }

    fun onRefresh() {
        val curFragment = getCurrentFragment()
        curFragment?.refresh()
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        // The reply map carries numbers as Double, so a status of 1 arrives as 1.0; any other
        // value counts as off.
        ApiHelper.getApiService().queryShortCutgetStatus("xx").compose(TheadHelper.applySchedulers())
            .compose(ResponseTransformer.handleResult())
            .subscribe({ o: Any ->
                if (o is Map<*, *>) {
                    val map = o as Map<String, Any>
                    voiceIsSelect = (map["voiceStatus"] as Double) == 1.0
                    textIsSelect = (map["wordStatus"] as Double) == 1.0
                    updateSelectStatus()
                }
            }) { throwable: Throwable -> throwable.printStackTrace() }
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        textSelectView?.setOnClickListener { v ->
            if (SingleClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            ProgressUtils.show(context)
            // type is the requested new state, the opposite of the current one: if text is on, 0
            // is sent to switch it off, otherwise 1.
            val type = if (textIsSelect){
                0
            } else {
                1
            }
            // The first argument is 0 for text here and 2 for voice below; the reply holds both
            // statuses, so both flags are replaced from it.
            ApiHelper.getApiService().setShortCutStatus(0, type.toString()).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe({ o ->
                ProgressUtils.dismiss()
                if (o is Map<*, *>) {
                    val map = o as Map<String, Any>
                    voiceIsSelect = (map["voiceStatus"] as Double) == 1.0
                    textIsSelect = (map["wordStatus"] as Double) == 1.0
                    updateSelectStatus()
                }
            }) { throwable: Throwable ->
                ProgressUtils.dismiss()
                throwable.printStackTrace()
            }
            // Logged as soon as the request is subscribed, before any reply, with the requested
            // state, so it is recorded even when the request fails.
            StatsReporter.logEventWithInner("c_quickmsg_manage_mytext", type.toString())
        }
        voiceSelectView?.setOnClickListener { v ->
            if (SingleClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            ProgressUtils.show(context)
            // Same toggle rule as for text: voice on sends 0, off sends 1.
            val type = if (voiceIsSelect){
                0
            } else {
                1
            }
            ApiHelper.getApiService().setShortCutStatus(2, type.toString()).compose(TheadHelper.applySchedulers()).compose(ResponseTransformer.handleResult()).subscribe({ o ->
                ProgressUtils.dismiss()
                if (o is Map<*, *>) {
                    val map = o as Map<String, Any>
                    voiceIsSelect = (map["voiceStatus"] as Double) == 1.0
                    textIsSelect = (map["wordStatus"] as Double) == 1.0
                    updateSelectStatus()
                }
            }) { throwable: Throwable ->
                ProgressUtils.dismiss()
                throwable.printStackTrace()
            }
            StatsReporter.logEventWithInner("c_quickmsg_manage_myvoice", type.toString())
        }

        msgContent?.setOnClickListener { v ->
            if (SingleClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            // The spamType check runs before the tab is inspected, so no add path and no add event
            // is reached while it is 1.
            if (this.spamType == 1) {
                ToastUtil.show("该功能暂不可用！")
                return@setOnClickListener
            }
            // Only the two list fragment types are handled; any other current fragment makes the
            // click do nothing.
            val fragment = getCurrentFragment()
            if (fragment is ChatTextListFragment) {
                // When the list reports it is over its limit, a toast replaces opening the input,
                // but the add event is still logged.
                if (fragment.getDataOverStep()) {
                    ToastUtil.show("每个类型上限为20条哦")
                } else {
                    (activity as ManageShortCutMsgActivity).showInputManager()
                }
                StatsReporter.logEventSimple("c_quickmsg_manage_addtext")
            } else if (fragment is ChatVoiceListFragment) {
                if (fragment.getDataOverStep()) {
                    ToastUtil.show("每个类型上限为20条哦")
                } else {
                    val intent =
                        Intent(activity, AddShortCutVoiceActivity::class.java)
                    // The current message count goes along with the intent; the result comes back
                    // to the activity under request code 10019, not to this fragment.
                    intent.putExtra("msgNumber", fragment.getNumber())
                    activity?.startActivityForResult(intent, 10019)
                }
                StatsReporter.logEventSimple("c_quickmsg_manage_addvoice")
            }


        }

    }


    override fun onLoadTabs(): List<FragmentTabInfo> {
        // Tab order is text then voice; this check uses currentUserIsMan while initViews uses
        // HiGameKit.isMan().
        return  if (!HiGameKit.getInstance().currentUserIsMan) {
            listOf(
                TextUnNumTwoTabInfo("文字", ChatTextListFragment::class.java),
                TextUnNumTwoTabInfo("语音", ChatVoiceListFragment::class.java)
            )
        } else {
            listOf(
                TextUnNumTwoTabInfo("文字", ChatTextListFragment::class.java)
            )
        }
    }

    /**
     * type and id go to the server unchanged in a map; the delete event is logged when the dialog
     * opens, before the user confirms.
     */
    fun deleteMsg(type: Int, id: Int) {
        StatsReporter.logEventSimple("c_quickmsg_manage_delete")
        AlertUtil.showCommonDialog(
            activity,
            "提示",
            "确认删除该消息吗？",
            "确认",
            "取消",
            object : AlertUtil.DialogListener {
                // Cancelling only closes the dialog; nothing is sent.
                override fun negativeClick() {
                }

                @SuppressLint("CheckResult")
                override fun positiveClick() {
                    ProgressUtils.show(context)
                    val map = HashMap<String, Any?>()
                    map["id"] = id
                    map["type"] = type

                    ApiHelper.getApiService().deleteShortCutMsg(map)
                        .compose(TheadHelper.applySchedulers())
                        .compose(ResponseTransformer.handleResult())
                        .subscribe({
                            ProgressUtils.dismiss()
                            val fragment = getCurrentFragment()
                            // Refreshes whichever tab is current when the reply arrives, so the
                            // list reloads without the deleted message.
                            fragment?.refresh()
                        }) {
                            // On failure the spinner is hidden and nothing else happens, so the
                            // list stays as it was.
                            ProgressUtils.dismiss()
                        }
                }
            })
    }


    /**
     * Maps each flag to the checked or unchecked icon; the safe calls skip views not yet found by
     * initViews.
     */
    private fun updateSelectStatus() {
        voiceSelectView?.setImageResource(if (voiceIsSelect) R.drawable.agreement_one_key_new_checked else R.drawable.agreement_one_key_new_uncheck)
        textSelectView?.setImageResource(if (textIsSelect) R.drawable.agreement_one_key_new_checked else R.drawable.agreement_one_key_new_uncheck)
    }
    
}
