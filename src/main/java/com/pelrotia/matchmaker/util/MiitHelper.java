/*
 * Obtains the device OAID through MdidSdkHelper and passes it to an OaidCallback. init chooses the
 * certificate source from a saved flag and calls initSdk, which loads the certificate until one is
 * accepted, starts the SDK with this object as listener and branches on the result code. For code
 * 1008616 it asks the API for a certificate URL and downloads the file with FileDownloader.
 * DownloadListener2 then calls initSdk again, and certDownloaded keeps that second pass from
 * fetching again. readCertificate returns the certificate text, or an empty string on any failure.
 */
package com.pelrotia.matchmaker.util;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.cosmos.mdlog.MDLog;
import com.liulishuo.filedownloader.FileDownloader;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;
import com.talvetra.mmutil.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class MiitHelper implements IIdentifierListener{
    public static final String TAG = "MiitHelper";
    private final OaidCallback callback;
    public static final int SDK_VERSION_CODE = 20220520;
    public static final String CERT_FILE_NAME = "com.pelrotia.matchmaker.cert.pem";
    public static final String CERT_ASSET_NAME = "com.pelrotia.matchmaker.cert.pem";
    public MiitHelper(OaidCallback callback) {
        this.callback = callback;
    }

    public interface OaidCallback {
        void onOaid(String oaid);
    }

    public void init(Context ctx) {
        // The flag, keyed by the certificate file name, is true once a download has completed, so
        // the downloaded copy is read instead of the packaged asset.
        boolean cer = SpUtil.getBoolean(ctx, CERT_FILE_NAME, false);
        initSdk(ctx, true, false, false, cer);
    }

    /**
     * Set only when InitCert accepts a certificate; until then every initSdk call tries again.
     */
    private boolean certInitialized = false;
    public boolean enabled = true;
    /**
     * Set by DownloadListener2 after the download finishes; makes code 1008616 end initSdk with no
     * callback and no further fetch.
     */
    boolean certDownloaded = false;
    public void initSdk(Context context, boolean isDebug, boolean isCacheInFile, boolean isOnlyRead, boolean supportedCert) {
        if(!certInitialized) {
            // Each SDK call catches Error rather than Exception, so a failure thrown inside the
            // SDK is printed and initialization goes on.
            try {
                String cert = readCertificate(context, CERT_ASSET_NAME, supportedCert);
                certInitialized = MdidSdkHelper.InitCert(context, cert);
            } catch (Error err) {
                err.printStackTrace();
            }
        }
        try {
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch(Error err) {
            err.printStackTrace();
        }

        // Stays 0 if InitSdk throws, which falls through to the unknown-code branch and does
        // nothing.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(context, enabled, isDebug, isCacheInFile, isOnlyRead, this);
        } catch (Error err) {
            err.printStackTrace();
        }
        IdSupplierImpl oaidHelper = new IdSupplierImpl();
        // Codes 1008616, 1008612, 1008613, 1008611 and 1008615 pass a new IdSupplierImpl to
        // onSupport; 1008614, 1008610 and every other code produce no callback.
        if (errCode == 1008616){
            if (certDownloaded){
                return;
            }
            onSupport(oaidHelper);
            fetchCertificate(context);//拉取证书
        } else if (errCode == 1008612) {
            onSupport(oaidHelper);
        } else if (errCode == 1008613) {
            onSupport(oaidHelper);
        } else if (errCode == 1008611) {
            onSupport(oaidHelper);
        } else if (errCode == 1008615) {
            onSupport(oaidHelper);
        } else if (errCode == 1008614) {
        } else if (errCode == 1008610) {
        } else {
            String msg = "getDeviceIds: unknown code: " + errCode;
        }
    }

    @SuppressLint("CheckResult")
    private void fetchCertificate(Context context) {
        // The response is JSON whose "data" string is the download URL. A missing or empty value
        // ends the attempt, and request errors are only logged.
        ApiHelper.getApiService().getCertificate(true).compose(TheadHelper.applySchedulers()).subscribe(certStr -> {
            JSONObject response = new JSONObject(certStr);
            String url = response.optString("data");
            if(!StringUtils2.isNotEmpty(url)) {
                return;
            }
            downloadCertificate(context, url);
        }, throwable->{
            MDLog.i("nnnn:", throwable.toString());
        });
    }

    private void downloadCertificate(Context context, String url) {
        // Writes to the same private directory and file name that readCertificate opens when
        // supportedCert is true.
        File fileDir = context.getDir("assets", 0);
        String certFilePath = fileDir.getAbsolutePath() + File.separator + CERT_FILE_NAME;
        //下载证书
        FileDownloader.getImpl().create(url).setPath(certFilePath,false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400)
                .setTag("tag")
                .setListener(new DownloadListener2(this, context)).start();
    }

    public static String readCertificate(Context context, String certFileName, boolean supportedCert) {
        StringBuilder sb = new StringBuilder();
        String line;
        BufferedReader br = null;

        try {
            InputStream pemStream;
            // true reads the downloaded copy from the private directory returned by
            // getDir("assets"); false opens the certificate packaged in the app assets under
            // certFileName.
            if(supportedCert) {
                File fileDir = context.getDir("assets", 0);
                File certFile = new File(fileDir.getAbsoluteFile() + File.separator + CERT_FILE_NAME);
                pemStream = new FileInputStream(certFile);
            } else {//读取 assets 目录下文件的内容
                pemStream = context.getAssets().open(certFileName);
            }
            br = new BufferedReader(new InputStreamReader(pemStream));
            while ((line = br.readLine()) != null) {
                // Every line is rejoined with '\n', so the text keeps its line breaks and ends
                // with a newline.
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (Exception e) {
            // Any read failure, such as a downloaded file that does not exist yet, yields an empty
            // string, which initSdk then passes to InitCert unchanged.
            return "";
        } finally {
            // Closes the reader, and the stream under it, on every path; br is still null if
            // opening failed.
            IOUtils.closeQuietly(br);
        }
    }

    /**
     * SDK listener that initSdk also calls directly. A null supplier or a missing callback reports
     * nothing; otherwise the supplier's OAID goes to the callback.
     */
    @Override
    public void onSupport(IdSupplier ids) {
        if (ids == null) {
            return;
        }
        if(callback == null) {
            return;
        }
        String oaid = (ids == null ? "" : ids.getOAID());
        String msg = "onSupport: ids: \n" + oaid;
        callback.onOaid(ids.getOAID());
    }
}
