package telemetry.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.util.PermissionUtils;

import org.json.JSONObject;

public class NetworkUtils2 {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;
    public static final int NET_OTHER = 5;
    public static final int NET_5G = 6;

    @SuppressLint({"MissingPermission"})
    public static JSONObject getWifiInfo(Context ctx) {
        String res = StringDecoder.decode(new byte[]{});
        JSONObject jsonObject = new JSONObject();
        try {
            if (!PermissionUtils.hasPermission(ctx, StringDecoder.decode(new byte[]{}))) {
                return null;
            }
            WifiManager wifi = (WifiManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}));
            if (wifi == null) {
                return null;
            }
            if (!wifi.isWifiEnabled()) {
                return null;
            }
            String ssid = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ssid = wifi.getConnectionInfo().getSSID();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // On API 26-27 the SSID is read from the active network's extra info
                ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}));
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    if (activeNetworkInfo.isConnected()) {
                        ssid = activeNetworkInfo.getExtraInfo();
                    }
                }
            } else {
                ssid = wifi.getConnectionInfo().getSSID();
            }
            if (ssid == null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}), "");
            } else if (ssid.length() == 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}), "");
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}), ssid.trim().replace(StringDecoder.decode(new byte[]{}), ""));
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}), WifiManager.calculateSignalLevel(wifi.getConnectionInfo().getRssi(), 1001));
            jsonObject.put(StringDecoder.decode(new byte[]{}), wifi.getConnectionInfo().getBSSID());
        } catch (Exception e) {
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}), res);
                jsonObject.put(StringDecoder.decode(new byte[]{}), res);
                jsonObject.put(StringDecoder.decode(new byte[]{}), res);
                jsonObject.put(StringDecoder.decode(new byte[]{}), e.toString());
            } catch (Exception ignored) {
            }
        }
        return jsonObject;
    }

    @SuppressLint({"MissingPermission"})
    public static int getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}));
        if (connectivityManager == null) {
            return NET_NONE;
        }
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return NET_NONE;
            }
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                NetworkInfo.State wifiState = wifiInfo.getState();
                if (wifiState != null && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)) {
                    return NET_WIFI;
                }
            }
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null) {
                NetworkInfo.State mobileState = mobileInfo.getState();
                String subtypeName = mobileInfo.getSubtypeName();
                if (mobileState != null && (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING)) {
                    switch (activeNetworkInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            return NET_2G;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return NET_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NET_4G;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return NET_5G;
                        default:
                            if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                                return NET_3G;
                            }
                            return NET_OTHER;
                    }
                }
            }
            return NET_NONE;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}));
        if (connectivityManager != null) {
            try {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    return activeNetworkInfo.isAvailable();
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    @SuppressLint({"MissingPermission"})
    public static boolean isConnected() {
        if (AppContext.getContext() == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) AppContext.getContext().getSystemService(StringDecoder.decode(new byte[]{}));
        if (connectivity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Network[] allNetworks = connectivity.getAllNetworks();
                if (allNetworks != null) {
                    NetworkInfo networkInfo = null;
                    for (Network network : allNetworks) {
                        try {
                            networkInfo = connectivity.getNetworkInfo(network);
                        } catch (Exception e) {
                        }
                        if (networkInfo != null && NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (NoSuchMethodError e) {
                return isConnectedLegacy(connectivity);
            }
        }
        return isConnectedLegacy(connectivity);
    }

    @SuppressLint({"MissingPermission"})
    private static boolean isConnectedLegacy(ConnectivityManager connectivityManager) {
        NetworkInfo[] allNetworkInfo;
        try {
            allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        for (NetworkInfo info : allNetworkInfo) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProxySet(Context context) {
        int i = Build.VERSION.SDK_INT;
        String host;
        int port;
        if (i >= 14) {
            host = System.getProperty(StringDecoder.decode(new byte[]{}));
            String portProperty = System.getProperty(StringDecoder.decode(new byte[]{}));
            port = Integer.parseInt(portProperty == null ? StringDecoder.decode(new byte[]{}) : portProperty);
        } else {
            host = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (port == -1) {
            return false;
        }
        return true;
    }
}
