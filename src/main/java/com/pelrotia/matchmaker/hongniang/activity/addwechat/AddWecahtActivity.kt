/*
 * Screen for editing the user's WeChat account. It gives AddWechatViewModel to the layout binding
 * and wires the toolbar's back and right-title actions. On creation it loads the current account,
 * and after a failure it reloads it from the retry view.
 */
package com.pelrotia.matchmaker.hongniang.activity.addwechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityAddWechatBinding
import com.pelrotia.matchmaker.hongniang.view.ToolBarView
import com.pelrotia.matchmaker.view.statelayout.StateLayoutManager

class AddWecahtActivity :
    BaseMVVMActivity<ActivityAddWechatBinding, AddWechatViewModel>() {

    companion object {
        /**
         * Launches this screen from any activity with a plain intent that carries no extras.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, AddWecahtActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun initLayoutId(): Int = R.layout.activity_add_wechat

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(viewModel)
        findViewById<ToolBarView>(R.id.toolbar_add).setOnBackClickListener {
            finishActivity()
        }
        // The right toolbar title works as the save button; validation and the request both happen
        // in the view model.
        findViewById<ToolBarView>(R.id.toolbar_add).setOnRightTitleClickListener {
            onRightTitleClick()
        }
        // The retry handler repeats the same load that onCreate starts, so a failed first load can
        // be tried again without leaving the screen.
        stateManger = StateLayoutManager(this) { onRetryClick() }
        viewModel.getData()
    }

    private fun finishActivity() {
        finish()
    }

    private fun onRightTitleClick() {
        viewModel.save()
    }

    private fun onRetryClick() {
        viewModel.getData()
    }
}
