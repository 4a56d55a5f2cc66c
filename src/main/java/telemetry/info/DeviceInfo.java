package telemetry.info;

import app.strings.StringDecoder;
import app.util.TextHelper;

public class DeviceInfo {
    public String sdkVersion;
    private String placeholder = StringDecoder.decode(new byte[]{});

    public String deviceId;

    public String appId;

    public String model;

    public String brand;

    public String channel;

    public String osVersion;

    public String location;

    public String userId;

    public String carrier;

    public String sessionId;

    public DeviceInfo(String appId, String deviceId, String channel, String osVersion, String model, String brand, String sdkVersion) {
        this.deviceId = null;
        this.channel = null;
        this.osVersion = null;
        this.model = null;
        this.brand = null;
        this.sdkVersion = null;
        this.sessionId = null;
        this.userId = null;
        this.carrier = null;
        this.location = null;
        setAppId(valueOrPlaceholder(appId));
        setDeviceId(valueOrPlaceholder(deviceId));
        setChannel(valueOrPlaceholder(channel));
        setOsVersion(valueOrPlaceholder(osVersion));
        setModel(valueOrPlaceholder(model));
        setBrand(valueOrPlaceholder(brand));
        setSdkVersion(valueOrPlaceholder(sdkVersion));
    }

    private String valueOrPlaceholder(String str) {
        if (TextHelper.isEmpty(str)) {
            return placeholder;
        }
        return str;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getLocation() {
        return this.location;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public String getBrand() {
        return this.brand;
    }

    public String getCarrier() {
        return this.carrier;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getModel() {
        return this.model;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setLocation(String str) {
        this.location = str;
    }

    public void setOsVersion(String str) {
        this.osVersion = str;
    }

    public void setBrand(String str) {
        this.brand = str;
    }

    public void setCarrier(String str) {
        this.carrier = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public void setSdkVersion(String str) {
        this.sdkVersion = str;
    }

    public void setChannel(String str) {
        this.channel = str;
    }

    public void setAppId(String str) {
        this.appId = str;
    }

    public void setModel(String str) {
        this.model = str;
    }
}
