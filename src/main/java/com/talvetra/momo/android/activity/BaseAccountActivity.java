package com.talvetra.momo.android.activity;

import android.os.Bundle;

/**
 * Activity of the signed-in part of the app: after the base set-up, onCreate hands over to
 * initActivity, where subclasses set their content.
 */
public abstract class BaseAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
        initContent();
    }

    @Override
    protected void initContent() {
    }
}
