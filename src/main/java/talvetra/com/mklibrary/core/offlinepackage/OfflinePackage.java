/*
 * Holds one offline package: its directory, the package file, its parsed JSON config, and whether
 * it is external. All fields are final and set only in the constructor, and the getters just read
 * them back.
 */
package talvetra.com.mklibrary.core.offlinepackage;

import org.json.JSONObject;

import java.io.File;

public class OfflinePackage {
    private final String packageDir;
    private final File packageFile;
    private final JSONObject config;
    private final boolean external;

    public OfflinePackage(String packageDir, File packageFile, JSONObject config, boolean external) {
        this.packageDir = packageDir;
        this.packageFile = packageFile;
        this.config = config;
        this.external = external;
    }

    public String getPackageDir() {
        return packageDir;
    }

    public File getPackageFile() {
        return packageFile;
    }

    public JSONObject getConfig() {
        return config;
    }

    public boolean isExternal() {
        return external;
    }
}
