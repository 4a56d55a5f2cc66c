/*
 * Shows a dialog where the user types a custom relation name for a room and submits it through
 * customizeSaleRelationName. newInstance stores only roomId in the arguments, and initData reads
 * it back, so the input field starts empty. The commit button trims the text and rejects blank
 * input with a toast. Otherwise it saves the text to remark and calls modifyNickName. On ec 0 it
 * hides the keyboard, posts a ModifyRemarkBean with the new name on the default EventBus and
 * closes the dialog; on anything else it shows em or an error toast.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.databinding.ModifyRelationBinding
import com.pelrotia.matchmaker.hongniang.activity.gift.ModifyRemarkBean
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ModifyRelationFragment : BaseDialogFragment() {
    lateinit var binding: ModifyRelationBinding
    /**
     * Nothing fills this field before the commit button runs, so it holds only the last text that
     * passed validation.
     */
    private var remark:String?=null
    private var roomId:String?=null

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ModifyRelationBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        binding.ivDialogClose.setOnClickListener {
            KeyBoardUtil.hideSoftInput(activity,binding.etText.windowToken)
            dismiss()
        }

        binding.tvCommit.setOnClickListener {
            if(binding.etText.text==null){
                ToastUtil.show("输入内容不能为空")
            }else{
                if(StringUtils2.isEmpty(binding.etText.text.toString().trim())){
                    ToastUtil.show("输入内容不能为空")
                }else{
                    remark=binding.etText.text.toString().trim()
                    modifyNickName()
                }
            }
        }
    }

    override fun initListener() {
    }

    private fun modifyNickName() {
        ApiHelper.getApiService().customizeSaleRelationName(roomId,remark).compose(TheadHelper.applySchedulers())
            .subscribe({
                // Response handling matches the remark dialog: an empty body fails, and because
                // optInt defaults to 0, a body with no ec field counts as success.
                if(StringUtils2.isEmpty(it)){
                    ToastUtil.show("修改关系失败")
                    return@subscribe
                }
                val jsonObject=JSONObject(it)
                val ec=jsonObject.optInt("ec")
                val em=jsonObject.optString("em")
                if(ec==0){
                    ToastUtil.show("关系名修改已生效")
                    KeyBoardUtil.hideSoftInput(activity,binding.etText.windowToken)
                    // Posts the same event type as the remark dialog, so a subscriber cannot tell
                    // from the event alone which of the two dialogs produced it.
                    EventBus.getDefault().post(ModifyRemarkBean(remark))
                    dismiss()
                }else{
                    ToastUtil.show(em)
                }
            },{
                if(it is ApiException){
                    ToastUtil.show(it.displayMessage)
                }else{
                    ToastUtil.show("修改关系失败")
                }
            })
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // roomId stays null when newInstance was given null, and it is passed to the request
        // unchanged.
        roomId=arguments?.getString("roomId")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        @JvmStatic
        fun newInstance(roomId:String?):ModifyRelationFragment{
            val modifyNickNameFragment=ModifyRelationFragment()
            val bundle=Bundle()
            bundle.putString("roomId",roomId)
            modifyNickNameFragment.arguments=bundle
            return modifyNickNameFragment
        }
    }
}
