/*
 * Gathers device attributes into a JSON payload, sends it through IdRequest, and caches the
 * returned id in memory and in shared preferences. fetchId is the entry point: when no id is
 * cached it runs buildPayload on a new thread, and that build also records the device id, serial,
 * signature and OAID in static fields which the getters return as non-null strings. buildPayload
 * stores the context in AppContextHolder before anything else, and PreferenceStore.getPref and
 * putPref depend on that holder. A stored id is the fallback when the request yields nothing.
 */
package com.talvetra.obvavio.deviceinfo;

import android.content.Context;
import android.text.TextUtils;

import com.talvetra.obvavio.Coded;
import com.talvetra.obvavio.StringDecoder;
import com.talvetra.obvavio.device.oaid.OAIDCallback;
import com.talvetra.obvavio.probe.ContextProbe;
import com.talvetra.obvavio.probe.DeviceIdProbe;
import com.talvetra.obvavio.probe.EnvironmentProbe;
import com.talvetra.obvavio.probe.HardwareProbe;
import com.talvetra.obvavio.probe.OaidProbe;
import com.talvetra.obvavio.probe.PairProbe;
import com.talvetra.obvavio.probe.RuntimeProbe;
import com.talvetra.obvavio.probe.SerialProbe;
import com.talvetra.obvavio.probe.SignatureProbe;
import com.talvetra.obvavio.probe.StateProbe;
import com.talvetra.obvavio.probe.StatusProbe;
import com.talvetra.obvavio.probe.SystemProbe;
import com.talvetra.obvavio.request.IdRequest;

import org.json.JSONObject;

public class DeviceInfoCollector {
    private static final String decodedKey = StringDecoder.decode(new byte[]{});
    /**
     * Identifier from the last fetch or preference read; while it is null or empty, fetchId goes
     * to the network.
     */
    private static String cachedId = null;
    /**
     * Filled by the OAID probe callback; set to an empty string when the probe reports an error or
     * throws, so later reads never see a stale failure as missing.
     */
    private static String oaid = null;
    /**
     * Last values read by buildPayload; the getters below map null or empty to an empty string.
     */
    private static String cachedSignature = null;
    private static String cachedDeviceId = null;
    private static String cachedSerial = null;
    /**
     * Preference file name and key for the persisted id; fetchId and getCachedId use the same
     * pair, so a value written by one is found by the other.
     */
    private static String prefName = StringDecoder.decode(new byte[]{});
    private static String prefKey = StringDecoder.decode(new byte[]{});

