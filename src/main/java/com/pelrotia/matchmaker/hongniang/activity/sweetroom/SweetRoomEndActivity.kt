/*
 * Shows the closing summary of a sweet-room date and can send the user back to the room the date
 * came from. startActivity packs the seat bean and three strings into Intent extras under fixed
 * keys, and onCreate reads the same keys back into the view model's LiveData for the data-bound
 * layout. The layout's ClickProxy handler may open the parent room through a goto URI and then
 * finishes the screen. Back presses do nothing, so that handler is how this code closes the
 * screen.
 */
package com.pelrotia.matchmaker.hongniang.activity.sweetroom

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.bean.RoomResponse
import com.pelrotia.matchmaker.bind.base.BaseMVVMActivity
import com.pelrotia.matchmaker.databinding.ActivityRoomSweetEndBinding
import com.pelrotia.matchmaker.hongniang.HiGameKit
import com.pelrotia.matchmaker.innergoto.logic.GotoUtils
import com.pelrotia.matchmaker.util.StringUtils

class SweetRoomEndActivity(
) : BaseMVVMActivity<ActivityRoomSweetEndBinding, SweetRoomEndViewModel>() {

    /**
     * Filled from the "parentRoomId" extra; the click handler opens the parent room only when
     * StringUtils.isNotEmpty accepts this value.
     */
    var parentRoomId: String? = ""

    override fun initLayoutId(): Int {
        return R.layout.activity_room_sweet_end
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 21 and above the content draws under a transparent status bar; older versions
        // fall back to the translucent-status window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            // statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
            // the flag is added before the color.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else {
            val window = window
            val attributes = window.attributes
            val flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            attributes.flags = attributes.flags or flagTranslucentStatus
            window.attributes = attributes
        }
        binding.viewModel = viewModel
        val intent = intent
        if (intent != null) {
            // The cast is non-nullable, so the "mRoomSeatInfoBean" extra must hold a
            // RoomSeatInfosBean; callers of startActivity must pass a non-null bean.
            val value = intent.getSerializableExtra("mRoomSeatInfoBean") as RoomResponse.RoomSeatInfosBean
            val datingGiftMoneyIntegral = intent.getStringExtra("datingGiftMoneyIntegral")
            val datingGiftMoney = intent.getStringExtra("datingGiftMoney")
            val phoneTime = intent.getStringExtra("phoneTime")
            parentRoomId = intent.getStringExtra("parentRoomId")
            viewModel.name.value = value.name
            viewModel.avatar.value = value.avatar
            viewModel.sex.value = value.sex
            // Example: integral "120" and money "12" give "120积分(12元)"; a missing extra is printed
            // as "null".
            viewModel.earning.value = "${datingGiftMoneyIntegral}积分(${datingGiftMoney}元)"
            viewModel.time.value = "约会时长 $phoneTime"
        }
        // The layout calls onClick on this proxy; it is set after the extras so it reads the
        // parentRoomId already stored.
        binding.activityHandler = object : ClickProxy {
            override fun onClick() {
                if (StringUtils.isNotEmpty(parentRoomId)) {
                    // Sent as the application query parameter: "1" when HiGameKit.isWoMan() is
                    // true, otherwise "0".
                    val gender = if (HiGameKit.isWoMan()) {
                        "1"
                    } else {
                        "0"
                    }
                    val url = String.format(
                        "goto://Dating_Room_Protocol?roomId=%s&mode=%s&application=%s",
                        parentRoomId!!,
                        "superAuctionV2",
                        gender
                    )
                    GotoUtils.openUri(thisActivity(), url)
                }
                // Runs whether or not the parent room was opened.
                finish()
            }
        }
    }

    interface ClickProxy {
        fun onClick()
    }

    companion object {
        /**
         * The extra keys written here must match the ones onCreate reads; JvmStatic lets Java
         * callers reach this without going through Companion.
         */
        @JvmStatic
        fun startActivity(
            context: Context, bean: RoomResponse.RoomSeatInfosBean?,
            parentRoomId: String?, phoneTime: String?, datingGiftMoney: String?, datingGiftMoneyIntegral: String?
        ) {
            val intent = Intent(context, SweetRoomEndActivity::class.java)
            intent.putExtra("mRoomSeatInfoBean", bean)
            intent.putExtra("parentRoomId", parentRoomId)
            intent.putExtra("phoneTime", phoneTime)
            intent.putExtra("datingGiftMoney", datingGiftMoney)
            intent.putExtra("datingGiftMoneyIntegral", datingGiftMoneyIntegral)
            context.startActivity(intent)
        }
    }
}
