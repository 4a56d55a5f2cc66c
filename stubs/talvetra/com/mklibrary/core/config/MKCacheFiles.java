// Stand-in for the MK web container SDK's cache file layout (not served): files under the app's cache dir.
package talvetra.com.mklibrary.core.config;

import android.content.Context;

import java.io.File;

public final class MKCacheFiles {
    private MKCacheFiles() {
    }

    public static File getCacheFile(Context context, String folder, String name) {
        if (context == null || name == null) {
            return null;
        }
        File dir = new File(new File(context.getCacheDir(), "mk"), folder == null ? "" : folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, name);
    }
}