    /**
     * Collects device attributes into a JSON object and returns it encoded by the native layer.
     * Each attribute that fails is stored as an empty string.
     */
    private static String buildPayload(final Context context, String appId) {
        try {
            // Must come first, because fetchId's later PreferenceStore.getPref and putPref calls
            // read this holder; without it they return null or false.
            AppContextHolder.setContext(context);
            JSONObject payload = new JSONObject();
            // The same holder instance is passed to both SignatureProbe.read and StateProbe.read.
            DeviceStateHolder stateHolder = new DeviceStateHolder();
            
            // The probe is asked only while oaid is empty; once a non-empty result is stored,
            // later builds skip it. If the callback has not run by the time the OAID entry is
            // written below, that entry is empty.
            if (TextUtils.isEmpty(oaid)) {
                try {
                    OaidProbe.fetch(new OAIDCallback() {
                        @Override
                        public void onOAIDGetComplete(String oaidResult) {
                            oaid = oaidResult;
                        }

                        @Override
                        public void onOAIDGetError(Exception exception) {
                            oaid = "";
                        }
                    });
                } catch (Throwable t) {
                    oaid = "";
                }
            }
            
            // Each probe has its own try, so one failing probe does not stop the remaining entries
            // from being collected.
            try {
                // If read throws, cachedDeviceId keeps its previous value instead of being
                // cleared; the same holds for the signature and serial below.
                cachedDeviceId = DeviceIdProbe.read();
                payload.put(StringDecoder.decode(new byte[]{}), cachedDeviceId);
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{}), SystemProbe.read());
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                cachedSignature = SignatureProbe.read(stateHolder);
                payload.put(StringDecoder.decode(new byte[]{93, 7, 82, 104, 0, 2, 84, 20, 84, 68, 18}), cachedSignature);
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                cachedSerial = SerialProbe.read();
                payload.put(StringDecoder.decode(new byte[]{}), cachedSerial);
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                // Concatenating with an empty string turns the return value into text before it is
                // stored; the secondary pair value and the status value get the same treatment.
                payload.put(StringDecoder.decode(new byte[]{82, 9, 94, 67, 62, 18, 89, 11, 84}), "" + PairProbe.readPrimary());
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{67, 5, 67, 82, 4, 8, 111, 21, 88, 77, 4}), ContextProbe.read(context));
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{82, 19, 88, 91, 5, 15, 94, 0, 94}), EnvironmentProbe.read());
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{}), "" + StatusProbe.getInstance().read());
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{}), StateProbe.read(stateHolder));
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{}), HardwareProbe.read());
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{68, 15, 92, 82, 50, 18, 81, 11, 65}), "" + PairProbe.readSecondary());
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            // A null or empty appId is written as an empty string, so the entry is present either
            // way.
            if (TextUtils.isEmpty(appId)) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            } else {
                payload.put(StringDecoder.decode(new byte[]{}), appId);
            }
            
            try {
                payload.put(StringDecoder.decode(new byte[]{84, 15, 67, 104, 7, 15, 94, 1, 84, 69, 17, 20, 89, 8, 69}), RuntimeProbe.read());
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }
            
            try {
                // Reads the static field as it is at this moment, which may still be empty if the
                // OAID callback is pending.
                if (TextUtils.isEmpty(oaid)) {
                    payload.put(StringDecoder.decode(new byte[]{}), "");
                } else {
                    payload.put(StringDecoder.decode(new byte[]{}), oaid);
                }
            } catch (Throwable t) {
                payload.put(StringDecoder.decode(new byte[]{}), "");
            }

            try {
                // The JSON text is turned into bytes with the platform default charset, passed to
                // Coded.doCommand with the argument 102, and the returned bytes become the result
                // string.
                return new String(Coded.doCommand(payload.toString().getBytes(), 102));
            } catch (Throwable t) {
                return new String(Coded.doCommand(payload.toString().getBytes(), 102));
            }
        } catch (Throwable t) {
            // Any failure outside the per-probe guards yields an empty payload rather than an
            // exception.
            return "";
        }
    }

    /**
     * Never returns null: an unset or empty value becomes an empty string, as in the other
     * getters.
     */
    public static String getOaid() {
        return TextUtils.isEmpty(oaid) ? "" : oaid;
    }

    public static String getDeviceId() {
        return TextUtils.isEmpty(cachedDeviceId) ? "" : cachedDeviceId;
    }

    public static String getSerial() {
        return TextUtils.isEmpty(cachedSerial) ? "" : cachedSerial;
    }

    /**
     * The lock covers only the cache check and the thread start; when a request is needed, the
     * callback runs on the new thread, not on the caller's.
     */
    public static synchronized void fetchId(final Context context, final String appId, final InfoCallback callback) {
        if (TextUtils.isEmpty(cachedId)) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        // If collection fails as a whole this is an empty string, and the request
                        // is still sent with it.
                        String payload = DeviceInfoCollector.buildPayload(context, appId);
                        IdRequest helper = new IdRequest(StringDecoder.decode(new byte[]{}), payload);
                        // The fetched value overwrites the cache even when empty; the branch below
                        // then falls back to the stored copy.
                        DeviceInfoCollector.cachedId = helper.fetch();
                        
                        if (TextUtils.isEmpty(DeviceInfoCollector.cachedId)) {
                            // Fallback to a previously persisted id; only when that is empty as
                            // well does the callback receive an error.
                            DeviceInfoCollector.cachedId = PreferenceStore.getPref(DeviceInfoCollector.prefName, DeviceInfoCollector.prefKey);
                            if (TextUtils.isEmpty(DeviceInfoCollector.cachedId)) {
                                callback.onError(new Exception(StringDecoder.decode(new byte[]{})));
                            } else {
                                callback.onSuccess(DeviceInfoCollector.cachedId);
                            }
                        } else {
                            String cachedPref = PreferenceStore.getPref(DeviceInfoCollector.prefName, DeviceInfoCollector.prefKey);
                            // Writes only when nothing is stored or the stored id differs ignoring
                            // case, so a fetched "ABC" over a stored "abc" leaves "abc" on disk.
                            if (cachedPref == null || !DeviceInfoCollector.cachedId.equalsIgnoreCase(cachedPref)) {
                                PreferenceStore.putPref(DeviceInfoCollector.prefName, DeviceInfoCollector.prefKey, DeviceInfoCollector.cachedId);
                            }
                            callback.onSuccess(DeviceInfoCollector.cachedId);
                        }
                    } catch (Throwable t) {
                        // Any exception, including one thrown from a callback method, is reported
                        // through onError.
                        callback.onError(t);
                    }
                }
            }.start();
        } else {
            // With an id already cached, the callback runs at once on the calling thread and no
            // request is made.
            callback.onSuccess(cachedId);
        }
    }

    public static String getSignature() {
        return TextUtils.isEmpty(cachedSignature) ? "" : cachedSignature;
    }

    /**
     * Reads preferences through the given context rather than AppContextHolder, so it works before
     * any payload has been built; a hit is cached, and fetchId then skips the network.
     */
    public static String getCachedId(Context context) {
        if (!TextUtils.isEmpty(cachedId))
            return cachedId;
        cachedId = PreferenceStore.getPrefFromContext(context, prefName, prefKey);
        return TextUtils.isEmpty(cachedId) ? "" : cachedId;
    }
}
