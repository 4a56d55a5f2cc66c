// Stand-in for the MK web container SDK's menu item (minified name, not served): one button of a page menu.
package talvetra.com.mklibrary.core.ui.menu;

import org.json.JSONObject;

public class DeviceInfo {
    public String title;
    public String action;
    public String icon;

    public static DeviceInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DeviceInfo item = new DeviceInfo();
        item.title = json.optString("title");
        item.action = json.optString("action");
        item.icon = json.optString("icon");
        return item;
    }
}
