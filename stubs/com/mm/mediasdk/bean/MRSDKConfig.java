// Stand-in for the MM media SDK (camera recorder; not served): recorder settings built from the camera settings.
package com.mm.mediasdk.bean;

import com.core.glcore.config.MRConfig;

public class MRSDKConfig {
    private final MRConfig mrConfig;

    private MRSDKConfig(MRConfig mrConfig) {
        this.mrConfig = mrConfig;
    }

    public static class Builder {
        private final MRConfig mrConfig;

        public Builder(MRConfig mrConfig) {
            this.mrConfig = mrConfig;
        }

        public MRSDKConfig build() {
            return new MRSDKConfig(mrConfig);
        }
    }
}
