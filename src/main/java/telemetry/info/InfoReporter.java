package telemetry.info;

import android.content.Context;
import android.util.Base64;

import com.talvetra.hdata.android.Coded;

import app.strings.StringDecoder;

import app.util.InfoCollector;
import app.util.KeyValueCallback;
import app.util.JsonBuilder;
import app.util.Logger;
import app.util.ParamBuilder;
import app.util.PermissionUtils;
import app.util.TaskExecutor;
import app.util.TextHelper;

import net.torbeto.Uploader;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoReporter {

    public static String sdkVersion = StringDecoder.decode(new byte[]{});

    private static String fallback = StringDecoder.decode(new byte[]{});

    private static String collectResult = StringDecoder.decode(new byte[]{});

    private static String version = StringDecoder.decode(new byte[]{});

    private static String paramsErrorPrefix = StringDecoder.decode(new byte[]{});

    private static String payloadErrorPrefix = StringDecoder.decode(new byte[]{});

    public static String buildPayload(DeviceInfo info) {
        JSONObject jsonObject = new JSONObject();
        // Plain copy returned when the encoded payload cannot be produced
        JSONObject plainObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}), info.getDeviceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}), info.getChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}), info.getOsVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}), info.getAppId());
            jsonObject.put(StringDecoder.decode(new byte[]{}), info.getSdkVersion());
            plainObject.put(StringDecoder.decode(new byte[]{}), info.getDeviceId());
            plainObject.put(StringDecoder.decode(new byte[]{}), info.getChannel());
            plainObject.put(StringDecoder.decode(new byte[]{}), info.getOsVersion());
            plainObject.put(StringDecoder.decode(new byte[]{}), info.getAppId());
            plainObject.put(StringDecoder.decode(new byte[]{}), info.getSdkVersion());
            plainObject.put(StringDecoder.decode(new byte[]{}), version);
        } catch (JSONException e) {
            try {
                if (!jsonObject.has(StringDecoder.decode(new byte[]{}))) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}), fallback);
                }
                if (!jsonObject.has(StringDecoder.decode(new byte[]{}))) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}), fallback);
                }
                if (!jsonObject.has(StringDecoder.decode(new byte[]{}))) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}), fallback);
                }
            } catch (Exception putError) {
                Logger.logException(putError);
            }
        }
        try {
            String encodedParams = encodeParams(AppContext.getContext(), info);
            jsonObject.put(StringDecoder.decode(new byte[]{}), encodedParams);
            plainObject.put(StringDecoder.decode(new byte[]{}), encodedParams);
        } catch (Exception e) {
            try {
                plainObject.put(StringDecoder.decode(new byte[]{}), paramsErrorPrefix + StringDecoder.decode(new byte[]{}) + e.toString());
            } catch (JSONException putError) {
                Logger.logException(putError);
            }
        }
        try {
            JSONObject commandObject = new JSONObject();
            commandObject.put(StringDecoder.decode(new byte[]{}), jsonObject.toString());
            String commandResult = "" + TextHelper.bytesToString(Coded.doCommand(commandObject.toString().getBytes(), 102));
            if (!TextHelper.isEmpty(commandResult)) {
                return new String(Base64.encode(commandResult.getBytes(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            try {
                plainObject.put(StringDecoder.decode(new byte[]{}), payloadErrorPrefix + StringDecoder.decode(new byte[]{}) + e.toString());
            } catch (JSONException putError) {
                Logger.logException(putError);
            }
        }
        return plainObject.toString();
    }

    public static String collect(Context context, String appId, String deviceId, String channel, String osVersion, String model, String brand, KeyValueCallback callback) {
        if (TextHelper.isEmpty(brand)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        }
        AppContext.setContext(context);
        AppContext.setModel(model);
        PermissionUtils.init(context);

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(StringDecoder.decode(new byte[]{}), JsonBuilder.buildJson(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), System.currentTimeMillis(), deviceId, appId, brand, ""));
                }
                DeviceInfo deviceInfo = new DeviceInfo(appId, deviceId, channel, osVersion, model, brand, sdkVersion);
                deviceInfo.setUserId(TextHelper.isEmpty(com.talvetra.obvavio.DeviceInfoReader.getUserId(AppContext.getContext())) ? "" : com.talvetra.obvavio.DeviceInfoReader.getUserId(AppContext.getContext()));
                deviceInfo.setCarrier(TextHelper.isEmpty(com.talvetra.obvavio.DeviceInfoReader.getCarrier()) ? "" : com.talvetra.obvavio.DeviceInfoReader.getCarrier());
                deviceInfo.setSessionId(TextHelper.isEmpty(com.talvetra.obvavio.DeviceInfoReader.getSessionId()) ? "" : com.talvetra.obvavio.DeviceInfoReader.getSessionId());
                deviceInfo.setLocation(!TextHelper.isEmpty(com.talvetra.obvavio.DeviceInfoReader.getLocation()) ? com.talvetra.obvavio.DeviceInfoReader.getLocation() : "");
                String payload = buildPayload(deviceInfo);

                if (callback != null) {
                    callback.onResult(StringDecoder.decode(new byte[]{}), JsonBuilder.buildJson(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), System.currentTimeMillis(), deviceId, appId, brand, ""));
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.decode(new byte[]{}), 22);
                } catch (JSONException e) {
                    Logger.logException(e);
                }
                new Uploader(new String(Coded.doCommand(jsonObject.toString().getBytes(), 104)) + System.currentTimeMillis(), payload).upload(deviceInfo, callback);
            }
        });
        return collectResult;
    }

    private static String encodeParams(Context context, DeviceInfo deviceInfo) {
        ParamBuilder encoder = new ParamBuilder();
        new InfoCollector(context, encoder, deviceInfo).collect();
        return encoder.toString();
    }

    private static String valueOrFallback(String value) {
        if (TextHelper.isEmpty(value)) {
            return fallback;
        }
        return value;
    }
}
