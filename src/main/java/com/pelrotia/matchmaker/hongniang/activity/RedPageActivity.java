/*
 * Shows a promotional dialog in an otherwise empty activity and ends the activity when the dialog
 * goes away. On creation it sends a system-pop update to the API, ignoring both result and error.
 * It then builds the dialog and reads the target url from the launching intent; start() launches
 * the activity with that url. Tapping the dialog body logs an event and routes to the web page
 * route with the url, while the close button or any dismissal finishes the activity. startDownload
 * binds to DownloadServise with a download url and attaches a progress listener once the binder
 * arrives.
 */
package com.pelrotia.matchmaker.hongniang.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvetra.mmutil.toast.ToastUtil;
import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.androidservice.DownloadServise;
import com.pelrotia.matchmaker.framework.baseview.GameBaseActivity;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.LogEventUtils;

public class RedPageActivity extends GameBaseActivity implements View.OnClickListener {

    private View rootLayout;

    private View closeButton;

    boolean serviceBound;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ApiHelper.getApiService().updateSystemPop("updateSystemPop", "5")
                .compose(ResponseTransformer.handleResult())
                .compose(TheadHelper.applySchedulers())
                .subscribe(result -> {

                }, throwable -> {
                });


        // The dialog is shown before url is read, which still works because the body's click
        // listener reads the url field only when tapped, after onCreate has assigned it.
        showRedPageDialog();
        url = getIntent().getStringExtra("url");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    private void showRedPageDialog() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_red_page_dialog, null);

        // These ids come from the com.pelrotia.xinpei R class while the layout comes from this
        // module's R; the inflated layout must contain both, or the setOnClickListener calls below
        // fail on null.
        closeButton = view.findViewById(com.pelrotia.xinpei.R.id.iv_dialog_close);
        rootLayout = view.findViewById(com.pelrotia.xinpei.R.id.ll_dialog_root);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        // Because the dialog is cancelable, touching outside it dismisses it, and this listener
        // turns every dismissal into finishing the activity so no blank screen is left.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });



        Dialog dialog = builder.create();

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogEventUtils.logEventSimple("invite_activity_63");
                ARouter.getInstance().build("/MKWeb/activity").withString("param_start_url", url)
                        .navigation();
                finish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only succeeds for DownloadServise's own binder, which is used to reach the
            // service instance and register a progress listener on it.
            DownloadServise.DownloadBinder binder = (DownloadServise.DownloadBinder) service;
            DownloadServise downloadService = binder.getService();
            downloadService.setProgressListener(new DownloadServise.ProgressListener() {
                @Override
                public void onProgress(float progres) {
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public void startDownload(String downloadUrl) {
        ToastUtil.show(getString(R.string.new_version_downloading_notice));
        Intent downloadIntent = new Intent(this, DownloadServise.class);
        downloadIntent.putExtra("download_url", downloadUrl);
        // The url is handed to the service under the download_url key; BIND_AUTO_CREATE creates
        // the service if it is not running, and serviceBound records whether the bind was
        // accepted.
        serviceBound = bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Left empty so the activity's own back press does not close it; finishing happens through the
     * dialog's close button, body tap or dismissal.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onClick(View v) {
    }

    public static void start(Activity act, String url) {
        Intent intent = new Intent(act, RedPageActivity.class);
        intent.putExtra("url", url);
        act.startActivity(intent);
    }
}
