// Stand-in for the web config SDK (not served): the app settings handed to the web container.
package sdk.web.config.app.model;

import java.util.Map;

public class AppConfig {
    public final Map<String, String> extras;
    public final AppInfo appInfo;

    public AppConfig(Map<String, String> extras, AppInfo appInfo) {
        this.extras = extras;
        this.appInfo = appInfo;
    }
}
