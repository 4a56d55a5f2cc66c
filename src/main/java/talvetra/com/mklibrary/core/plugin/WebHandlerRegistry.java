/*
 * Contract for registering command handlers by name and binding a WebCallback.
 */
package talvetra.com.mklibrary.core.plugin;

import androidx.annotation.NonNull;

interface WebHandlerRegistry {

    void registerHandler(@NonNull String handlerName, @NonNull WebCommandHandler handler);

    void bindCallback(@NonNull WebCallback callback);
}
