// Stand-in for the MK web container SDK's navigation button settings (not served).
package talvetra.com.mklibrary.core.ui;

import java.util.ArrayList;
import java.util.List;

import talvetra.com.mklibrary.core.ui.menu.DeviceInfo;

public class UIBtnConfig {
    public boolean isDefault;
    public String title;
    public String color;
    public final List<DeviceInfo> items = new ArrayList<>();

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setButton(String title, String color) {
        this.title = title;
        this.color = color;
    }

    public void addItem(DeviceInfo item) {
        if (item != null) {
            items.add(item);
        }
    }
}
