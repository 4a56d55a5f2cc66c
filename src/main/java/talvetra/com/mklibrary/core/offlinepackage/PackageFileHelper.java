/*
 * Locates the fixed-name files inside a package directory: the index.json file to verify, the
 * regular signature file and the external signature file. It also computes a file's SHA-1 digest
 * as lowercase hex, streaming the file in 8 KB chunks so large packages are never held in memory.
 */
package talvetra.com.mklibrary.core.offlinepackage;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PackageFileHelper {
    private static final String VERIFY_FILE = "index.json";
    private static final String SIGN_FILE = "index.sign";
    private static final String EXTERNAL_SIGN_FILE = "index.ext.sign";

    public static File getVerifyFile(String packageDir) {
        return new File(packageDir, VERIFY_FILE);
    }

    public static File getSignFile(String packageDir) {
        return new File(packageDir, SIGN_FILE);
    }

    public static File getExternalSignFile(String packageDir) {
        return new File(packageDir, EXTERNAL_SIGN_FILE);
    }

    public static String getFileDigest(File file) throws IOException {
        MessageDigest digest;
        try {
            // A missing SHA-1 algorithm is rethrown as IOException, so callers handle a single
            // checked exception type.
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte becomes two lowercase hex digits; for example, byte 0x0A gives "0a". The
            // 20-byte SHA-1 result therefore yields a 40-character string.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
