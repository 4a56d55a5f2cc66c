// Stand-in for the MK web container SDK's bridge dispatcher (not served): hands the page's bridge calls and activity results to the registered bridges.
package talvetra.com.mklibrary.core.bridge;

import android.content.Intent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import talvetra.com.mklibrary.core.plugin.WebCommandHandler;

public class BridgeProcessor {
    private final List<WebCommandHandler> handlers = new ArrayList<>();

    public void addBridge(WebCommandHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public List<WebCommandHandler> getBridges() {
        return handlers;
    }

    public boolean runCommand(String module, String method, JSONObject params) throws Exception {
        for (WebCommandHandler handler : handlers) {
            if (handler instanceof ExtraBridgeAdapter && ((ExtraBridgeAdapter) handler).runCommand(module, method, params)
                    || handler instanceof BaseBridge && ((BaseBridge) handler).runCommand(module, method, params)) {
                return true;
            }
        }
        return false;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WebCommandHandler handler : handlers) {
            if (handler.handleActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
