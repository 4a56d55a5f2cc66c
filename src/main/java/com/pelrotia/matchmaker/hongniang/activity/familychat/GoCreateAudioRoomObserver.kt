/*
 * Handles the result of an audio permission request for the family chat screen. Every permission
 * result first posts ShowPermissionDesc(false) on EventBus and passes the result to
 * FamilyChatActivity.handAudioPermission. Nothing else happens when the permission is denied. When
 * it is granted, the code either shows the super-room choice dialog or starts voice-room creation
 * directly.
 */
package com.pelrotia.matchmaker.hongniang.activity.familychat

import android.os.Bundle
import com.tbruyelle.rxpermissions2.Permission
import com.pelrotia.matchmaker.bean.ShowPermissionDesc
import com.pelrotia.matchmaker.hongniang.activity.CreateVoiceRoomActivity
import com.pelrotia.matchmaker.hongniang.bean.CreateRoomBean
import com.pelrotia.matchmaker.hongniang.dialogfragment.ChoiceSuperRoomDialog
import com.pelrotia.matchmaker.util.HnObserver
import com.pelrotia.matchmaker.util.StringUtils2
import org.greenrobot.eventbus.EventBus

class GoCreateAudioRoomObserver(private val activity: FamilyChatActivity, private val bean: CreateRoomBean?) : HnObserver() {

    override fun onHnNext(o: Any) {
        if (o is Permission) {
            EventBus.getDefault().post(ShowPermissionDesc(false))

            activity.handAudioPermission(o)
            if (o.granted == true) {
                // The dialog opens only when superRoomFlag equals "1" and superRoomSwitch is 1. A
                // null bean fails the switch check and falls through to a direct start.
                if (StringUtils2.isEqual(bean?.superRoomFlag, "1") && bean?.superRoomSwitch == 1) {
                    val choiceSuperRoomDialog = ChoiceSuperRoomDialog()
                    val bundle = Bundle()
                    bundle.putSerializable("createRoomBean", bean)
                    choiceSuperRoomDialog.arguments = bundle
                    choiceSuperRoomDialog.show(activity.supportFragmentManager)
                    // Returning here stops the dialog path from also launching
                    // CreateVoiceRoomActivity.
                    return
                }
                activity?.let {
                    // The last argument is true only when superRoomFlag equals "0". Any other
                    // flag, including "1" with the switch off, passes false.
                    CreateVoiceRoomActivity.start(it, "friend", StringUtils2.isEqual(bean?.superRoomFlag, "0"))
                }

            }
        }
    }
}
