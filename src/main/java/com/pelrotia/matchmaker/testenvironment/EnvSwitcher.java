/*
 * Rewrites known production host names to their test-environment counterparts while a test switch
 * is on. A static table of host pairs and a static on/off flag are shared by all callers.
 * enableTestFlag fills the table and turns the flag on, and clearTestFlag turns it off; both
 * persist a marker to a private app file on a worker thread. switchUrl parses a URL, asks
 * switchHost for a replacement and swaps only the host text. readTestFlag reads the saved marker
 * back but does not itself change the in-memory flag.
 */
package com.pelrotia.matchmaker.testenvironment;

import android.content.Context;
import android.text.TextUtils;

import com.cosmos.mdlog.MDLog;
import com.talvetra.mmutil.app.AppUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.ThreadUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.HashMap;

/**
 * 将线上域名切换为测试环境域名
 */
public class EnvSwitcher {

    public EnvSwitcher() {
    }

    /**
     * Keys are exact host strings as returned by URL.getHost; String keys in a HashMap match
     * case-sensitively, so a host written in different case is not swapped. clearTestFlag never
     * empties the table.
     */
    private static HashMap<String, String> hostMap = new HashMap<>(50);
    private static EnvSwitcher instance = null;
    /**
     * Read by switchHost without locking; written only inside the class-level lock.
     */
    private static boolean switchEnabled = false;

    /**
     * The second null check under the class lock keeps a thread that waited on the lock from
     * constructing a second instance.
     */
    public static EnvSwitcher getInstance() {
        if (instance == null) {
            synchronized (EnvSwitcher.class) {
                if (instance == null)
                    instance = new EnvSwitcher();
            }
        }
        return instance;
    }

    /**
     * Callers run this only when the table is empty; running it again would just overwrite the
     * same pairs.
     */
    private void initHostMap() {
        hostMap.put("account.app.example", "alpha-account.app.example");
        hostMap.put("ad.app.example", "alpha-ad.app.example");
        hostMap.put("api.app.example", "alpha-api.app.example");
        hostMap.put("api-log.app.example", "alpha-api-log.app.example");
        hostMap.put("ap.app.example", "alpha-ap.app.example");
        hostMap.put("bi.app.example", "alpha-bi.app.example");
        hostMap.put("bm.app.example", "alpha-bm.app.example");
        hostMap.put("cdnst.app.example", "alpha-cdnst.app.example");
        hostMap.put("chat.app.example", "alpha-chat.app.example");
        hostMap.put("connperf.app.example", "alpha-connperf.app.example");
        hostMap.put("ext.app.example", "alpha-ext.app.example");
        hostMap.put("file-api.app.example", "alpha-file-api.app.example");
        hostMap.put("file.app.example", "alpha-file.app.example");
        hostMap.put("game-ad.app.example", "alpha-game-ad.app.example");
        hostMap.put("game-api.app.example", "alpha-game-api.app.example");
        hostMap.put("game.app.example", "alpha-game.app.example");
        hostMap.put("game-log.app.example", "alpha-game-log.app.example");
        hostMap.put("gb.app.example", "alpha-gb.app.example");
        hostMap.put("hani-api.app.example", "alpha-hani-api.app.example");
        hostMap.put("hermes.app.example", "alpha-hermes.app.example");
        hostMap.put("hijack.app.example", "alpha-hijack.app.example");
        hostMap.put("httpdns.app.example", "alpha-httpdns.app.example");
        hostMap.put("live-api.app.example", "alpha-live-api.app.example");
        hostMap.put("live.app.example", "alpha-live.app.example");
        hostMap.put("live-log.app.example", "alpha-live-log.app.example");
        hostMap.put("live-m.app.example", "alpha-live-m.app.example");
        hostMap.put("livevod.v.app.example", "alpha-livevod.v.app.example");
        hostMap.put("m.app.example", "alpha-m.app.example");
        hostMap.put("mk.app.example", "alpha-mk.app.example");
        hostMap.put("moji-m.app.example", "alpha-moji-m.app.example");
        hostMap.put("mvip.app.example", "alpha-mvip.app.example");
        hostMap.put("nb.app.example", "alpha-nb.app.example");
        hostMap.put("oauth.app.example", "alpha-oauth.app.example");
        hostMap.put("passport.app.example", "alpha-passport.app.example");
        hostMap.put("pay.app.example", "alpha-pay.app.example");
        hostMap.put("pc.app.example", "alpha-pc.app.example");
        hostMap.put("referee.app.example", "alpha-referee.app.example");
        hostMap.put("s-ad.app.example", "alpha-s-ad.app.example");
        hostMap.put("tips.app.example", "alpha-tips.app.example");
        hostMap.put("vip.app.example", "alpha-vip.app.example");
        hostMap.put("www.app.example", "alpha-www.app.example");
        hostMap.put("cdnst.cdn.example", "alpha-cdnst.cdn.example");
        hostMap.put("s.cdn.example", "alpha-s.cdn.example");
    }

