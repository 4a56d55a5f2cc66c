// Stand-in for the MK web container SDK's directory helper (not served): the session cache dir.
package talvetra.com.mklibrary.core.h;

import android.app.Application;

import java.io.File;

import talvetra.com.mklibrary.core.config.MKConfig;

public final class MKDirUtils {
    private MKDirUtils() {
    }

    public static File getSessionDir() {
        MKConfig config = MKConfig.get();
        File dir = null;
        if (config != null && config.getRootDir() != null) {
            dir = new File(config.getRootDir(), "session");
        } else {
            Application app = MKConfig.getApplication();
            if (app != null) {
                dir = new File(app.getFilesDir(), "mk/session");
            }
        }
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
