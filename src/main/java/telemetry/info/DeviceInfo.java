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

    private String valueOrPlaceholder(String value) {
        if (TextHelper.isEmpty(value)) {
            return placeholder;
        }
        return value;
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

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
