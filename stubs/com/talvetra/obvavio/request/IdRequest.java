// Stand-in for the obvavio security SDK's device-id request (device id service, not served): the service can't be had, so no id comes back.
package com.talvetra.obvavio.request;

public class IdRequest {
    private final String url;
    private final String payload;

    public IdRequest(String url, String payload) {
        this.url = url;
        this.payload = payload;
    }

    public String fetch() {
        return "";
    }
}
