/*
 * Builds a CameraRecorder from a dynamic proxy whose single handler serves every interface method.
 * Object's identity methods get identity-based answers. Other calls return false or zero for
 * boolean, int, long, float and double results, and null otherwise.
 */
package app.camera;

import java.lang.reflect.Proxy;

/**
 * Hands out the camera recorder. The native recording engine is absent here, so the recorder
 * accepts every call, records nothing and answers with empty values.
 */
public final class RecorderFactory {

    private RecorderFactory() {
    }

    public static CameraRecorder getRecorder() {
        return (CameraRecorder) Proxy.newProxyInstance(CameraRecorder.class.getClassLoader(),
                new Class<?>[]{CameraRecorder.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "equals":
                            // Reference equality matches identityHashCode below, so a recorder
                            // equals only itself.
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "CameraRecorder(no engine)";
                        default:
                            break;
                    }
                    // A primitive result must be a boxed value of exactly that type, because the
                    // proxy unboxes it. For example, an int method gets 0, and a long method gets
                    // 0L rather than 0.
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return false;
                    } else if (type == int.class) {
                        return 0;
                    } else if (type == long.class) {
                        return 0L;
                    } else if (type == float.class) {
                        return 0f;
                    } else if (type == double.class) {
                        return 0d;
                    }
                    // Object results and void methods get null.
                    return null;
                });
    }
}
