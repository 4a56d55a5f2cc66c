/*
 * Shows a dialog with a single rule image and two controls that both close it. newInstance stores
 * the image URL in the fragment arguments under "rule_img", and initView reads it back and hands
 * it to ImageLoaderUtil together with the image view. initListener attaches the close handlers to
 * views that initView has looked up.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.image.ImageLoaderUtil

class ChatMsgRewardRuleDialog : BaseDialogFragment() {

    private var closeIcon: ImageView? = null
    private var ruleDetailImage: ImageView? = null
    private var dismissText: TextView? = null

    override fun initData() {
        // empty
    }

    override fun initListener() {
        // The safe calls skip any view that is still null, so a handler is attached only if
        // initView has already found that view.
        closeIcon?.setOnClickListener(::onCloseClicked)
        dismissText?.setOnClickListener(::onDismissClicked)
    }

    override fun initView(view: View?) {
        closeIcon = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        dismissText = view?.findViewById(R.id.tv_dismiss)
        ruleDetailImage = view?.findViewById(R.id.iv_rule_detail)

        // This reads the key written by newInstance. It is null if the dialog was built without
        // arguments.
        val imageUrl = arguments?.getString("rule_img")
        ImageLoaderUtil.displayUrlFromContext(context, imageUrl, ruleDetailImage)
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // The !! throws if no inflater is passed. Because the parent is null, the root view's
        // layout params are not resolved against a container.
        return inflater!!.inflate(R.layout.dialog_chat_msg_reward_rule_layout, null)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(imageUrl: String?): ChatMsgRewardRuleDialog {
            return ChatMsgRewardRuleDialog().also {
                val args = Bundle()
                args.putString("rule_img", imageUrl)
                it.arguments = args
            }
        }
    }
}
