/*
 * Privacy settings screen driven by PrivateViewModel. onCreate binds the view model to the layout,
 * asks it to load the settings, then observes eleven boolean streams on it. Each observer hands
 * its new value to setType with a fixed key string, so every change in a switch's value is sent
 * back through the view model. The static launch helper is how other screens open it.
 */
package com.pelrotia.matchmaker.hongniang.activity.privateperson

import android.content.Intent
import android.os.Bundle
import com.talvetra.framework.base.BaseActivity
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityPrivateBinding
import com.pelrotia.matchmaker.util.StatsReporter

class PrivateActivity : BaseMVVMActivity<ActivityPrivateBinding, PrivateViewModel>() {
    override fun getCustomStatusBarColor(): Int = 0xF6F5FB

    override fun initLayoutId(): Int = R.layout.activity_private

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a recreated activity (for example after rotation) logs the
        // event again.
        StatsReporter.logEventSimple("p_privacy_set")
        binding.viewModel = viewModel
        viewModel.getData()
        binding.toolBar.setOnBackClickListener { finish() }

        // Observers are bound to this activity's lifecycle. LiveData hands a newly active observer
        // its latest value, so values loaded by getData also reach setType, not only later user
        // changes.
        viewModel.money.observe(this) { status ->
            updateWealthStatus(status)
        }
        viewModel.charm.observe(this) { status ->
            updateCharmStatus(status)
        }
        viewModel.guard.observe(this) { status ->
            updateGuardStatus(status)
        }
        viewModel.roomGift.observe(this) { status ->
            updateRoomGiftWallStatus(status)
        }
        viewModel.profileGift.observe(this) { status ->
            updateUserGiftWallStatus(status)
        }
        viewModel.roomAuction.observe(this) { status ->
            updateSellerScoreStatus(status)
        }
        viewModel.roomAuctionRelation.observe(this) { status ->
            updateRelationStatus(status)
        }
        viewModel.isShowDistance.observe(this) { status ->
            updateDistanceDisplay(status)
        }
        viewModel.ipAddressLocation.observe(this) { status ->
            updateIpAddressLocation(status)
        }
        viewModel.reminderStatus.observe(this) { status ->
            updateReminderStatus(status)
        }
        viewModel.popupVideoStatus.observe(this) { status ->
            updatePopupVideoStatus(status)
        }
    }

    /**
     * Keys do not follow the stream names: money maps to wealthStatus, roomAuction to
     * sellerScoreStatus, roomAuctionRelation to relationStatus and profileGift to
     * userGiftWallStatus. Match the key to the setting, not to the field name.
     */
    private fun updateWealthStatus(status: Boolean) {
        viewModel.setType("wealthStatus", status)
    }

    private fun updateCharmStatus(status: Boolean) {
        viewModel.setType("charmStatus", status)
    }

    private fun updateGuardStatus(status: Boolean) {
        viewModel.setType("guardStatus", status)
    }

    private fun updateRoomGiftWallStatus(status: Boolean) {
        viewModel.setType("roomGiftWallStatus", status)
    }

    private fun updateUserGiftWallStatus(status: Boolean) {
        viewModel.setType("userGiftWallStatus", status)
    }

    private fun updateSellerScoreStatus(status: Boolean) {
        viewModel.setType("sellerScoreStatus", status)
    }

    private fun updateRelationStatus(status: Boolean) {
        viewModel.setType("relationStatus", status)
    }

    private fun updateDistanceDisplay(status: Boolean) {
        viewModel.setType("distanceDisplay", status)
    }

    private fun updateIpAddressLocation(status: Boolean) {
        viewModel.setType("ipAddressLocation", status)
    }

    private fun updateReminderStatus(status: Boolean) {
        viewModel.setType("reminderStatus", status)
    }

    private fun updatePopupVideoStatus(status: Boolean) {
        viewModel.setType("popupVideoStatus", status)
    }

    companion object {
        @JvmStatic
        fun launch(thisActivity: BaseActivity) {
            val intent = Intent(thisActivity, PrivateActivity::class.java)
            thisActivity.startActivity(intent)
        }
    }
}
