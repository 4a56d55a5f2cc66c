/*
 * Encryption helpers. generateKey makes a random 16-character alphanumeric string. encrypt uses
 * that string's UTF-8 bytes as an AES key and returns the Base64 ciphertext. encryptKey
 * RSA-encrypts key bytes under the X.509 public key decoded from SERVER_PUBLIC_KEY.
 */
package app.log.upload;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LogCipher {
    private static final String SERVER_PUBLIC_KEY = "";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final LogCipher INSTANCE = new LogCipher();

    public static LogCipher getInstance() {
        return INSTANCE;
    }

    public static String generateKey() {
        SecureRandom random = new SecureRandom();
        // Sixteen ASCII characters give 16 UTF-8 bytes, which is a valid AES-128 key for encrypt.
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // nextInt picks uniformly among the 62 letters and digits for each position.
            sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    public static byte[] encryptKey(byte[] key) throws Exception {
        byte[] encoded = Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // PKCS#1 padding limits the input to the modulus size minus 11 bytes. A 16-byte key fits
        // any common RSA size.
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded)));
        return cipher.doFinal(key);
    }

    public String encrypt(String plaintext, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes after UTF-8 encoding, or init throws. Non-ASCII
        // characters take more than one byte each.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // NO_WRAP keeps the Base64 text on a single line with no trailing newline.
        return Base64.encodeToString(cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
