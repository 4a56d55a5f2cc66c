/*
 * Fetches a remote file and stores it as the local proposition file. download builds the request
 * through ApiHelper, moves it onto the threads chosen by TheadHelper.applySchedulers and
 * subscribes. Each emitted body goes to saveFile, which streams it into a timestamped file in the
 * proposition dir and then renames it to AssistUtil.getPropositionFile(). Request errors are only
 * logged. Failures inside saveFile are logged and end the save after the body and output stream
 * are closed.
 */
package com.pelrotia.matchmaker.hongniang.filecache;

import android.annotation.SuppressLint;

import com.cosmos.mdlog.MDLog;
import com.pelrotia.matchmaker.apng.cache.AssistUtil;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.pelrotia.matchmaker.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class PropositionFileDownload {
    /**
     * Per-object slot for the object getInstance creates. It is volatile so a thread reading it
     * outside the lock sees a fully built value.
     */
    private volatile PropositionFileDownload instance;
    private static String TAG;
    private static transient boolean[] $jacocoData;

    public PropositionFileDownload() {
        boolean[] $jacocoInit = $jacocoInit();
        this.instance = null;
        $jacocoInit[0] = true;
    }

    /**
     * The Disposable returned by subscribe is dropped, which is what the CheckResult suppression
     * covers. Nothing here keeps a handle that could stop the download.
     */
    @SuppressLint("CheckResult")
    public static void download(String url) {
        boolean[] $jacocoInit = $jacocoInit();
        // When StringUtils.isNotEmpty rejects the url, no request is made and only the exit probe
        // is set.
        if (!StringUtils.isNotEmpty(url)) {
            $jacocoInit[9] = true;
        } else {
            $jacocoInit[10] = true;
            Observable<ResponseBody> downloadRequest = ApiHelper.getApiService().downloadFile(url);
            $jacocoInit[11] = true;
            // TheadHelper's transformer decides which threads run the request and saveFile, since
            // saveFile is called from the subscriber.
            Observable<ResponseBody> scheduledDownload = downloadRequest.compose(TheadHelper.applySchedulers());
            Consumer<ResponseBody> onDownloaded = responseBody -> saveFile(responseBody);
            Consumer<Throwable> onError = throwable -> {
                boolean[] errorProbes = $jacocoInit();
                // Request errors are logged and dropped; there is no retry, and no file is
                // written.
                MDLog.e(TAG, "saveFile: httpError ", throwable);
                errorProbes[65] = true;
            };
            $jacocoInit[12] = true;
            scheduledDownload.subscribe(onDownloaded, onError);
            $jacocoInit[13] = true;
        }
        $jacocoInit[14] = true;
    }

    // Downloads into a timestamped temp file, then moves it to the proposition file.
    private static void saveFile(ResponseBody responseBody) {
        boolean[] $jacocoInit = $jacocoInit();
        FileOutputStream fileOutputStream = null;
        try {
            try {
                $jacocoInit[15] = true;
                // OkHttp reports -1 here when the server sent no length.
                MDLog.d(TAG, "saveFile: body content length: " + responseBody.contentLength());
                $jacocoInit[16] = true;
                File propositionDir = AssistUtil.getPropositionDir();
                $jacocoInit[17] = true;
                // The temp name is the current millisecond count, so it differs from the final
                // proposition file name. Saves in the same millisecond share it.
                File file = new File(propositionDir, "" + System.currentTimeMillis());
                $jacocoInit[18] = true;
                // A null proposition dir leaves the File with no parent. In that case this throws,
                // and the FileNotFoundException handler below logs it and returns.
                if (file.getParentFile() == null) {
                    $jacocoInit[19] = true;
                    FileNotFoundException fileNotFoundException = new FileNotFoundException("target file has no dir.");
                    $jacocoInit[20] = true;
                    throw fileNotFoundException;
                }
                // The boolean from createNewFile is ignored, and an existing file is overwritten
                // by the stream below. An IOException here goes to the general handler.
                file.createNewFile();
                $jacocoInit[21] = true;
                long contentLength = responseBody.contentLength();
                long downloaded = 0;
                $jacocoInit[22] = true;
                InputStream byteStream = responseBody.byteStream();
                $jacocoInit[23] = true;
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                $jacocoInit[24] = true;
                // Copies until read returns -1. For example, a 2500-byte body might arrive as
                // reads of 1024, 1024 and 452, leaving downloaded at 2500.
                while (true) {
                    int read = byteStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    $jacocoInit[25] = true;
                    fileOutputStream.write(buffer, 0, read);
                    $jacocoInit[26] = true;
                    fileOutputStream.flush();
                    downloaded += (long) read;
                    $jacocoInit[27] = true;
                    // Progress text is built but not used.
                    String progress = "已经下载=" + downloaded + " 需要下载=" + contentLength;
                    $jacocoInit[28] = true;
                }
                fileOutputStream.flush();
                $jacocoInit[29] = true;
                // Both streams are closed before the rename, so the moved file holds every written
                // byte.
                fileOutputStream.close();
                $jacocoInit[30] = true;
                byteStream.close();
                $jacocoInit[31] = true;
                File propositionFile = AssistUtil.getPropositionFile();
                $jacocoInit[32] = true;
                // renameTo signals failure only through its boolean, which is not read here. A
                // failed move leaves the timestamped file in the proposition dir with no log line.
                file.renameTo(propositionFile);
            } catch (FileNotFoundException e) {
                $jacocoInit[40] = true;
                MDLog.e(TAG, "saveFile: FileNotFoundException ", e);
                responseBody.close();
                try {
                    $jacocoInit[41] = true;
                    if (fileOutputStream == null) {
                        $jacocoInit[42] = true;
                    } else {
                        $jacocoInit[43] = true;
                        fileOutputStream.close();
                        $jacocoInit[44] = true;
                    }
                    $jacocoInit[45] = true;
                } catch (IOException closeError) {
                    $jacocoInit[46] = true;
                    MDLog.e(TAG, "saveFile", closeError);
                    $jacocoInit[47] = true;
                }
                $jacocoInit[64] = true;
                return;
            } catch (Exception e) {
                $jacocoInit[48] = true;
                MDLog.e(TAG, "saveFile: IOException ", e);
                responseBody.close();
                try {
                    $jacocoInit[49] = true;
                    if (fileOutputStream == null) {
                        $jacocoInit[50] = true;
                    } else {
                        $jacocoInit[51] = true;
                        fileOutputStream.close();
                        $jacocoInit[52] = true;
                    }
                    $jacocoInit[53] = true;
                } catch (IOException closeError) {
                    $jacocoInit[54] = true;
                    MDLog.e(TAG, "saveFile", closeError);
                    $jacocoInit[55] = true;
                }
                $jacocoInit[64] = true;
                return;
            }
        } catch (Throwable throwable) {
            try {
                $jacocoInit[56] = true;
                if (fileOutputStream == null) {
                    $jacocoInit[57] = true;
                } else {
                    $jacocoInit[58] = true;
                    fileOutputStream.close();
                    $jacocoInit[59] = true;
                }
                $jacocoInit[60] = true;
            } catch (IOException closeError) {
                $jacocoInit[61] = true;
                MDLog.e(TAG, "saveFile", closeError);
                $jacocoInit[62] = true;
            }
            $jacocoInit[63] = true;
            throw throwable;
        }
        try {
            $jacocoInit[33] = true;
            $jacocoInit[35] = true;
            // Runs on the success path only, where the stream was opened and already closed above.
            // Closing a FileOutputStream a second time has no effect.
            fileOutputStream.close();
            $jacocoInit[36] = true;
            $jacocoInit[37] = true;
        } catch (IOException e) {
            $jacocoInit[38] = true;
            MDLog.e(TAG, "saveFile", e);
            $jacocoInit[39] = true;
        }
        $jacocoInit[64] = true;
    }

    static {
        boolean[] $jacocoInit = $jacocoInit();
        TAG = PropositionFileDownload.class.getSimpleName();
        $jacocoInit[66] = true;
    }

    /**
     * Creates the object on the first call and returns the same one afterwards. The null check is
     * repeated inside the class lock so threads racing the first call create only one.
     */
    public PropositionFileDownload getInstance() {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.instance == null) {
            synchronized (PropositionFileDownload.class) {
                try {
                    $jacocoInit[2] = true;
                    if (this.instance != null) {
                        $jacocoInit[3] = true;
                    } else {
                        $jacocoInit[4] = true;
                        this.instance = new PropositionFileDownload();
                        $jacocoInit[5] = true;
                    }
                } catch (Throwable throwable) {
                    $jacocoInit[7] = true;
                    throw throwable;
                }
            }
            $jacocoInit[6] = true;
        } else {
            $jacocoInit[1] = true;
        }
        PropositionFileDownload propositionFileDownload = this.instance;
        $jacocoInit[8] = true;
        return propositionFileDownload;
    }

    // Coverage probes of the offline JaCoCo instrumentation.
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) {
            return probes;
        }
        // Fetches this class's 67 probes once and caches them for every later call.
        probes = Offline.getProbes(-3915985185323673501L, "com/pelrotia/matchmaker/hongniang/filecache/PropositionFileDownload", 67);
        $jacocoData = probes;
        return probes;
    }
}
