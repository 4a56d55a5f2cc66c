/*
 * Requests a single device location through the AMap location client and passes it to a listener
 * the caller supplies. startLocation creates a fresh AMapLocationClient and applies the options
 * from createLocationOption. It then installs a wrapper listener that forwards the result and
 * destroys the client, and starts the client. No client is kept in a field, so the object holds no
 * per-request state and each call works on its own client.
 */
package com.pelrotia.matchmaker.framework.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LocationNewClient {
    private static transient boolean[] $jacocoData;

    /* Lazily fetches the coverage probe array. */
    private static boolean[] $jacocoInit() {
        boolean[] probes = $jacocoData;
        if (probes != null) return probes;
        probes = Offline.getProbes(-1990809486467825046L, "com/pelrotia/matchmaker/framework/location/LocationNewClient", 24);
        $jacocoData = probes;
        return probes;
    }

    public LocationNewClient() {
        boolean[] probes = LocationNewClient.$jacocoInit();
        probes[0] = true;
    }

    /**
     * Configures high-accuracy mode without preferring GPS, a 30000 ms network timeout, address
     * lookup, a single-shot request that does not wait for the latest fix, no sensor use, Wi-Fi
     * scanning and the location cache. A new option object is built on every call, so changing one
     * request's options cannot affect another request.
     */
    private AMapLocationClientOption createLocationOption() {
        boolean[] probes = LocationNewClient.$jacocoInit();
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        probes[11] = true;
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        probes[12] = true;
        aMapLocationClientOption.setGpsFirst(false);
        probes[13] = true;
        aMapLocationClientOption.setHttpTimeOut(30000L);
        probes[14] = true;
        aMapLocationClientOption.setInterval(2000L);
        probes[15] = true;
        aMapLocationClientOption.setNeedAddress(true);
        probes[16] = true;
        aMapLocationClientOption.setOnceLocation(true);
        probes[17] = true;
        aMapLocationClientOption.setOnceLocationLatest(false);
        probes[18] = true;
        // Called on the class, not on this option object, so the protocol setting is not scoped to
        // this request.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        probes[19] = true;
        aMapLocationClientOption.setSensorEnable(false);
        probes[20] = true;
        aMapLocationClientOption.setWifiScan(true);
        probes[21] = true;
        aMapLocationClientOption.setLocationCacheEnable(true);
        probes[22] = true;
        aMapLocationClientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        probes[23] = true;
        return aMapLocationClientOption;
    }

    /**
     * Each call builds a new client, which is destroyed once its result is delivered. Results arrive only
     * through the listener. Any exception during setup or start is printed and swallowed, so the
     * caller gets no failure signal.
     */
    public void startLocation(final AMapLocationListener aMapLocationListener, Context context) {
        boolean[] probes = LocationNewClient.$jacocoInit();
        try {
            final AMapLocationClient aMapLocationClient = new AMapLocationClient(context);
            probes[1] = true;
            AMapLocationClientOption aMapLocationClientOption = this.createLocationOption();
            probes[3] = true;
            aMapLocationClient.setLocationOption(aMapLocationClientOption);
            probes[4] = true;
            // The wrapper forwards first and destroys second. If the caller's listener throws, the
            // onDestroy call after it is skipped and the client is not released.
            aMapLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    aMapLocationListener.onLocationChanged(aMapLocation);
                    aMapLocationClient.onDestroy();
                }
            });
            probes[5] = true;
            // The location is not returned here. Together with setOnceLocation(true), the wrapper
            // above expects a single callback and releases the client after it.
            aMapLocationClient.startLocation();
        }
        catch (Exception exception) {
            probes[8] = true;
            exception.printStackTrace();
            probes[9] = true;
            probes[10] = true;
            return;
        }
        probes[6] = true;
        probes[7] = true;
        probes[10] = true;
    }
}
