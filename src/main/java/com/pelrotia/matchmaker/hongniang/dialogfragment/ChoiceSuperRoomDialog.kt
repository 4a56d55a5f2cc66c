/*
 * Lets the user choose between a general and a super voice room, then routes to the matching
 * screen. initData reads a serialized CreateRoomBean from the arguments, and initView looks up the
 * views and preselects the super room. The icon handlers call selectMode, which records the choice
 * in selectedMode and swaps the icon images. On confirm, onSureClicked dismisses the dialog and
 * either starts CreateVoiceRoomActivity or enters the existing super room whose id is in the bean.
 */
package com.pelrotia.matchmaker.hongniang.dialogfragment

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.talvetra.mmutil.toast.ToastUtil
import com.pelrotia.matchmaker.R
import com.pelrotia.matchmaker.hongniang.activity.CreateVoiceRoomActivity
import com.pelrotia.matchmaker.hongniang.bean.CreateRoomBean
import com.pelrotia.matchmaker.hongniang.utils.RoomNavigator
import com.pelrotia.matchmaker.util.StringUtils2

class ChoiceSuperRoomDialog : BaseDialogFragment() {

    private var rootLayout: LinearLayout? = null
    private var sureText: TextView? = null
    private var closeIcon: ImageView? = null
    private var audioIcon: ImageView? = null
    private var videoIcon: ImageView? = null
    /**
     * The values 0 and 1 are the only ones selectMode and onSureClicked compare against
     * selectedMode.
     */
    private val generalRoom = 0
    private var createRoomBean: CreateRoomBean? = null
    private val superRoom = 1
    /**
     * A value of -1 means nothing is chosen, and onSureClicked shows a toast and returns while
     * selectedMode is negative.
     */
    private var selectedMode = -1

    override fun initData() {
        // requireArguments throws if no arguments were set. The cast also throws if the key is
        // absent, since null cannot be cast to the non-null CreateRoomBean.
        createRoomBean = requireArguments().getSerializable("createRoomBean") as CreateRoomBean
    }

    override fun initListener() {
        rootLayout?.setOnClickListener(::onBackClicked)
        closeIcon?.setOnClickListener(::onCloseClicked)
        audioIcon?.setOnClickListener(::onGeneralClicked)
        videoIcon?.setOnClickListener(::onSuperClicked)
        sureText?.setOnClickListener(::onSureClicked)
    }

    override fun initView(view: View?) {
        rootLayout = view?.findViewById(R.id.root_layout)
        sureText = view?.findViewById(R.id.tv_btn_positive)
        closeIcon = view?.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close)
        audioIcon = view?.findViewById(R.id.iv_audio)
        videoIcon = view?.findViewById(R.id.iv_video)

        // The super room is preselected, so confirming without tapping an icon follows the super
        // room path.
        selectMode(superRoom)
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        return inflater?.inflate(R.layout.dialog_choice_super_room, null)!!
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onGeneralClicked(view: View) {
        selectMode(generalRoom)
    }

    private fun onSuperClicked(view: View) {
        selectMode(superRoom)
    }

    private fun onSureClicked(view: View) {
        if (selectedMode < 0) {
            ToastUtil.show("请选择类型")
            return
        }
        // The dialog is dismissed before navigating. Each navigation step runs only if activity is
        // non-null at that point.
        dismiss()
        if (generalRoom == selectedMode) {
            activity?.let {
                CreateVoiceRoomActivity.start(it, "friend")
            }
        } else if (superRoom == selectedMode) {
            // If the bean carries a super room id, the user enters that room directly; otherwise a
            // new super voice room is created. The !! on the next branch relies on this check
            // having passed.
            if (!StringUtils2.isEmpty(createRoomBean?.superRoomId)) {
                activity?.let {
                    RoomNavigator.enterRoom(it, createRoomBean?.superRoomId!!, "superVoice", "from_roomtype02", "")
                }
            } else {
                activity?.let {
                    CreateVoiceRoomActivity.start(it, "superVoice")
                }
            }
        }
    }

    /** Marks the chosen room type and highlights its icon. */
    private fun selectMode(index: Int) {
        selectedMode = index

        // selectMode(0) sets the audio icon to its _ed image and the video icon to its plain one,
        // and selectMode(1) does the reverse. Any other index updates selectedMode but leaves both
        // icons unchanged.
        if (generalRoom == index) {
            audioIcon?.setImageResource(R.drawable.ic_choice_super_audio_ed)
            videoIcon?.setImageResource(R.drawable.ic_choice_super_video)
        } else if (superRoom == index) {
            audioIcon?.setImageResource(R.drawable.ic_choice_super_audio)
            videoIcon?.setImageResource(R.drawable.ic_choice_super_video_ed)
        }
    }
}
