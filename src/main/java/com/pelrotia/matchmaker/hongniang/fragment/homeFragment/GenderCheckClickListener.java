/*
 * Click handler for a dialog button: when HiGameKit.isMan() is false, it asks MatchVoiceUtils to
 * enter a room, passing 2, the fragment's activity and that activity's fragment manager; then it
 * dismisses the dialog.
 */
package com.pelrotia.matchmaker.hongniang.fragment.homeFragment;

import android.app.AlertDialog;
import android.view.View;

import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.utils.MatchVoiceUtils;

class GenderCheckClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final HomeFragment fragment;

    GenderCheckClickListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!HiGameKit.isMan()) {
            MatchVoiceUtils.INSTANCE.startEnterRoom(2, this.fragment.getActivity(), this.fragment.getActivity().getSupportFragmentManager());
        }
        // Dismissal runs on both paths, so the dialog closes whether or not a room was entered.
        this.dialog.dismiss();
    }
}
