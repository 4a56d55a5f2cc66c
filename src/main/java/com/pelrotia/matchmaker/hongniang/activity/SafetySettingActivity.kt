/*
 * Builds a settings screen that lists the security protocol entries from the shared data config
 * and opens each one when tapped. onCreate copies the configured entries, leaves out the one named
 * "账户注销", and inserts a privacy-policy-summary entry when at least two remain. A local adapter
 * shows each entry's name in a setting row and routes clicks: "隐私协议" opens a fixed web page, and
 * every other entry goes through GotoUtils with its goto URL. If the config has no protocol list,
 * the activity finishes before any view is bound.
 */
package com.pelrotia.matchmaker.hongniang.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.DataConfigBean
import com.pelrotia.matchmaker.framework.baseview.HnBaseActivity
import com.pelrotia.matchmaker.hongniang.AppConstants
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.hongniang.view.CustomSettingItemView
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.mk.MomoMKWebActivity
import com.pelrotia.matchmaker.util.StringUtils2
import com.pelrotia.matchmaker.util.UriUtil
import java.util.ArrayList

class SafetySettingActivity : HnBaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safety_setting)
        lifecycle.addObserver(object : LifecycleObserver{

        })

        setTitle("设置")
        setSupportSwipeBack(false)

        val configBean = HiGameKit.getInstance().dataConfigBean

        // A missing config, setting or protocol list all end here, and the return stops the rest
        // of setup from running on a finishing activity.
        if(configBean?.setting?.securityProtocol == null) {
            finish()
            return
        }
        var list: ArrayList<DataConfigBean.SecurityProtocol> = ArrayList()

        configBean?.setting?.apply {
            for (item in securityProtocol) {
                if(!StringUtils2.isEqual(item.name,"账户注销")){
                    list.add(item)
                }
            }

            // Insert the privacy policy summary entry as the third item
            if(list.size>=2){
                // The size check keeps add(2, …) in bounds. Kept entries A, B, C become A, B,
                // summary, C. With exactly two entries the summary is appended last. With fewer
                // than two, no summary is added.
                var item = DataConfigBean.SecurityProtocol().apply{
                    name="隐私协议摘要"
                    // The summary address is URL-encoded so it can be passed as a single sourceURL
                    // query value.
                    gotoUrl = "goto://WebView_Page_Protocol?sourceURL="+ UriUtil.encodeUrl(AppConstants.PRIVACY_POLICY_SUMMARY_URL)
                }
                list.add(2,item)
            }

        }


        // Declared inside onCreate so click handlers can reach the enclosing activity through
        // this@SafetySettingActivity.
        class SettingAdapter(list: ArrayList<DataConfigBean.SecurityProtocol>?) :
            BaseQuickAdapter<DataConfigBean.SecurityProtocol, BaseViewHolder>(R.layout.item_setting_forset, list) {

            override fun convert(holder: BaseViewHolder?, item: DataConfigBean.SecurityProtocol?) {
                bindItem(holder, item)
            }

            protected fun bindItem(holder: BaseViewHolder?, item: DataConfigBean.SecurityProtocol?) {
                val context = holder?.getView<CustomSettingItemView>(R.id.setting_user_logout)
                context?.apply {
                    setLeftText(item?.name)
                    setOnClickListener { v ->
                        openProtocol(item,this@SafetySettingActivity,v)
                    }
                }
            }


            private fun openProtocol(item: DataConfigBean.SecurityProtocol?,
                                     context: SafetySettingActivity,v:View){

                // A null item or name makes equals false, so such entries fall through to the goto
                // URL branch.
                if(item?.name.equals("隐私协议")){
                    MomoMKWebActivity.startWebActivity(context.thisActivity(), AppConstants.PRIVACY_POLICY_URL)
                }else{
                    GotoUtils.openUri(context.thisActivity(),item?.gotoUrl)
                }
            }

        }


        var rv = findViewById<RecyclerView>(R.id.recyclerview)
        var adapter = SettingAdapter(list)
        rv.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun reloadData() {

    }

}
