/*
 * Extends the base MK web view helper with app-specific bridges, a download handler and
 * full-screen window setup. Both constructors install the same DownloadListener. It ignores URLs
 * without a host and, off Wi-Fi, asks the user to confirm downloads of known size before passing
 * them to DownloadHelper. initWebView runs the base setup, hands MKWebSessionHandler.init to
 * ThreadUtils and, once a web view exists, registers the extra and UI bridges and the download
 * listener. The context given to the one-argument constructor is what those bridges receive; the
 * no-argument constructor leaves it null.
 */
package com.pelrotia.matchmaker.mk;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;

import com.talvetra.mmutil.NetUtils;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.ThreadUtils;
import com.talvetra.momo.android.view.dialog.ConfirmDialog;
import com.pelrotia.matchmaker.mk.bridge.MomoAgoraBridge;
import com.pelrotia.matchmaker.mk.bridge.MomoExtraBridge;
import com.pelrotia.matchmaker.mk.bridge.MomoUIBridge;
import com.pelrotia.matchmaker.mk.base.MKWebSessionHandler;
import com.pelrotia.matchmaker.util.DownloadHelper;
import com.pelrotia.matchmaker.util.FormatUtils;
import com.pelrotia.matchmaker.util.StringUtils2;

import talvetra.com.mklibrary.core.bridge.ExtraBridgeAdapter;

