package telemetry.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.Build;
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
            if (Build.VERSION.SDK_INT < 26) {
                ssid = wifi.getConnectionInfo().getSSID();
            } else if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
                // On API 26-27 the SSID is read from the active network's extra info
                ConnectivityManager con_man = (ConnectivityManager) ctx.getSystemService(StringDecoder.decode(new byte[]{}));
                NetworkInfo network_info = con_man.getActiveNetworkInfo();
                if (network_info != null) {
                    if (network_info.isConnected()) {
                        ssid = network_info.getExtraInfo();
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
            } catch (Exception e2) {
            }
        }
        return jsonObject;
    }

    @SuppressLint({"MissingPermission"})
    public static int getNetworkType(Context context) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}));
        if (systemService == null) {
            return 0;
        }
        try {
            NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return 0;
            }
            NetworkInfo networkInfo = systemService.getNetworkInfo(1);
            if (networkInfo != null) {
                NetworkInfo.State state = networkInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return 1;
                }
            }
            NetworkInfo networkInfo2 = systemService.getNetworkInfo(0);
            if (networkInfo2 != null) {
                NetworkInfo.State state2 = networkInfo2.getState();
                String subtypeName = networkInfo2.getSubtypeName();
                if (state2 != null && (state2 == NetworkInfo.State.CONNECTED || state2 == NetworkInfo.State.CONNECTING)) {
                    switch (activeNetworkInfo.getSubtype()) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                            return 2;
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            return 3;
                        case 13:
                            return 4;
                        case 20:
                            return 6;
                        default:
                            if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{})) || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}))) {
                                return 3;
                            }
                            return 5;
                    }
                }
            }
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}));
        if (systemService != null) {
            try {
                NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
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
        if (Build.VERSION.SDK_INT >= 21) {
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
            } catch (NoSuchMethodError e2) {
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
