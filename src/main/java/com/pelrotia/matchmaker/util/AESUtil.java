/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS5 padding. The key is the UTF-8 bytes
 * of the secret, and the IV is derived from the same secret, so a given plaintext and secret
 * always produce the same output. encrypt Base64-encodes the ciphertext twice, and decrypt undoes
 * both layers before deciphering. Any failure in either method yields null; only encrypt logs the
 * exception.
 */
package com.pelrotia.matchmaker.util;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RequiresApi;

import org.apache.commons.codec.digest.DigestUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class AESUtil {
    private static transient boolean[] $jacocoData;

    public AESUtil() {
        $jacocoInit()[0] = true;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String encrypt(String strToEncrypt, String secret) {
        boolean[] $jacocoInit = $jacocoInit();
        try {
            // The IV comes from deriveIv and depends only on the secret.
            IvParameterSpec ivspec = new IvParameterSpec(deriveIv(secret));
            $jacocoInit[12] = true;
            // AES accepts only 16-, 24- or 32-byte keys. A secret whose UTF-8 length is anything
            // else makes cipher.init throw, and the method returns null.
            SecretKeySpec keyspec = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES");
            $jacocoInit[13] = true;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            $jacocoInit[14] = true;
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            $jacocoInit[15] = true;
            byte[] encrypted = cipher.doFinal(strToEncrypt.getBytes(StandardCharsets.UTF_8));
            $jacocoInit[16] = true;
            // Base64-encodes the ciphertext, then encodes that text again. Base64.DEFAULT inserts
            // line breaks in long output, and decrypt's Base64.DEFAULT decoding accepts them.
            String encryptResult = Base64.encodeToString(Base64.encode(encrypted, Base64.DEFAULT), Base64.DEFAULT);
            $jacocoInit[17] = true;
            $jacocoInit[18] = true;
            return encryptResult;
        } catch (Exception e) {
            Log.e("AESUtil", "Encryption failed", e);
            $jacocoInit[19] = true;
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String decrypt(String strToDecrypt, String secret) {
        String decryptedText;
        boolean[] $jacocoInit = $jacocoInit();
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(deriveIv(secret));
            $jacocoInit[1] = true;
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES");
            $jacocoInit[2] = true;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            $jacocoInit[3] = true;
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            $jacocoInit[4] = true;
            // Decoding runs in reverse order of encrypt: the outer Base64 layer first, then the
            // inner one, and only then the AES decryption.
            byte[] decoded = Base64.decode(strToDecrypt, Base64.DEFAULT);
            $jacocoInit[5] = true;
            byte[] twiceDecoded = Base64.decode(decoded, Base64.DEFAULT);
            $jacocoInit[6] = true;
            byte[] decodedValue = cipher.doFinal(twiceDecoded);
            $jacocoInit[7] = true;
            decryptedText = new String(decodedValue, Charset.defaultCharset());
            $jacocoInit[8] = true;
        } catch (Exception e) {
            // A wrong secret typically fails at the padding check in doFinal and lands here,
            // returning null with no log.
            $jacocoInit[9] = true;
            decryptedText = null;
        }
        return decryptedText;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static byte[] deriveIv(String password) {
        boolean[] $jacocoInit = $jacocoInit();
        byte[] bytes = DigestUtils.sha256Hex(password.getBytes(StandardCharsets.UTF_8)).substring(0, 16).getBytes();
        $jacocoInit[10] = true;
        $jacocoInit[11] = true;
        return bytes;
    }

    /**
     * Lazily obtains this class's JaCoCo probe array and caches it statically.
     */
    private static boolean[] $jacocoInit() {
        boolean[] $jacocoData = AESUtil.$jacocoData;
        if ($jacocoData == null) {
            boolean[] probes = Offline.getProbes(-8222999747476174753L, "com/pelrotia/matchmaker/util/AESUtil", 20);
            $jacocoData = probes;
            AESUtil.$jacocoData = probes;
        }
        return $jacocoData;
    }
}
