/*
 * Shows a dialog where the user edits a remark for another user and sends it to the server through
 * compileUserName. newInstance puts remark and remoteUid in the arguments bundle, and initData
 * reads them back and fills the input field. The confirm button trims the input and rejects blank
 * text with a toast. Otherwise it stores the trimmed text in remark and calls modifyNickName. On a
 * reply with ec 0 it hides the keyboard, posts a ModifyRemarkBean with the new remark on the
 * default EventBus and closes the dialog; other replies and errors only show a toast.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.databinding.FragmentModifyNicknameBinding
import com.pelrotia.matchmaker.hongniang.activity.gift.ModifyRemarkBean
import com.pelrotia.matchmaker.mk.util.KeyBoardUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.Exception.ApiException
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ModifyNickNameFragment : BaseDialogFragment() {

    lateinit var binding: FragmentModifyNicknameBinding
    /**
     * Starts as the value given to newInstance and is overwritten with the trimmed input just
     * before the request, so the posted event carries the text that was actually submitted.
     */
    private var remark:String?=null
    private var remoteUid:String?=null

    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentModifyNicknameBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View) {
        binding.cancelButton.setOnClickListener {
            KeyBoardUtil.hideSoftInput(activity,binding.inputEdit.windowToken)
            dismiss()
        }

        binding.confirmButton.setOnClickListener {
            if(binding.inputEdit.text==null){
               ToastUtil.show("输入内容不能为空")
            }else{
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // is never sent.
                if(StringUtils2.isEmpty(binding.inputEdit.text.toString().trim())){
                   ToastUtil.show("输入内容不能为空")
                }else{
                   remark=binding.inputEdit.text.toString().trim()
                   modifyNickName()
                }
            }
        }
    }

    override fun initListener() {
    }

    private fun modifyNickName() {
        ApiHelper.getApiService().compileUserName(remoteUid,remark).compose(TheadHelper.applySchedulers())
            .subscribe({
                // An empty body is treated as failure without trying to parse it as JSON.
                if(StringUtils2.isEmpty(it)){
                    ToastUtil.show("修改备注失败")
                    return@subscribe
                }
                val jsonObject=JSONObject(it)
                val ec=jsonObject.optInt("ec")
                val em=jsonObject.optString("em")
                // optInt returns 0 when the key is absent, so a JSON body with no ec field also
                // takes this success branch.
                if(ec==0){
                    ToastUtil.show("修改备注成功")
                    KeyBoardUtil.hideSoftInput(activity,binding.inputEdit.windowToken)
                    EventBus.getDefault().post(ModifyRemarkBean(remark))
                    dismiss()
                }else{
                    ToastUtil.show(em)
                }
            },{
                // An ApiException carries its own displayMessage for the toast, and any other
                // throwable gets the generic failure text.
                if(it is ApiException){
                    ToastUtil.show(it.displayMessage)
                }else{
                    ToastUtil.show("修改备注失败")
                }
            })
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Writes to binding, so setContentView must already have inflated it before this runs.
        remark=arguments?.getString("remark")
        remoteUid=arguments?.getString("remoteUid")
        if(StringUtils2.isNotEmpty(remark)){
            binding.inputEdit.setText(remark)
            // Puts the cursor after the prefilled text; for example, a 4-character remark places
            // it at index 4.
            binding.inputEdit.setSelection(remark?.length!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        @JvmStatic
        fun newInstance(remark:String?,remoteUid:String?):ModifyNickNameFragment{
            val modifyNickNameFragment=ModifyNickNameFragment()
            val bundle=Bundle()
            bundle.putString("remark",remark)
            bundle.putString("remoteUid",remoteUid)
            modifyNickNameFragment.arguments=bundle
            return modifyNickNameFragment
        }
    }
}
