package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import com.pelrotia.matchmaker.databinding.LayoutDialogChangeWxBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.chat.ChatActivity
import com.pelrotia.matchmaker.util.LogEventUtils

class ChangeWxDialog : BaseDialogFragment() ,View.OnClickListener{

    lateinit var binding: LayoutDialogChangeWxBinding
    override fun setContentView(inflater: LayoutInflater): View {
        binding = LayoutDialogChangeWxBinding.inflate(inflater,null,false)
        // The buy event is logged each time the view is inflated.
        LogEventUtils.logEventSimple("p_chat_wechat_buy")
        return binding.dialogRootView
    }
    override fun initData() {
    }

    override fun initListener() {
        binding.btnClose.setOnClickListener(this)
        binding.tvInvite.setOnClickListener(this)
    }

    override fun initView(view: View?) {
        // The price comes from the config. If the config, conf or price is null, "200爱心" is shown
        // instead.
        binding.tvInvite.text =
            "邀请（"+(HiGameKit.getInstance().dataConfigBean?.conf?.changeWxPrice?:"200爱心")+"）"
    }

    override fun onClick(view: View?) {
        if(view == binding.btnClose){
            dismiss()
        }else  if(view == binding.tvInvite){
            // The gift is sent only when the host is ChatActivity. The dialog closes in every
            // case.
            if(activity is ChatActivity){
                LogEventUtils.logEventSimple("c_chat_wechat_buy")
                (activity as ChatActivity).sendGift4()
            }
            dismiss()

        }
    }
}
