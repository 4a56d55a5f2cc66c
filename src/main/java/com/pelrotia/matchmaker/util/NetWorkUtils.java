/*
 * Static helpers that ask the platform ConnectivityManager whether any network is connected and
 * what coarse kind the active one is, plus a dialog that sends the user to wireless settings when
 * nothing is connected. isNetworkConnected is the core check; isNetworkAvailable adds null guards
 * on top of it, and showNoNetworkDialog uses it to decide whether to show anything. getNetworkType
 * only ever returns NET_TYPE_UNKNOWN, NET_TYPE_MOBILE or NET_TYPE_WIFI.
 */
package com.pelrotia.matchmaker.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

public class NetWorkUtils {

    /**
     * Value of type unknown.
     */
    public static final int NET_TYPE_UNKNOWN = 0;

    /**
     * Value of type mobile@2G/3G.
     */
    public static final int NET_TYPE_MOBILE = 1;

    /**
     * Value of type Roaming.
     */
    public static final int NET_TYPE_ROAMING = 2;

    /**
     * Value of type WIFI.
     */
    public static final int NET_TYPE_WIFI = 3;

    /**
     * Value of type 2G.
     */
    public static final int NET_TYPE_2G = 4;


    /**
     * Value of type 3G.
     */
    public static final int NET_TYPE_3G = 5;


    /**
     * Value of type 4G.
     */
    public static final int NET_TYPE_4G = 6;
    private static long lastCheck;

    /**
     * Shows nothing while a network is connected; otherwise the OK button opens wireless settings
     * with request code 0, so the activity's onActivityResult sees code 0 when the user comes
     * back.
     */
    public static void showNoNetworkDialog(final Activity activity) {
        if (NetWorkUtils.isNetworkConnected(activity)) {
            return;
        }

        TextView view = new TextView(activity);
        view.setText("当前没有可以使用的网络，请设置网络！");

        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher)
                .setTitle("网络状态提示")
                .setView(view)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.startActivityForResult(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS), 0);
                            }
                        }).create().show();
    }

    /**
     * Gets the network type.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkType(Context context) {
        // A null context or no active network (the next check) both give NET_TYPE_UNKNOWN rather
        // than throwing.
        if (context == null) {
            return NET_TYPE_UNKNOWN;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return NET_TYPE_UNKNOWN;
        }

        int nType = NET_TYPE_UNKNOWN;
        int netType = networkInfo.getType();

        if (netType == ConnectivityManager.TYPE_WIFI) {
            nType = NET_TYPE_WIFI;
        } else if (netType == ConnectivityManager.TYPE_MOBILE) {
            int nSubType = networkInfo.getSubtype();

            // The telephony service is consulted only for its roaming flag.
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);

            // LTE without roaming
            if (nSubType == TelephonyManager.NETWORK_TYPE_LTE && !mTelephony.isNetworkRoaming()) {
                // Home LTE is reported as a mobile connection.
                return NET_TYPE_MOBILE;
            }

            // Every branch of this chain sets NET_TYPE_MOBILE, so any mobile connection reports
            // mobile whatever its subtype or roaming state; roaming LTE, for example, falls to the
            // last else and still gets NET_TYPE_MOBILE.
            if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS
                    || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !mTelephony.isNetworkRoaming())) {
                nType = NET_TYPE_MOBILE;
            } else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
                    || nSubType == TelephonyManager.NETWORK_TYPE_EDGE
                    || (nSubType == TelephonyManager.NETWORK_TYPE_CDMA && !mTelephony.isNetworkRoaming())) {
                nType = NET_TYPE_MOBILE;
            } else {
                nType = NET_TYPE_MOBILE;
            }
        } else {
            // Connection types other than Wi-Fi and mobile map to unknown.
            nType = NET_TYPE_UNKNOWN;
        }

        return nType;
    }

    /**
     * Returns true if network connected, otherwise is false.
     */
    public static boolean isNetworkConnected(Context context) {
        // context must be non-null here because getApplicationContext is called on it;
        // isNetworkAvailable is the null-tolerant entry point.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        // All networks are scanned, not only the active one, so a connected Wi-Fi returns true
        // even when mobile data is down; a null or empty array gives false.
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();

        if (networkInfos != null) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && isNetworkConnected(context);
    }

    /**
     * Uses the app-wide context from AppContext; if that is null the result is false.
     */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(com.talvetra.mmutil.app.AppContext.getContext());
    }
}
