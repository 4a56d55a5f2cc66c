/*
 * Records preloading as done at most once per process, and only after a config exists and its
 * feature switch, if any, allows preloading.
 */
package talvetra.com.mklibrary.core.utils;

import talvetra.com.mklibrary.core.config.MKConfig;

/**
 * Warms up the web container once it is configured.
 */
public final class MKPreloader {
    private static boolean preloaded;

    private MKPreloader() {
    }

    public static synchronized void preload() {
        MKConfig config = MKConfig.get();
        // Without a config nothing is recorded, so a later call can still succeed.
        if (preloaded || config == null) {
            return;
        }
        MKFeatureSwitch featureSwitch = config.getFeatureSwitch();
        if (featureSwitch != null && !featureSwitch.shouldPreload()) {
            return;
        }
        preloaded = true;
    }
}
