// Stand-in for the web config SDK (not served): the app's identity as the web container reports it.
package sdk.web.config.app.model;

public class AppInfo {
    public final String appId;
    public final String version;
    public final String channel;
    public final String userAgent;

    public AppInfo(String appId, String version, String channel, String userAgent) {
        this.appId = appId;
        this.version = version;
        this.channel = channel;
        this.userAgent = userAgent;
    }
}
