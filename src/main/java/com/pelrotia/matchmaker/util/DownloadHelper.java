/*
 * Uses the system DownloadManager to find, open or start APK downloads by their remote URL.
 * openOrDownloadApk checks the scheme and corrects the MIME type. It then looks for a matching
 * download: a finished file is opened and an active one shows a notice. With no such download it
 * calls enqueueDownload, and if anything throws it opens the URL with ACTION_VIEW instead.
 * getDownloadedFilePath and isDownloadPaused make similar queries and match rows by exact
 * COLUMN_URI equality. All methods share one lazily loaded probe array.
 */
package com.pelrotia.matchmaker.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.toast.Toaster;
import com.pelrotia.matchmaker.App;
import com.pelrotia.matchmaker.R;

import java.io.File;
import java.net.URLDecoder;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class DownloadHelper {
    private static transient boolean[] $jacocoData;

    public DownloadHelper() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
    }

    /**
     * Returns the decoded local path of a successful download whose source URI equals url, but
     * only if that file still exists. Otherwise it returns the empty initial value.
     */
    public static String getDownloadedFilePath(Context context, String url) {
        String path = "";
        String localPath;
        boolean[] $jacocoInit = $jacocoInit();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        $jacocoInit[81] = true;
        DownloadManager.Query query = new DownloadManager.Query();
        $jacocoInit[82] = true;
        // successful downloads only
        query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
        $jacocoInit[83] = true;
        Cursor cursor = downloadManager.query(query);
        $jacocoInit[84] = true;
        // localPath is set from each row before the URI comparison, so after the break it holds
        // the path of the matching row. Running off the end sets it to empty.
        while (true) {
            if (!cursor.moveToNext()) {
                localPath = "";
                $jacocoInit[85] = true;
                break;
            }
            $jacocoInit[86] = true;
            String downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
            $jacocoInit[87] = true;
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            $jacocoInit[88] = true;
            if (localUri != null) {
                localPath = localUri.replace("file://", "");
                $jacocoInit[89] = true;
            } else {
                localPath = null;
                $jacocoInit[90] = true;
            }
            $jacocoInit[91] = true;
            if (url.equals(downloadUri)) {
                $jacocoInit[92] = true;
                break;
            }
            $jacocoInit[93] = true;
        }
        cursor.close();
        $jacocoInit[94] = true;
        // The local URI stays percent-encoded, so it is decoded before use:
        // "/sdcard/Download/a%20b.apk" becomes "/sdcard/Download/a b.apk". Any '+' also becomes a
        // space.
        File file = new File(URLDecoder.decode(localPath));
        $jacocoInit[95] = true;
        if (file.exists()) {
            path = URLDecoder.decode(localPath);
            $jacocoInit[96] = true;
        } else {
            $jacocoInit[97] = true;
        }
        $jacocoInit[98] = true;
        return path;
    }

    @SuppressLint({"NewApi"})
    public static boolean openOrDownloadApk(Context context, String url, String title, String mimeType) {
        boolean[] $jacocoInit = $jacocoInit();
        String trimmedUrl = url.trim();
        $jacocoInit[16] = true;
        Uri uri = Uri.parse(trimmedUrl);
        $jacocoInit[17] = true;
        // Only http, https and ftp URLs, in any letter case, get this far; any other scheme
        // returns false before DownloadManager is touched.
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            $jacocoInit[18] = true;
        } else if ("https".equalsIgnoreCase(uri.getScheme())) {
            $jacocoInit[19] = true;
        } else if ("ftp".equalsIgnoreCase(uri.getScheme())) {
            $jacocoInit[20] = true;
        } else {
            $jacocoInit[21] = true;
            return false;
        }
        try {
            if (!trimmedUrl.contains(".apk")) {
                $jacocoInit[22] = true;
            } else if (!mimeType.equals("application/octet-stream")) {
                $jacocoInit[23] = true;
            } else {
                $jacocoInit[24] = true;
                int lastSlash = trimmedUrl.lastIndexOf("/");
                $jacocoInit[25] = true;
                if (trimmedUrl.indexOf(".apk") <= lastSlash) {
                    $jacocoInit[26] = true;
                } else {
                    mimeType = "application/vnd.android.package-archive";
                    $jacocoInit[27] = true;
                }
            }
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            $jacocoInit[28] = true;
            DownloadManager.Query query = new DownloadManager.Query();
            $jacocoInit[29] = true;
            // pending, running, paused and successful downloads
            query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_SUCCESSFUL);
            $jacocoInit[30] = true;
            Cursor cursor = downloadManager.query(query);
            // A null cursor skips the scan and goes straight to enqueueing.
            if (cursor == null) {
                $jacocoInit[31] = true;
            } else {
                $jacocoInit[32] = true;
                // Closes the cursor before rethrowing, so a failure during the scan, such as a
                // null local URI on a successful row, reaches the outer fallback without leaving
                // the cursor open.
                try {
                while (true) {
                    if (!cursor.moveToNext()) {
                        break;
                    }
                    $jacocoInit[33] = true;
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    $jacocoInit[34] = true;
                    String downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                    $jacocoInit[35] = true;
                    String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    $jacocoInit[36] = true;
                    if (localUri != null) {
                        localUri = localUri.replace("file://", "");
                        $jacocoInit[37] = true;
                    } else {
                        localUri = null;
                        $jacocoInit[38] = true;
                    }
                    $jacocoInit[39] = true;
                    // Compares against the trimmed URL, so a row matches only if it was enqueued
                    // with exactly this string.
                    if (trimmedUrl.equals(downloadUri)) {
                        // A successful row whose file has been deleted is not treated as done. The
                        // scan goes on, and with no other match a new download is started.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            $jacocoInit[41] = true;
                            File file = new File(localUri);
                            $jacocoInit[42] = true;
                            if (file.exists()) {
                                $jacocoInit[44] = true;
                                App.openFile(App.getContext(), file, mimeType);
                                $jacocoInit[45] = true;
                                cursor.close();
                                $jacocoInit[46] = true;
                                return true;
                            }
                            $jacocoInit[43] = true;
                            $jacocoInit[47] = true;
                        } else if (status == DownloadManager.STATUS_RUNNING) {
                            $jacocoInit[48] = true;
                            Toaster.show(App.getContext().getString(R.string.new_version_downloading_notice_util));
                            $jacocoInit[51] = true;
                            cursor.close();
                            $jacocoInit[52] = true;
                            return true;
                        } else if (status == DownloadManager.STATUS_PENDING) {
                            $jacocoInit[50] = true;
                            Toaster.show(App.getContext().getString(R.string.new_version_downloading_notice_util));
                            $jacocoInit[51] = true;
                            cursor.close();
                            $jacocoInit[52] = true;
                            return true;
                        } else {
                            $jacocoInit[49] = true;
                            // A paused download returns early only while there is no network. With
                            // a network, or with any other status, the loop moves on and may fall
                            // through to enqueueing a new request.
                            if (status != DownloadManager.STATUS_PAUSED) {
                                $jacocoInit[53] = true;
                            } else if (!NetUtils.isNetworkAvailable()) {
                                $jacocoInit[55] = true;
                                Toaster.show("正在等待数据链接");
                                $jacocoInit[56] = true;
                                cursor.close();
                                $jacocoInit[57] = true;
                                return true;
                            } else {
                                $jacocoInit[54] = true;
                            }
                        }
                    } else {
                        $jacocoInit[40] = true;
                    }
                    $jacocoInit[58] = true;
                }
                } catch (Exception scanError) {
                    cursor.close();
                    throw scanError;
                }
                cursor.close();
                $jacocoInit[59] = true;
            }
            // Reached only when no matching row returned early. enqueueDownload as shown always
            // returns true or throws, and a throw lands in the catch below.
            if (!enqueueDownload(context, trimmedUrl, title, mimeType)) {
                $jacocoInit[67] = true;
                return false;
            }
            $jacocoInit[60] = true;
            Toaster.show(App.getContext().getString(R.string.new_version_downloading_notice_util));
            $jacocoInit[61] = true;
            return true;
        } catch (Exception e) {
            try {
                $jacocoInit[62] = true;
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
                // If no activity can take the URL, the method returns false.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                $jacocoInit[63] = true;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                $jacocoInit[64] = true;
                context.startActivity(intent);
            } catch (Exception ignored) {
                $jacocoInit[66] = true;
                return false;
            }
        }
        $jacocoInit[65] = true;
        return true;
    }

    /**
     * Despite its name, returns true when any pending, running or paused download has a source URI
     * equal to url. A null cursor, no match or any exception gives false.
     */
    public static boolean isDownloadPaused(Context context, String url) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            $jacocoInit[1] = true;
            DownloadManager.Query query = new DownloadManager.Query();
            $jacocoInit[2] = true;
            // pending, running and paused downloads
            query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
            $jacocoInit[3] = true;
            Cursor cursor = downloadManager.query(query);
            if (cursor == null) {
                $jacocoInit[4] = true;
                $jacocoInit[12] = true;
                $jacocoInit[15] = true;
                return false;
            }
            $jacocoInit[5] = true;
            while (true) {
                if (!cursor.moveToNext()) {
                    cursor.close();
                    $jacocoInit[11] = true;
                    break;
                }
                $jacocoInit[6] = true;
                String downloadUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                $jacocoInit[7] = true;
                // url is compared untrimmed, unlike in openOrDownloadApk, so callers must pass the
                // same string the download was enqueued with.
                if (url.equals(downloadUri)) {
                    cursor.close();
                    $jacocoInit[9] = true;
                    return true;
                }
                $jacocoInit[8] = true;
                $jacocoInit[10] = true;
            }
        } catch (Exception e) {
            $jacocoInit[13] = true;
            e.printStackTrace();
            $jacocoInit[14] = true;
            $jacocoInit[15] = true;
            return false;
        }
        $jacocoInit[12] = true;
        $jacocoInit[15] = true;
        return false;
    }

    /**
     * Builds and enqueues a request that shows a notification, saves to the public Downloads
     * directory and appears in the Downloads app. Failures from DownloadManager propagate to the
     * caller.
     */
    private static boolean enqueueDownload(Context context, String url, String title, String mimeType) {
        boolean[] $jacocoInit = $jacocoInit();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        $jacocoInit[68] = true;
        Uri uri = Uri.parse(url);
        $jacocoInit[69] = true;
        DownloadManager.Request request = new DownloadManager.Request(uri);
        $jacocoInit[70] = true;
        if (!StringUtils2.isEmpty(title)) {
            $jacocoInit[71] = true;
        } else {
            $jacocoInit[72] = true;
            title = uri.getLastPathSegment();
            $jacocoInit[73] = true;
        }
        request.setTitle(title);
        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED keeps the notification shown during and after the
        // download. Older APIs only offer a running notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            $jacocoInit[74] = true;
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            $jacocoInit[75] = true;
        } else {
            request.setShowRunningNotification(true);
            $jacocoInit[76] = true;
        }
        // The file name always ends in ".apk", whatever mimeType says, and is built from the URL
        // by StringUtils2.toFileName.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, StringUtils2.toFileName(url) + ".apk");
        $jacocoInit[77] = true;
        request.setMimeType(mimeType);
        $jacocoInit[78] = true;
        request.setVisibleInDownloadsUi(true);
        $jacocoInit[79] = true;
        // The returned download id is not kept; later lookups find the download by its URI
        // instead.
        downloadManager.enqueue(request);
        $jacocoInit[80] = true;
        return true;
    }

    /**
     * Loads the 99-entry array once and caches it in $jacocoData; the indices used in this class
     * run from 0 to 98.
     */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes == null) {
            probes = Offline.getProbes(-1720233357868996329L, "com/pelrotia/matchmaker/util/DownloadUtil", 99);
            $jacocoData = probes;
        }
        return probes;
    }
}
