/*
 * Asks the user to confirm an invite whose price label comes from the shared config. Confirming
 * inside ChatActivity logs a click event and calls its sendGift4, and the dialog closes either
 * way.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.databinding.ChangeWxDialogBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.util.LogEventUtils

class ChangeWxDialog : BaseDialogFragment() ,View.OnClickListener{

    lateinit var binding: ChangeWxDialogBinding
    override fun setContentView(inflater: LayoutInflater): View {
        binding = ChangeWxDialogBinding.inflate(inflater,null,false)
        // Logs the exposure event each time the view is inflated, before any click.
        LogEventUtils.logEventSimple("p_chat_wechat_buy")
        return binding.dialogRoot
    }
    override fun initData() {
    }

    override fun initListener() {
        binding.ivDialogClose.setOnClickListener(this)
        binding.tvGo.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        // If the config, its conf or changeWxPrice is null, the label falls back to "200爱心".
        binding.tvGo.text =
            "邀请（"+(HiGameKit.getInstance().dataConfigBean?.conf?.changeWxPrice?:"200爱心")+"）"
    }

    override fun onClick(view: View?) {
        if(view == binding.ivDialogClose){
            dismiss()
        }else  if(view == binding.tvGo){
            // Outside ChatActivity the confirm button only dismisses, with no event and no send.
            if(activity is ChatActivity){
                LogEventUtils.logEventSimple("c_chat_wechat_buy")
                (activity as ChatActivity).sendGift4()
            }
            dismiss()

        }
    }
}
