/*
 * Downloads an APK through the system DownloadManager when a client binds, reports progress to a
 * static listener and installs the file once it is complete. Binding with a URL extra calls
 * startDownload, which registers a content observer on the downloads provider, enqueues the
 * request and registers a completion receiver. Each content change schedules pollTask at a
 * one-second rate on a single-thread executor. Each poll reads bytes, total and status and posts
 * them to ProgressHandler through handler. onDestroy unregisters the receiver and observer and
 * stops the executor.
 */
package com.pelrotia.matchmaker.androidservice;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.util.FlavorNameUtil;
import com.pelrotia.matchmaker.util.StringUtils2;
import com.pelrotia.matchmaker.util.DownloadHelper;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 下载任务服务
 */
public class DownloadServise extends Service {

    public static final float DEFAULT_SCALE = 2f;
    /**
     * Message code that ProgressHandler handles; pollTask posts it with downloaded bytes in arg1,
     * total bytes in arg2 and status in obj.
     */
    public static final int MSG_PROGRESS = 1;
    public static final String EXTRA_DOWNLOAD_URL = "download_url";
    private DownloadBinder binder;
    private DownloadManager downloadManager;
    private long downloadId;// 在队列中下载任务的id，通过这个id可以取消下载任务，可以查询该任务的状态。
    String downloadUrl;
    private DownloadChangeObserver changeObserver;
    /*线程池，用来执行一些异步操作。*/
    private ScheduledExecutorService executor;
    /*
    用于接收下载完成通知的广播，下载完成后安装APK。
    */
    private BroadcastReceiver completeReceiver;
    /**
     * Static, so one listener is shared by every instance; ProgressHandler reads it when each
     * message arrives and drops the message while it is null.
     */
    public static ProgressListener progressListener;

    public void setProgressListener(ProgressListener progressListener) {
        // Writes the static field through an instance, so the last listener set applies to all
        // instances.
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }
    /**
     * Created when the service is constructed, before startDownload builds DownloadChangeObserver,
     * which passes this handler to its super constructor; ProgressHandler sets it to null after a
     * finished download.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new ProgressHandler(this);

    /**
     * Cuts everything from the last colon, e.g. "a.b:remote" becomes "a.b.fileprovider".
     */
    public String getFileProviderAuthority() {
        String packageName = getPackageName();
        if (packageName.indexOf(":") >= 0) {
            packageName = packageName.substring(0, packageName.lastIndexOf(":"));
        }
        return packageName + ".fileprovider";
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every onBind call enqueues a new download for the URL in the intent and overwrites
        // downloadUrl and downloadId.
        downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        startDownload(downloadUrl);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder must exist before onBind, which returns it.
        binder = new DownloadBinder();
    }

    private void startDownload(String url) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // The observer's constructor also creates executor, which must exist before onChange
        // schedules pollTask.
        changeObserver = new DownloadChangeObserver();
        registerDownloadObserver();

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(getString(R.string.app_name));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setShowRunningNotification(true);
        }
        // The completion receiver and ProgressHandler later look up the file through
        // DownloadHelper with the same downloadUrl.
        request.setDestinationInExternalFilesDir(MomoKit.getContext(), FlavorNameUtil.getAppName(), StringUtils2.toFileName(url) + ".apk"); // 设置下载后文件存放的位置
        request.setMimeType("application/vnd.android.package-archive");
        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        // queryProgress uses this id to filter the download's row.
        downloadId = downloadManager.enqueue(request);

        registerCompletionReceiver();
    }

    private void registerDownloadObserver() {
        if (changeObserver != null) {
            // notifyForDescendants is false, so only changes reported for exactly this URI trigger
            // onChange.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, changeObserver);
        }
    }

    private void registerCompletionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        completeReceiver = new DownloadCompleteReceiver();
        registerReceiver(completeReceiver, filter);
    }
    /**
     * 用于重复查询下载进度的线程
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Holds {downloaded, total, status}, or {-1, -1, 0} when no row matched.
            int[] result = queryProgress(downloadId);
            Handler currentHandler = handler;
            // After ProgressHandler nulls handler, the task keeps running on schedule but posts
            // nothing more.
            if(currentHandler==null) return;
            //得到下载信息后，要让主线程刷新UI，所以发消息给主线程去做。
            currentHandler.sendMessage(currentHandler.obtainMessage(MSG_PROGRESS, result[0], result[1], result[2]));
        }
    };
    /**
     * 下载完成的广播
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACTION_NOTIFICATION_CLICKED is also registered but reaches no branch here.
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                String path = DownloadHelper.getDownloadedFilePath(MomoKit.getContext(),downloadUrl);
                if(StringUtils2.isNotEmpty(path)){
                    File file = new File(path);
                    if(file.exists()){
                        // ProgressHandler can also start this install when it sees downloaded >=
                        // total.
                        MomoKit.installApk(MomoKit.getContext(),new File(path), "application/vnd.android.package-archive");
                    }
                }
            }
        }
    }

    /**
     * 查询下载进度。
     */
    private int[] queryProgress(long downloadId) {
        // These defaults make ProgressHandler ignore the poll, since it returns on a negative byte
        // count or a total of zero or less.
        int[] result = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            // cursor.getCount(),一般为1
            if (cursor != null && cursor.moveToFirst()) {
                result[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                result[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                result[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 监听下载内容的变化，变化时开始定时查询下载进度。
     */
    private class DownloadChangeObserver extends ContentObserver {
        /**
         * Passing handler makes onChange run on that handler's thread; the executor it creates is
         * stored in the service's field.
         */
        public DownloadChangeObserver() {
            //传入下载进度监听要更新的handler
            super(handler);
            //创建一个单线程的线程池
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            //忽略调度时的异常
            try {
                // Initial delay 0 and period 1 s; any exception from scheduling, e.g. after
                // shutdownNow, is swallowed.
                executor.scheduleAtFixedRate(pollTask, 0, 1, TimeUnit.SECONDS);//每隔1s去下载管理器查询进度
            } catch (Exception e) {

            }
        }
    }
    /**
     * 注销广播和下载观察者
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterCompletionReceiver();
        unregisterDownloadObserver();
        if (executor != null) {
            // shutdownNow cancels the repeating pollTask so it stops querying after the service is
            // destroyed.
            executor.shutdownNow();
        }
    }

    private void unregisterDownloadObserver() {
        if (changeObserver == null) {
            return;
        }
        getContentResolver().unregisterContentObserver(changeObserver);

    }

    private void unregisterCompletionReceiver() {
        if (completeReceiver == null) {
            return;
        }
        unregisterReceiver(completeReceiver);
        // Nulling the field makes a second call return early instead of unregistering twice.
        completeReceiver = null;
    }

    public class DownloadBinder extends Binder {

        /**
         * Gives bound clients the service instance so they can call setProgressListener.
         */
        public DownloadServise getService() {
            return DownloadServise.this;
        }
    }
}
