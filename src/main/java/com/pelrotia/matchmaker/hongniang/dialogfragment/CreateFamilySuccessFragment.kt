/*
 * Shows a success dialog after a family is created, and tapping it opens the chat for that family.
 * newInstance stores the family id in the arguments, and initData reads it back into familyId. The
 * click listener reads familyId when tapped and sends it as userProfileId to the /family/chat
 * route. It then closes both the dialog and its host activity.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.family.databinding.FragmentCreateFamilySuccessBinding

class CreateFamilySuccessFragment : BaseDialogFragment() {

    lateinit var binding: FragmentCreateFamilySuccessBinding

    /**
     * Set from the arguments in initData. It becomes null if there is no bundle or no family_id
     * key.
     */
    private var familyId: String? = ""

    companion object {
        @JvmStatic
        fun newInstance(familyId: String?): CreateFamilySuccessFragment {
            val fragment = CreateFamilySuccessFragment()
            val bundle = Bundle()
            bundle.putString("family_id", familyId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding=FragmentCreateFamilySuccessBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {

        val bundle = this.arguments
        familyId = bundle?.getString("family_id")
    }

    override fun initView(view: View) {
        binding.roundCornerLayout.setOnClickListener {
            // A tap does nothing when no activity is attached. Otherwise navigation is requested
            // first, then the dialog is dismissed and the host activity is finished.
            activity?.let {
                // 跳转到聊天页面
                ARouter.getInstance().build("/family/chat")
                    .withString("userProfileId", familyId)
                    .withString("userProfileName", "")
                    .withBoolean("isGuest", true)
                    .navigation()
                dismiss()
                it.finish()
            }
        }
    }

    override fun initListener() {

    }

}
