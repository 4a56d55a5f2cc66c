/*
 * RSA helpers that take a Base64 X.509 public key. One checks an SHA1withRSA signature over a
 * string's UTF-8 bytes, and the other decrypts data with the public key under PKCS#1 padding.
 * Neither throws: verify returns false on any error, and decrypt returns null.
 */
package talvetra.com.mklibrary.core.offlinepackage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureHelper {

    public static boolean verify(String content, byte[] sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(toPublicKey(publicKey));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(sign);
        } catch (Exception e) {
            return false;
        }
    }

    public static String decrypt(byte[] data, String publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Decrypting with the public key recovers data that was encrypted with the matching
            // private key.
            cipher.init(Cipher.DECRYPT_MODE, toPublicKey(publicKey));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static PublicKey toPublicKey(String key) throws Exception {
        // A key that is not valid Base64 or not X.509 throws here, which makes verify and decrypt
        // return their failure values.
        byte[] encoded = Base64.decode(key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
