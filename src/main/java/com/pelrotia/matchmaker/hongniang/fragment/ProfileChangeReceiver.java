/*
 * Turns a local "profileChanged" global-event broadcast into a header refresh by posting the
 * cached user to MineFragment's handler.
 */
package com.pelrotia.matchmaker.hongniang.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.pelrotia.matchmaker.bean.User;
import com.pelrotia.matchmaker.hongniang.HiGameKit;

class ProfileChangeReceiver extends BroadcastReceiver {
    final MineFragment mineFragment;
    ProfileChangeReceiver(MineFragment outer){
        mineFragment=outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action that MineFragment registers for is handled; other actions and other
        // event keys are ignored.
        if (!intent.getAction().equals("wx_action_broadcast")){
        }else {
            String key = intent.getStringExtra("key_global_event");
            if (!"profileChanged".equals(key)){
            }else {
                User user = HiGameKit.getInstance().getUser();
                // With no cached user nothing is posted, since the handler's user-update branch
                // builds the header from the message object.
                if (user==null) {
                } else {
                    // 2: user info update message of MineFragment's handler
                    Message userUpdateMsg = mineFragment.handler.obtainMessage(2);
                    userUpdateMsg.obj = user;
                    userUpdateMsg.sendToTarget();
                }
            }
        }
    }
}
