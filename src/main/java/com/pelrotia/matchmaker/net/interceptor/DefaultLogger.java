/*
 * Forwards each message from HnHttpLoggingInterceptor to OkHttp's platform logger at INFO level.
 */
package com.pelrotia.matchmaker.net.interceptor;

import okhttp3.internal.platform.Platform;

class DefaultLogger implements HnHttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            Platform.get().log(Platform.INFO, message, null);
        }


}
