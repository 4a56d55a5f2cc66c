/*
 * Handles clicks for a phone-number step: the back control finishes the activity, and the next
 * control does nothing in the code here.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.view.View;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;

public class InputPhoneNumActivity extends GameBaseActivity implements View.OnClickListener {

    public static final int REQUEST_CODE = 300;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.higame_btn_next) {

        } else if (id == R.id.higame_iv_back) {
            finish();
        }
    }
}
