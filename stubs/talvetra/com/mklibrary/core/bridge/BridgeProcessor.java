// Stand-in for the MK web container SDK's bridge dispatcher (not served): hands activity results to the registered bridges.
package talvetra.com.mklibrary.core.bridge;

import android.content.Intent;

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

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WebCommandHandler handler : handlers) {
            if (handler.handleActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
