/*
 * Shows a dialog listing the requirements a user must meet for matching: an uploaded avatar, a
 * minimum charm level and real-person verification. The companion show packs a UserMatchData into
 * the arguments, and initView reads it back to fill each requirement row. Each row is either
 * clickable or marked completed. Every click goes through onClick, which opens the matching screen
 * and then closes the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.databinding.DialogLoverEleBinding
import com.pelrotia.matchmaker.bean.UserMatchData
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.activity.RealPersonAuthActivity
import com.pelrotia.matchmaker.hongniang.activity.UserAvatarActivity
import com.pelrotia.matchmaker.util.StatsReporter

class UserMatchDialog:BaseDialogFragment(),View.OnClickListener {
    lateinit var  data:UserMatchData
    lateinit var binding:DialogLoverEleBinding

    companion object {
        /**
         * The data travels as a Serializable under the "data" key, which initView reads back.
         */
        fun show(activity: FragmentActivity,data: UserMatchData) {
            val dialog = UserMatchDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
                dialog.arguments = bundle
            dialog.show(activity.supportFragmentManager)
        }
    }

    override fun initView(view: View) {
        StatsReporter.logEventSimple("p_voicematch_stop")
        // Without a "data" argument, data stays unset and the next line throws, since it is
        // lateinit.
        arguments?.let { 
             data = it.getSerializable("data") as UserMatchData
        }
        ImageLoaderUtil.displayUrlFromFragmentWithPlaceholder(this,data.avatar, binding.avatarImage,R.drawable.avatar_default_all_nv)
        // Only medals of type 0 load into the single labelImage, so with several, each load
        // targets the same view.
        data.medals.forEach {
            if(it.type == 0)ImageLoaderUtil.displayUrlFromFragment(this,it.url, binding.labelImage)
        }
        binding.backImage.setOnClickListener(this)
        // A null or empty avatar counts as missing, so the row stays tappable; otherwise it is
        // restyled as done and gets no listener.
        if(data.avatar == null || data.avatar.isEmpty()){
            binding.avatarText.setOnClickListener(this::onClick)
        }else{
            binding.avatarText.setBackgroundResource(R.drawable.bg_ele_for_complete)
            binding.avatarText.text = "已完成"
            binding.avatarText.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue));
        }
        // For example, needCharmLv 5 gives "魅力等级达到5级".
        binding.labelCoreText.text = "魅力等级达到${data.needCharmLv}" +"级"
        // With charmLv 3 and needCharmLv 5 the row is tappable; at 5 or above it shows as
        // completed.
        if(data.charmLv < data.needCharmLv){
            binding.labelText.setOnClickListener(this::onClick)
        }else{
            binding.labelText.setBackgroundResource(R.drawable.bg_ele_for_complete)
            binding.labelText.text = "已完成"
            binding.labelText.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
        }
        // Any realApprove other than 1 is treated as unverified.
        if(data.realApprove != 1){
            binding.approveText.setOnClickListener(this::onClick)
            StatsReporter.logEventWithGuildAndSource("c_videomatch_fail", "2")
        }else{
            binding.approveText.setBackgroundResource(R.drawable.bg_ele_for_complete)
            binding.approveText.text = "已完成"
            binding.approveText.setTextColor(resources.getColor(R.color.hn_color_cloudyBlue))
        }
        binding.tipText.text = HiGameKit.getInstance().dataConfigBean?.conf?.matchCallExtrMoney1+"元"
        // When isWhite is 1, the second section is hidden.
        binding.partTwoLayout.visibility = if(data.isWhite==1) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View) {
        // backImage matches no branch, so tapping it only dismisses.
        when(v){
            binding.avatarText->{
                StatsReporter.logEventSimple("b_voicematch_stop_upload")
                 UserAvatarActivity.start(activity)
            }
            binding.approveText->{
                StatsReporter.logEventSimple("p_voicematch_stop_verify")
                RealPersonAuthActivity.start(requireActivity(),"",0)
            }
            binding.labelText->{
                StatsReporter.logEventSimple("p_voicematch_stop_level")
                ARouter.getInstance().build("/MKWeb/activity")
                    .withString("param_start_url", AppConstants.CHARM_LEVEL_URL)
                    .navigation()
            }
        }
        dismiss()
    }

    override fun initData() {
    }

    /**
     * Listeners are attached in initView only on rows that are still incomplete.
     */
    override fun initListener() {
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // initView reads binding, so this inflation must happen before initView runs.
        binding = DialogLoverEleBinding.inflate(inflater,null,false)
        StatsReporter.logEventSimple("p_chat_wechat_buy")
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
