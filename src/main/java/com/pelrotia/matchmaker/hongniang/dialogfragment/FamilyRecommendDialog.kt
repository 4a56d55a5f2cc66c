/*
 * Shows a recommended family in a dialog and lets the user close it or apply to join.
 * createAndShow packs the family and scene into the arguments, and initData reads them back to
 * fill the icon, name and label chips and log a show event. The click handlers log a click event
 * that reuses the fields initData filled, then either dismiss or send a join request. A successful
 * reply shows a toast, may open the family chat, and closes the dialog.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.bean.AddFamilyBean
import com.pelrotia.matchmaker.bean.FamilyHomeInfo
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.family.databinding.FragmentFamilyRecommendBinding
import com.pelrotia.matchmaker.image.ImageLoaderUtil
import com.pelrotia.matchmaker.net.ApiHelper
import com.pelrotia.matchmaker.net.response.ResponseTransformer
import com.pelrotia.matchmaker.net.schedulers.TheadHelper
import com.pelrotia.matchmaker.util.DensityUtil
import com.pelrotia.matchmaker.util.ListUtil
import com.pelrotia.matchmaker.util.LogEventUtils
import com.pelrotia.matchmaker.util.StringUtils

class FamilyRecommendDialog:BaseDialogFragment() {

    private var familyInfo:FamilyHomeInfo?=null
    private var scence:String?=null
    lateinit var binding: FragmentFamilyRecommendBinding


    companion object {
      /**
       * Data travels through the arguments bundle, not through fields, so initData must read it
       * back; the dialog comes back already shown.
       */
      fun createAndShow(scence:String,act: AppCompatActivity,familyInfo:FamilyHomeInfo):FamilyRecommendDialog{
          val dialog = FamilyRecommendDialog()
          val bundle = Bundle()
          bundle.putSerializable("familyInfo",familyInfo)
          bundle.putString("scence", scence)
          dialog.arguments = bundle
          dialog.show(act.supportFragmentManager)
          return dialog
      }
    }


    override fun setContentView(inflater: LayoutInflater): View {
        binding = FragmentFamilyRecommendBinding.inflate(inflater)
        return binding.root
    }

    override fun initView(view: View?) {
    }

    override fun initData() {
        // The "" default applies only when the key is missing, so scence stays null only when
        // there are no arguments.
        scence = arguments?.getString("scence","")
        // A missing or null entry stops initData here, so no views are filled and no show event is
        // logged.
        familyInfo = arguments?.getSerializable("familyInfo") as FamilyHomeInfo?
        if(familyInfo==null){
            return
        }
        ImageLoaderUtil.displayUrlWithPlaceholder(activity, familyInfo?.icon, binding.imageView,R.drawable.family_default_avatar)
        binding.tvFamilyName.text = familyInfo?.name

        // 添加标签
        if (ListUtil.isNotEmpty(familyInfo?.labels)) {
            // Each label becomes its own small TextView with a 4dp end margin; for example, two
            // labels add two chips side by side.
            for(text in familyInfo?.labels!!){
                val textView = TextView(activity)
                textView.text = text
                textView.setPadding(DensityUtil.dpToPx(4f), 0, DensityUtil.dpToPx(4f), 0)
                textView.setBackgroundResource(R.drawable.bg_family_redbag_count_button)
                textView.setTextColor(Color.parseColor("#353B5F"))
                textView.textSize = 10f

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMarginEnd(DensityUtil.dpToPx(4f))
                binding.llIdLabel.addView(textView, params)
            }
        }

        // 事件统计
        val eventParams = HashMap<String, Any>()
        // Each key is added only when its value is non-empty, so the event can carry anywhere from
        // zero to three parameters.
        if (StringUtils.isNotEmpty(familyInfo?.familyId)) eventParams["family_id"] = familyInfo?.familyId!!
        if (StringUtils.isNotEmpty(familyInfo?.familyOwnerId)) eventParams["family_owner_id"] = familyInfo?.familyOwnerId!!
        if (StringUtils.isNotEmpty(scence)) eventParams["scence"] = scence!!
        LogEventUtils.logEvent("family_recommend_pop_show", eventParams)
    }

    override fun initListener() {
        // 关闭
        binding.tvCancel.setOnClickListener {
            logClick("close")
            dismiss()
        }
        // 申请加入家族
        binding.tvGoFamily.setOnClickListener {
            logClick("apply_join")
            // The id comes from the familyInfo field, so it is null if initData returned early.
            applyToFamily(familyInfo?.familyId)
        }
    }

    private fun applyToFamily(familyId: String?) {
        // The reply goes through the shared result handling and then the scheduler helper; success
        // goes to onApplyResult and failure to onApplyError.
        ApiHelper.getApiService().addFamily("applyEnterFamily", familyId)
            .compose(ResponseTransformer.handleResult())
            .compose(TheadHelper.applySchedulers())
            .subscribe(
                { bean: AddFamilyBean -> onApplyResult(this, familyId, bean) },
                { error: Throwable -> onApplyError(error) })
    }

    /**
     * owner is always this dialog, because applyToFamily is the only caller.
     */
    private fun onApplyResult(owner: FamilyRecommendDialog, familyId:String?, bean: AddFamilyBean) {
        // When showToast is false nothing happens and the dialog stays open.
        if(bean.showToast){
            ToastUtil.showToast(bean.toast)
            // Only the value 1 opens the chat; a null familyInfo or any other value skips it.
            val guestOpen = owner.familyInfo?.guestOpen ==1
            if(guestOpen){
                //跳转家族私聊
                val activity = owner.activity
                if(activity!=null){
                    // 页面已销毁或正在关闭时直接返回，不再关闭弹框
                    if(activity.isDestroyed || activity.isFinishing){
                        return
                    }
                    ARouter.getInstance()
                        .build("/family/chat")
                        .withString("userProfileId",familyId)
                        .withString("userProfileName",owner.familyInfo?.name
                        ).navigation()
                }
            }
            // Reached whenever showToast is true, whether or not the chat was opened.
            owner.dismiss()
        }
    }

    private fun onApplyError(error: Throwable) {
        // On failure only the message is shown and the dialog stays open for another try.
        ToastUtil.showToast(error.message)
    }

    /**
     * Uses the same keys as the show event plus button_name, under a separate click event name.
     */
    private fun logClick(name: String?) {
        val eventParams = HashMap<String, Any>()
        if (StringUtils.isNotEmpty(name)) eventParams["button_name"] = name!!
        if (StringUtils.isNotEmpty(familyInfo?.familyId)) eventParams["family_id"] = familyInfo?.familyId!!
        if (StringUtils.isNotEmpty(familyInfo?.familyOwnerId)) eventParams["family_owner_id"] = familyInfo?.familyOwnerId!!
        if (StringUtils.isNotEmpty(scence)) eventParams["scence"] = scence!!
        LogEventUtils.logEvent("family_recommend_pop_click", eventParams)
    }


}
