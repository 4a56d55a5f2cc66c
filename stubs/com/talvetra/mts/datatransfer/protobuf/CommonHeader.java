// Stand-in for the mts data-transfer SDK's protobuf messages (statistics transport, not served): the common header of an event.
package com.talvetra.mts.datatransfer.protobuf;

/**
 * Unlike a protoc-generated message, it has no toByteArray, parseFrom, equals or hashCode of its
 * own, so it cannot be serialized or compared by value.
 */
public final class CommonHeader {
    private final String deviceId;
    private final String device;
    private final String brand;
    private final String carrier;
    private final String appName;
    private final String os;
    private final String osVer;

    private CommonHeader(Builder b) {
        deviceId = b.deviceId;
        device = b.device;
        brand = b.brand;
        carrier = b.carrier;
        appName = b.appName;
        os = b.os;
        osVer = b.osVer;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDevice() {
        return device;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getAppName() {
        return appName;
    }

    public String getOs() {
        return os;
    }

    public String getOsVer() {
        return osVer;
    }

    public static final class Builder {
        private String deviceId = "";
        private String device = "";
        private String brand = "";
        private String carrier = "";
        private String appName = "";
        private String os = "";
        private String osVer = "";

        private static String checked(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            return value;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Builder setDeviceId(String value) {
            deviceId = checked(value);
            return this;
        }

        public String getDevice() {
            return device;
        }

        public Builder setDevice(String value) {
            device = checked(value);
            return this;
        }

        public String getBrand() {
            return brand;
        }

        public Builder setBrand(String value) {
            brand = checked(value);
            return this;
        }

        public String getCarrier() {
            return carrier;
        }

        public Builder setCarrier(String value) {
            carrier = checked(value);
            return this;
        }

        public String getAppName() {
            return appName;
        }

        public Builder setAppName(String value) {
            appName = checked(value);
            return this;
        }

        public String getOs() {
            return os;
        }

        public Builder setOs(String value) {
            os = checked(value);
            return this;
        }

        public String getOsVer() {
            return osVer;
        }

        public Builder setOsVer(String value) {
            osVer = checked(value);
            return this;
        }

        public CommonHeader build() {
            return new CommonHeader(this);
        }
    }
}