import web.mk.core.app.helper.BaseMKWebViewHelper;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class MomoMKWebViewHelper extends BaseMKWebViewHelper {
    private static transient boolean[] $jacocoData;
    /**
     * Only the one-argument constructor sets this. initWebView casts it to MomoMKWebActivity for
     * MomoExtraBridge, so it must be of that type or null.
     */
    private Context context;
    private DownloadListener downloadListener;
    /**
     * Permission results are forwarded here only when it is non-null.
     */
    private MomoAgoraBridge permissionBridge;

    public MomoMKWebViewHelper(Context context) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[2] = true;
        // Created per helper so the listener can reach this helper's activity through
        // MomoMKWebViewHelper.this.
        this.downloadListener = new DownloadListener() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            @Override // android.webkit.DownloadListener
            public void onDownloadStart(final String s, String userAgent, String contentDisposition, final String mimeType, long contentLength) {
                boolean[] $jacocoInit = $jacocoInit();
                // The parsed Uri is used only to test for a host; the raw string s is what gets
                // passed on for download.
                Uri uri = Uri.parse(s);
                $jacocoInit[1] = true;
                final Context activity = MomoMKWebViewHelper.this.getActivity();
                // With no activity there is nothing to show a dialog on or download into, so the
                // request is dropped. The activity is final so the dialog listener below can
                // capture it.
                if (activity == null) {
                    $jacocoInit[2] = true;
                    return;
                }
                // A URL whose parsed host is empty or missing is ignored, with no download and no
                // message.
                if (StringUtils2.isEmpty(uri.getHost())) {
                    $jacocoInit[3] = true;
                } else {
                    $jacocoInit[4] = true;
                    Log4Android.getInstance().debug("download -> " + s);
                    $jacocoInit[5] = true;
                    // On Wi-Fi the download starts at once; the size matters only on other
                    // networks.
                    if (!NetUtils.isWifi()) {
                        // An unknown size, zero or negative, cannot be shown to the user, so the
                        // download starts without asking.
                        if (contentLength <= 0) {
                            $jacocoInit[6] = true;
                            DownloadHelper.openOrDownloadApk(activity, s, "", mimeType);
                            return;
                        }
                        String sizeText;
                        // Sizes of 1048576 bytes and up are shown in MB, smaller ones in KB. The
                        // MB branch first divides by 1024 in integer math, dropping any remainder
                        // below 1 KB. For example, 5767168 bytes gives 5632 and then 5.5 before
                        // formatting, while 1536 bytes takes the KB branch and gives 1.5.
                        if (contentLength >= 1048576) {
                            $jacocoInit[7] = true;
                            sizeText = FormatUtils.formatAbsFloat(((float) (contentLength / 1024)) / 1024.0f) + "MB";
                            $jacocoInit[8] = true;
                        } else {
                            sizeText = FormatUtils.formatAbsFloat(((float) contentLength) / 1024.0f) + "KB";
                            $jacocoInit[9] = true;
                        }
                        // The message warns that the download will use the shown amount of mobile
                        // data and asks for confirmation. The listener passed here makes the same
                        // DownloadHelper call as the Wi-Fi path, using the captured final s and
                        // mimeType.
                        ConfirmDialog dialog = ConfirmDialog.makeConfirm(activity, "当前非WIFI网络环境，下载将使用 " + sizeText + " 数据流量，是否确认下载？", new DialogInterface.OnClickListener() {
                            private static transient boolean[] $jacocoData;

                            {
                                $jacocoInit()[0] = true;
                            }

                            @Override // android.content.DialogInterface.OnClickListener
                            public void onClick(DialogInterface dialogInterface, int which) {
                                boolean[] $jacocoInit = $jacocoInit();
                                DownloadHelper.openOrDownloadApk(activity, s, "", mimeType);
                                $jacocoInit[1] = true;
                            }

                            private static /* synthetic */ boolean[] $jacocoInit() {
                                boolean[] data = $jacocoData;
                                if (data != null) {
                                    return data;
                                }
                                boolean[] probes = Offline.getProbes(6541929833815479253L, "com/pelrotia/matchmaker/mk/MomoMKWebViewHelper$2$1", 2);
                                $jacocoData = probes;
                                return probes;
                            }
                        });
                        $jacocoInit[10] = true;
                        dialog.show();
                        $jacocoInit[11] = true;
                    } else {
                        DownloadHelper.openOrDownloadApk(activity, s, "", mimeType);
                        $jacocoInit[12] = true;
                    }
                }
                $jacocoInit[13] = true;
            }

            private static /* synthetic */ boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(-5710071997658349938L, "com/pelrotia/matchmaker/mk/MomoMKWebViewHelper$2", 14);
                $jacocoData = probes;
                return probes;
            }
        };
        this.context = context;
        $jacocoInit[3] = true;
    }

    /**
     * super.initWebView runs first, so the base setup is in place before bridges are added on top
     * of it.
     */
    @Override
    public void initWebView(String userAgent, String url) {
        boolean[] $jacocoInit = $jacocoInit();
        super.initWebView(userAgent, url);
        $jacocoInit[4] = true;
        // Session setup for the activity is handed to ThreadUtils.execute rather than run inline;
        // the bridge registration below does not wait for it.
        ThreadUtils.execute(3, new Runnable() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            @Override // java.lang.Runnable
            public void run() {
                boolean[] $jacocoInit = $jacocoInit();
                MKWebSessionHandler.init(MomoMKWebViewHelper.this.getActivity());
                $jacocoInit[1] = true;
            }

            private static /* synthetic */ boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(-26577517753685275L, "com/pelrotia/matchmaker/mk/MomoMKWebViewHelper$1", 2);
                $jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[5] = true;
        // Without a web view, neither the bridges nor the download listener are registered, and no
        // error is raised.
        if (this.webView == null) {
            $jacocoInit[6] = true;
        } else {
            $jacocoInit[7] = true;
            // MomoExtraBridge is wrapped in ExtraBridgeAdapter before registration. MomoUIBridge
            // is registered directly and is also given this helper.
            addBridge(new ExtraBridgeAdapter(this.webView, new MomoExtraBridge(this.webView, (MomoMKWebActivity) this.context)));
            $jacocoInit[8] = true;
            addBridge(new MomoUIBridge(this.context, this.webView, this));
            $jacocoInit[9] = true;
            this.webView.setDownloadListener(this.downloadListener);
            $jacocoInit[10] = true;
        }
        $jacocoInit[11] = true;
    }

    private void scheduleRefresh(final String url) {
        boolean[] $jacocoInit = $jacocoInit();
        ThreadUtils.execute(2, new Runnable() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            @Override // java.lang.Runnable
            public void run() {
                $jacocoInit()[1] = true;
            }

            private static /* synthetic */ boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(6375622971080154576L, "com/pelrotia/matchmaker/mk/MomoMKWebViewHelper$3", 2);
                $jacocoData = probes;
                return probes;
            }
        });
        $jacocoInit[12] = true;
    }

    /**
     * Returns true when the URL begins with the API path on the main or alpha web host, over http
     * or https, or when its host is exactly one of the two passport hosts; any other URL gives
     * false. A bare web host without the API path fails all four prefix checks and then the host
     * check, so it gives false. A null url throws at the first startsWith.
     */
    private boolean isTrustedUrl(String url) {
        boolean[] $jacocoInit = $jacocoInit();
        boolean trusted = true;
        if (url.startsWith("http://www.social-app.example/api/")) {
            $jacocoInit[13] = true;
        } else if (url.startsWith("https://www.social-app.example/api/")) {
            $jacocoInit[14] = true;
        } else {
            if (url.startsWith("http://alpha-www.social-app.example/api/")) {
                $jacocoInit[16] = true;
            } else if (url.startsWith("https://alpha-www.social-app.example/api/")) {
                $jacocoInit[17] = true;
            } else {
                // Reached only when none of the four prefixes match. Passport hosts are accepted
                // on any scheme and path, and equals makes the host comparison case-sensitive.
                Uri uri = Uri.parse(url);
                $jacocoInit[19] = true;
                if ("passport.social-app.example".equals(uri.getHost())) {
                    $jacocoInit[20] = true;
                } else if ("alpha-passport.social-app.example".equals(uri.getHost())) {
                    $jacocoInit[21] = true;
                } else {
                    trusted = false;
                    $jacocoInit[23] = true;
                    $jacocoInit[24] = true;
                    return trusted;
                }
                $jacocoInit[22] = true;
                $jacocoInit[24] = true;
                return trusted;
            }
            $jacocoInit[18] = true;
            return trusted;
        }
        $jacocoInit[15] = true;
        return trusted;
    }

    /**
     * Results are dropped when no permission bridge is set.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.permissionBridge == null) {
            $jacocoInit[28] = true;
        } else {
            $jacocoInit[29] = true;
            this.permissionBridge.onRequestPermissionsResult(requestCode, permissions, grantResults);
            $jacocoInit[30] = true;
        }
        $jacocoInit[31] = true;
    }

    /**
     * CookieSyncManager.createInstance must run before getInstance, which otherwise throws.
     * Session cookies, those with no expiry, are then removed from the shared CookieManager.
     */
    private void clearSessionCookie() {
        boolean[] $jacocoInit = $jacocoInit();
        CookieSyncManager.createInstance(getActivity());
        $jacocoInit[25] = true;
        CookieSyncManager.getInstance().startSync();
        $jacocoInit[26] = true;
        CookieManager.getInstance().removeSessionCookie();
        $jacocoInit[27] = true;
    }

    /**
     * The base class applies the flag first. The extra window setup below runs only when turning
     * full screen on, and only on API 28 or later, where layoutInDisplayCutoutMode exists; passing
     * false reaches only super.
     */
    @Override
    public void setFullScreen(boolean fullScreen) {
        boolean[] $jacocoInit = $jacocoInit();
        super.setFullScreen(fullScreen);
        if (!fullScreen) {
            $jacocoInit[32] = true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            $jacocoInit[33] = true;
        } else {
            $jacocoInit[34] = true;
            Window window = getActivity().getWindow();
            $jacocoInit[35] = true;
            // Lays content out under the status bar and hides it. SHORT_EDGES then lets the window
            // extend into a display cutout on the short edges.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            $jacocoInit[36] = true;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            $jacocoInit[37] = true;
            // The changed cutout mode takes effect on the window only once the attributes are set
            // back.
            window.setAttributes(attributes);
            $jacocoInit[38] = true;
        }
        $jacocoInit[39] = true;
    }

    /**
     * Installs the same download listener as the one-argument constructor but leaves context null;
     * this is the constructor MKFragment's helper reaches through its implicit super call.
     */
    public MomoMKWebViewHelper() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        this.downloadListener = new DownloadListener() {
            private static transient boolean[] $jacocoData;

            {
                $jacocoInit()[0] = true;
            }

            @Override // android.webkit.DownloadListener
            public void onDownloadStart(final String s, String userAgent, String contentDisposition, final String mimeType, long contentLength) {
                boolean[] $jacocoInit = $jacocoInit();
                Uri uri = Uri.parse(s);
                $jacocoInit[1] = true;
                final Context activity = MomoMKWebViewHelper.this.getActivity();
                if (activity == null) {
                    $jacocoInit[2] = true;
                    return;
                }
                if (StringUtils2.isEmpty(uri.getHost())) {
                    $jacocoInit[3] = true;
                } else {
                    $jacocoInit[4] = true;
                    Log4Android.getInstance().debug("download -> " + s);
                    $jacocoInit[5] = true;
                    if (!NetUtils.isWifi()) {
                        if (contentLength <= 0) {
                            $jacocoInit[6] = true;
                            DownloadHelper.openOrDownloadApk(activity, s, "", mimeType);
                            return;
                        }
                        String sizeText;
                        if (contentLength >= 1048576) {
                            $jacocoInit[7] = true;
                            sizeText = FormatUtils.formatAbsFloat(((float) (contentLength / 1024)) / 1024.0f) + "MB";
                            $jacocoInit[8] = true;
                        } else {
                            sizeText = FormatUtils.formatAbsFloat(((float) contentLength) / 1024.0f) + "KB";
                            $jacocoInit[9] = true;
                        }
                        ConfirmDialog dialog = ConfirmDialog.makeConfirm(activity, "当前非WIFI网络环境，下载将使用 " + sizeText + " 数据流量，是否确认下载？", new DialogInterface.OnClickListener() {
                            private static transient boolean[] $jacocoData;

                            {
                                $jacocoInit()[0] = true;
                            }

                            @Override // android.content.DialogInterface.OnClickListener
                            public void onClick(DialogInterface dialogInterface, int which) {
                                boolean[] $jacocoInit = $jacocoInit();
                                DownloadHelper.openOrDownloadApk(activity, s, "", mimeType);
                                $jacocoInit[1] = true;
                            }

                            private static /* synthetic */ boolean[] $jacocoInit() {
                                boolean[] data = $jacocoData;
                                if (data != null) {
                                    return data;
                                }
                                boolean[] probes = Offline.getProbes(6541929833815479253L, "com/pelrotia/matchmaker/mk/MomoMKWebViewHelper$2$1", 2);
                                $jacocoData = probes;
                                return probes;
                            }
                        });
                        $jacocoInit[10] = true;
                        dialog.show();
                        $jacocoInit[11] = true;
                    } else {
                        DownloadHelper.openOrDownloadApk(activity, s, "", mimeType);
                        $jacocoInit[12] = true;
                    }
                }
                $jacocoInit[13] = true;
            }

            private static /* synthetic */ boolean[] $jacocoInit() {
                boolean[] data = $jacocoData;
                if (data != null) {
                    return data;
                }
                boolean[] probes = Offline.getProbes(-5710071997658349938L, "com/pelrotia/matchmaker/mk/MomoMKWebViewHelper$2", 14);
                $jacocoData = probes;
                return probes;
            }
        };
        $jacocoInit[1] = true;
    }

    /**
     * Lazily fetches and caches this class's 40-slot probe array; each anonymous listener and
     * runnable class keeps an array of its own.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] data = $jacocoData;
        if (data != null) {
            return data;
        }
        boolean[] probes = Offline.getProbes(-1657959316311347495L, "com/pelrotia/matchmaker/mk/MomoMKWebViewHelper", 40);
        $jacocoData = probes;
        return probes;
    }
}
