/*
 * Gate screen shown before creating a family. It asks the view model for the user's
 * family-creation permission and either opens the creation screen or shows a dialog listing the
 * unmet conditions. The view model's LiveData drives that choice, and an EventBus event closes the
 * screen once a family has been created elsewhere. Registration with EventBus in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.pelrotia.matchmaker.hongniang.activity.createfamliy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelrotia.matchmaker.bean.FamilyPermisson
import com.pelrotia.matchmaker.bean.eventbean.CreateFamilyEvent
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.family.R
import com.pelrotia.matchmaker.family.databinding.ActivityCreateFamliyBeforBinding
import com.pelrotia.matchmaker.hongniang.activity.createrealfa.CreateFamilyActivity
import com.pelrotia.matchmaker.hongniang.dialogfragment.FamilyConditionDialog
import com.pelrotia.matchmaker.hongniang.view.BoldTextView
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.util.StatsReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BeforCreateFamliyActivity : BaseMVVMActivity<ActivityCreateFamliyBeforBinding, BeforCreateFamliyViewModel>() {

    /**
     * Callers only need an Activity to launch this screen, since no extras are passed.
     */
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BeforCreateFamliyActivity::class.java))
        }
    }

    /**
     * Runs on the main thread for any posted CreateFamilyEvent, so the screen closes safely while
     * it is still registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleWechatLoginResult(roomEvent: CreateFamilyEvent) {
        finish()
    }

    override fun initLayoutId(): Int {
        return R.layout.activity_create_famliy_befor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatsReporter.logEventSimple("createfamily");
        EventBus.getDefault().register(this)
        // The view model is handed to the binding so layout expressions can reach it.
        binding.viewModel = viewModel
        findViewById<ToolBarView>(R.id.toolbar_befor_create_famliy).setOnBackClickListener { onBackClick() }
        findViewById<BoldTextView>(R.id.tv_btn_negtive).setOnClickListener { onApplyClick() }
        // The observer is bound to this activity's lifecycle, so results arriving after destroy
        // are dropped.
        viewModel.familyPermisson.observe(this, Observer { onPermissionResult(it) })
    }

    private fun onBackClick() {
        finish()
    }

    private fun onApplyClick() {
        // finish only schedules closing, so the stats call below still runs.
        finish()
        StatsReporter.logEventSimple("createfamily_apply");
    }

    private fun onPermissionResult(permisson: FamilyPermisson) {
        // Either way this screen stays open. On success the creation screen is pushed on top, and
        // otherwise the permission object is passed to the dialog to explain what is missing.
        if (permisson.check) {
            CreateFamilyActivity.start(thisActivity())
        } else {
            FamilyConditionDialog.newInstance(permisson).show(supportFragmentManager)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
