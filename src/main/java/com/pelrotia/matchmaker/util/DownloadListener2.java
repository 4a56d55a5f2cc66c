/*
 * Download callback for the certificate file started by MiitHelper; only completion acts, and the
 * other states are ignored.
 */
package com.pelrotia.matchmaker.util;

import android.content.Context;

import com.cosmos.mdlog.MDLog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

class DownloadListener2 extends FileDownloadListener {
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Calls initSdk again with supportedCert true, so the downloaded file is read unless a
        // certificate was already accepted. It saves that flag for MiitHelper.init and sets
        // certDownloaded so that a repeat of code 1008616 starts no second fetch.
        MDLog.i(MiitHelper.TAG, "-----compared");;
        //重新启动OAID插件, 确保证书加载
        owner.initSdk(context, true, false,false, true);
        //保存状态到本地
        SpUtil.putBoolean3(context, MiitHelper.CERT_FILE_NAME, true);
        owner.certDownloaded = true;
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }

    /**
     * MiitHelper whose initSdk and certDownloaded are used on completion.
     */
    final MiitHelper owner;

    final Context context;
    DownloadListener2(MiitHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
