// Stand-in for AppAsm (not served): f(Class) returns the @p-registered implementation, from the list the build plugin would generate.
package info.xudshen.android.appasm;

import java.util.HashMap;
import java.util.Map;

public class AppAsm {
    private static final String[] REGISTERED = {
            "com.pelrotia.matchmaker.util.SupervisionLoggerRouterImpl",
    };
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T f(Class<T> type) {
        Object instance = INSTANCES.get(type);
        if (instance != null) {
            return (T) instance;
        }
        for (String name : REGISTERED) {
            try {
                Class<?> impl = Class.forName(name);
                if (type.isAssignableFrom(impl) && impl.isAnnotationPresent(p.class)) {
                    instance = impl.getDeclaredConstructor().newInstance();
                    INSTANCES.put(type, instance);
                    return (T) instance;
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return null;
    }
}
