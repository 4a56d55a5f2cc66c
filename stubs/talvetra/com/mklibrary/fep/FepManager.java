// Stand-in for the MK web container SDK's front-end package manager (not served): keeps the registered handlers; fetches nothing.
package talvetra.com.mklibrary.fep;

import java.util.HashMap;
import java.util.Map;

public class FepManager {
    private static final FepManager INSTANCE = new FepManager();
    private final Map<String, Object> handlers = new HashMap<>();

    public static FepManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, Object handler) {
        handlers.put(name, handler);
    }

    public synchronized Object getHandler(String name) {
        return handlers.get(name);
    }
}
