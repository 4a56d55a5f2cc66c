/*
 * Holds connection details (host, port, app key), error fields and two token strings behind
 * private getters and setters. All fields start null and change only through the setters.
 */
package com.pelrotia.matchmaker.bean;

public class ImTokenBean {
    private String imHost;
    /**
     * The port is kept as a String, so a caller needing a number must parse it and handle a null
     * or non-numeric value.
     */
    private String imPort;
    private String appKey;
    private String action;
    /**
     * errCode, errMark and errInfo are stored separately and never combined or checked by this
     * class.
     */
    private String errCode;
    private String errMark;
    private String errInfo;
    /**
     * accessToken and token are independent fields; setting one leaves the other unchanged.
     */
    private String accessToken;
    private String token;

    /**
     * A public no-arg constructor lets reflective or framework code create an empty instance and
     * then fill it through the setters.
     */
    public ImTokenBean() {
    }

    public String getImHost() {
        return imHost;
    }

    public String getImPort() {
        return imPort;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAction() {
        return action;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMark() {
        return errMark;
    }

    public String getErrInfo() {
        return errInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return token;
    }

    public void setImHost(String imHost) {
        this.imHost = imHost;
    }

    public void setImPort(String imPort) {
        this.imPort = imPort;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMark(String errMark) {
        this.errMark = errMark;
    }

    public void setErrInfo(String errInfo) {
        this.errInfo = errInfo;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
