// Stand-in for the mmdownloader SDK (not served): wraps the HTTP response the app's requester fetched.
package com.talvetra.file.mmdownloader.response;

import okhttp3.Response;

public class ResponseWrapper {
    private final Response response;

    public ResponseWrapper(Response response) {
        this.response = response;
    }
}
