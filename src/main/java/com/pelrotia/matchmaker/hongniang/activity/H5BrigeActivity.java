/*
 * Shows a layout whose five public methods each open the in-app web activity at one fixed demo
 * page. The pages cover a share panel, a network request, opening a URL, a page background mode
 * and a cash desk.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvetra.framework.base.BaseActivity;
import com.pelrotia.matchmaker.mk.MomoMKWebActivity;
import com.pelrotia.matchmaker.web.R;

public class H5BrigeActivity extends BaseActivity {

    /**
     * Returns false to the base class's background hook.
     */
    @Override
    protected boolean isSetBackground() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brige_h5);
    }


    /**
     * Each handler takes the clicked View, the signature Android needs for a click handler named
     * in a layout's onClick attribute. The View itself is not used.
     */
    public void showPanel(View view){
        MomoMKWebActivity.startWebActivity(this, "https://demo-pages.example/demo/mk/share/show_panel");
    }

    public void net(View view){
        MomoMKWebActivity.startWebActivity(this, "https://demo-pages.example/demo/mk/http/request?_bid=0");
    }

    public void openurl(View view){
        MomoMKWebActivity.startWebActivity(this, "https://demo-pages.example/demo/mk/ui/open_url");
    }

    public void qudiaotoubu(View view){
        MomoMKWebActivity.startWebActivity(this, "https://demo-pages.example/demo/mk/ui/_ui_bg?_ui_mode=1");
    }

    public void pay(View view){
        MomoMKWebActivity.startWebActivity(this, "https://demo-pages.example/demo/mk/pay/cashDesk");
    }
}
