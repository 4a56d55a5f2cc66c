/*
 * Turns a successful request result into a video matching dialog shown over the activity of the
 * owning VideoCallView. A failed request shows nothing.
 */
package com.pelrotia.matchmaker.view;

import android.os.Bundle;

import com.pelrotia.matchmaker.hongniang.dialogfragment.BaseDialogFragment;
import com.pelrotia.matchmaker.hongniang.dialogfragment.VideoMatchingDialog;
import com.pelrotia.matchmaker.widget.widgetimpl.IRequestCallBack;

import org.json.JSONObject;

class VideoCallMatchCallback implements IRequestCallBack {

    final VideoCallView view;

    VideoCallMatchCallback(VideoCallView view) {
        this.view = view;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Object t) {
        // The result must be a JSONObject. Any other type throws ClassCastException here.
        showMatchingDialog((JSONObject) t);
    }

    public void showMatchingDialog(JSONObject data){
        // Missing keys read as empty strings and 0 through the opt methods, so the dialog is still
        // shown.
        String fromRealName = data.optString("fromRealName");
        String fromRealPerson = data.optString("fromRealPerson");
        int freeCount = data.optInt("freeCount");

        Bundle b = new Bundle();
        // The seat info is read from the view when the result arrives, not when the request was
        // made.
        b.putSerializable("seatInfo", view.seatInfo);
        b.putString("fromRealName",fromRealName);
        b.putString("fromRealPerson",fromRealPerson);
        b.putInt("freeCount",freeCount);
        BaseDialogFragment dialogFragment = VideoMatchingDialog.newInstance(b);
        dialogFragment.show(view.activity.getSupportFragmentManager());
    }
}
