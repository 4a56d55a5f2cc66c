// Stand-in for the Cosmos one-key sign-in SDK (operator sign-in, not served): the settings the app passes to init.
package com.cosmos.authbase;

import android.content.Context;

public class AuthConfig {
    private final Context context;
    private final String appId;
    private final String serviceUrl;
    private final String serviceToken;
    private final String agreementName;
    private final String agreementUrl;
    private final String privacyName;
    private final String privacyUrl;
    private final boolean debug;
    private final int timeout;

    private AuthConfig(Builder builder) {
        context = builder.context;
        appId = builder.appId;
        serviceUrl = builder.serviceUrl;
        serviceToken = builder.serviceToken;
        agreementName = builder.agreementName;
        agreementUrl = builder.agreementUrl;
        privacyName = builder.privacyName;
        privacyUrl = builder.privacyUrl;
        debug = builder.debug;
        timeout = builder.timeout;
    }

    public static class Builder {
        private Context context;
        private String appId;
        private String serviceUrl;
        private String serviceToken;
        private String agreementName;
        private String agreementUrl;
        private String privacyName;
        private String privacyUrl;
        private boolean debug;
        private int timeout;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
            return this;
        }

        public Builder setServiceToken(String serviceToken) {
            this.serviceToken = serviceToken;
            return this;
        }

        public Builder setAgreementName(String agreementName) {
            this.agreementName = agreementName;
            return this;
        }

        public Builder setAgreementUrl(String agreementUrl) {
            this.agreementUrl = agreementUrl;
            return this;
        }

        public Builder setPrivacyName(String privacyName) {
            this.privacyName = privacyName;
            return this;
        }

        public Builder setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig(this);
        }
    }
}
