// Stand-in for the MK web container SDK's url protocol controller (not served): knows no protocol.
package talvetra.com.mklibrary.core.base.ui;

public class WebProtocolController {
    public boolean handle(String url) {
        return false;
    }
}