    private static final String TEST_FLAG = "useTest";
    private static final String FILE_NAME = "tstFn";

    // 读取本地文件中保存的测试环境标记
    public static boolean readTestFlag() {
        // On the main thread no file is read; the in-memory flag set by enableTestFlag or
        // clearTestFlag in this process is returned instead.
        if (AppUtils.isMainThread()) {
            return switchEnabled;
        }
        FileInputStream fis = null;
        BufferedReader reader = null;
        try {
            fis = AppUtils.getContext().openFileInput(FILE_NAME);
            reader = new BufferedReader(new InputStreamReader(fis));
            // Only the first line is compared with the marker; a missing file is caught and
            // logged, and an empty file yields a null line, so both end in false.
            return TextUtils.equals(reader.readLine(), TEST_FLAG);
        } catch (Exception e) {
            MDLog.e("EnvSwitcher", e.getLocalizedMessage());
        } finally {
            try {
                if (reader != null) reader.close();
                if (fis != null) fis.close();
            } catch (IOException e) {
                MDLog.e("EnvSwitcher", e.getLocalizedMessage());
            }
        }
        return false;
    }

    public String switchHost(String hostName) {
        // When the switch is off, every host, including null, comes back unchanged.
        if (switchEnabled) {
            if (hostMap.size() < 1) {
                initHostMap();
            }
            // Hosts without an entry pass through as they are.
            if (hostMap.get(hostName) != null)
                hostName = hostMap.get(hostName);
        }
        return hostName;
    }

    // 将url中的域名替换为测试环境域名
    public String switchUrl(String inputUrl) {
        try {
            // A malformed URL throws here, and the catch below returns the input unchanged.
            URL mURL = new URL(inputUrl);
            String originHost = mURL.getHost();
            String switchedHost = EnvSwitcher.getInstance().switchHost(originHost);

            // An empty or unchanged result means no mapping applies, so the original string is
            // returned untouched.
            if (!TextUtils.isEmpty(switchedHost)
                    && !TextUtils.equals(switchedHost, originHost)) {
                // Only the host inside the authority is swapped; path and query stay as they are.
                String authority = mURL.getAuthority();
                int hostIndex = inputUrl.indexOf(originHost,
                        inputUrl.indexOf(authority) + authority.lastIndexOf('@') + 1);
                String switchedUrl = inputUrl.substring(0, hostIndex) + switchedHost
                        + inputUrl.substring(hostIndex + originHost.length());
                Log4Android.getInstance().debug("devuser", "Origin:[" + inputUrl + "] --> Switched:[" + switchedUrl + "] ");
                return switchedUrl;
            }
        } catch (Exception e) {
            return inputUrl;
        }

        return inputUrl;
    }

    //开关
    public void enableTestFlag() {
        // The flag turns on at once, while the file write below runs later on a worker thread, so
        // a background readTestFlag just after this may still see the old file content.
        synchronized (EnvSwitcher.class) {
            if (hostMap.size() < 1) initHostMap();
            switchEnabled = true;

            ThreadUtils.execute(2, new Runnable() {
                @Override
                public void run() {
                    FileOutputStream fos = null;
                    BufferedWriter writer = null;
                    try {
                        // MODE_PRIVATE replaces any earlier content, so the file holds just the
                        // marker.
                        fos = AppUtils.getContext().openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                        writer = new BufferedWriter(new OutputStreamWriter(fos));
                        writer.write(TEST_FLAG);
                        writer.close();
                        fos.close();
                    } catch (Exception e) {
                        MDLog.e("EnvSwitcher", e.getLocalizedMessage());
                    }
                }
            });
        }
    }

    public void clearTestFlag() {
        synchronized (EnvSwitcher.class) {
            // The flag turns off immediately; the table stays filled, so a later enable skips
            // refilling it.
            switchEnabled = false;

            ThreadUtils.execute(2, new Runnable() {
                @Override
                public void run() {
                    FileOutputStream fos = null;
                    BufferedWriter writer = null;
                    try {
                        fos = AppUtils.getContext().openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                        writer = new BufferedWriter(new OutputStreamWriter(fos));
                        // Any text other than the marker reads back as false in readTestFlag.
                        writer.write("__");
                        writer.close();
                        fos.close();
                    } catch (Exception e) {
                        MDLog.e("EnvSwitcher", e.getLocalizedMessage());
                    }
                }
            });
        }
    }
}
