// Stand-in for the MK web container SDK's page UI contract (not served).
package talvetra.com.mklibrary.core.ui;

import org.json.JSONObject;

public interface UIListener {
    void setTitle(String title);

    void setUI(NavBarConfig config);

    void setUIButton(UIBtnConfig config);

    void setNavBarVisible(boolean visible);

    void close(JSONObject params);

    void closePage();

    void closePopup();

    void goBack();
}
