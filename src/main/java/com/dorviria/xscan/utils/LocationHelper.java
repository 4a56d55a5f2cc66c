package com.dorviria.xscan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;

public class LocationHelper {

    private static final String TAG = "Preview_Location";
    private Coordinates coordinates;

    public static class Coordinates {
        public float latitude;
        public float longitude;
    }

    private static LocationHelper instance;
    private Context appContext;

    private LocationHelper(Context context) {
        coordinates = new Coordinates();
        this.appContext = context.getApplicationContext();
    }

    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public Coordinates getLocation() {

        if (coordinates.latitude != 0.0f && coordinates.longitude != 0.0f) {
            return coordinates;
        }

        // Both fine and coarse location permissions are required
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
            return coordinates;
        }
        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return coordinates;
        }
        List<String> providers = locationManager.getAllProviders();
        if (providers == null) {
            return coordinates;
        }
        String preferProvider;
        if (providers.contains("network")) preferProvider = "network";
        else if (providers.contains("gps")) preferProvider = "gps";
        else return coordinates;

        Location location = locationManager.getLastKnownLocation(preferProvider);
        if (location != null) {
            coordinates.longitude = (float) location.getLongitude();
            coordinates.latitude = (float) location.getLatitude();
        } else {
            // No cached fix: request one update on the main thread and stop listening once it arrives
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @SuppressLint("MissingPermission")
                @Override
                public void run() {
                    locationManager.requestLocationUpdates(preferProvider, 1000, 1,
                            new LocationListener() {
                                @Override
                                public void onLocationChanged(Location location) {
                                    if (location != null) {
                                        coordinates.longitude = (float) location.getLongitude();
                                        coordinates.latitude = (float) location.getLatitude();
                                        locationManager.removeUpdates(this);
                                    }
                                }

                                @Override
                                public void onStatusChanged(String provider, int status, Bundle extras) {

                                }

                                @Override
                                public void onProviderEnabled(String provider) {

                                }

                                @Override
                                public void onProviderDisabled(String provider) {

                                }
                            });
                }
            });
        }
        return coordinates;
    }
}
