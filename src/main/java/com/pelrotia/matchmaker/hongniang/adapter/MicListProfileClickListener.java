/*
 * A click listener for one entry of a guard list. A click opens a profile card dialog for the
 * entry's uid. The other dialog arguments come from the adapter's activity, selectUid and
 * RoomGuestList as they stand at click time.
 */
package com.pelrotia.matchmaker.hongniang.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.matchmaker.bean.GuardListResponse;
import com.pelrotia.matchmaker.hongniang.dialogfragment.ProfileCardDialog;

class MicListProfileClickListener implements View.OnClickListener {
    MicListProfileClickListener(GuardListAdapter adapter, GuardListResponse.Infos info) {
        this.adapter = adapter;
        this.info = info;
    }

    final GuardListAdapter adapter;
    final GuardListResponse.Infos info;
    @Override
    public void onClick(View v) {
        // The adapter's context must be an AppCompatActivity, or this cast throws
        // ClassCastException before the dialog is shown.
        ProfileCardDialog.newFriendRoomInstance(adapter.activity, info.uid, adapter.selectUid, adapter.RoomGuestList).show(((AppCompatActivity) adapter.context).getSupportFragmentManager());
    }
}
