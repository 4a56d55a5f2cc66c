/*
 * Encrypts strings to bytes and back with AES-256 in CBC mode, deriving the key from a passphrase
 * by SHA-384. The one-argument overloads take the passphrase from the native wrapper and delegate
 * to the two-argument ones. Encrypted output is a 16-byte random IV followed by the ciphertext,
 * and decrypt reads that same layout back. Any failure is logged and returned as null.
 */
package com.pelrotia.matchmaker.mk.base;

import android.text.TextUtils;

import com.talvetra.mmutil.log.Log4Android;

import talvetra.com.mklibrary.core.NDKWrapper;
import talvetra.com.mklibrary.core.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    public static final String TAG = "AESUtils";
    /**
     * For AES, PKCS7 padding fills the data up to a multiple of 16 bytes: a 20-byte string becomes
     * 32 bytes of ciphertext, so 48 bytes are returned with the IV.
     */
    private static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS7Padding";


    /**
     * 加密字符串
     */
    public static byte[] encrypt(String data) {
        return encrypt(data, NDKWrapper.c());
    }

    /**
     * 解密字符串
     */
    public static String decrypt(byte[] srcBytes) {
        return decrypt(srcBytes, NDKWrapper.c());
    }


    /**
     * 加密字符串
     */
    public static byte[] encrypt(String data, String key) {
        long s = System.currentTimeMillis();
        // Null or empty data gives null rather than an empty ciphertext.
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key)){
            return null;
        }

        try {
            // 1. 通过SHA-384获取key
            byte[] hashed = sha384(key);
            // Bytes 0–31 of the 48-byte SHA-384 digest are the AES-256 key. The 16-byte IV is
            // random for each message and is written before the ciphertext.
            byte[] keyBytes = Arrays.copyOfRange(hashed, 0, 32); // 256 bits
            byte[] ivBytes  = new byte[16]; // 128 bits
            new SecureRandom().nextBytes(ivBytes);

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivBytes);

            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
            // getBytes() uses the platform default charset, and decrypt's new String(...) must use
            // the same one for text to round-trip.
            byte[] encrypted =  cipher.doFinal(data.getBytes());
            LogUtils.debug("AESUtils","kai------字符串加密耗时 " + (System.currentTimeMillis()-s));
            // copyOf pads the IV with zeros up to the total length, and the ciphertext then
            // overwrites everything from offset 16.
            byte[] ivAndEncrypted = Arrays.copyOf(ivBytes, ivBytes.length + encrypted.length);
            System.arraycopy(encrypted, 0, ivAndEncrypted, ivBytes.length, encrypted.length);
            return ivAndEncrypted;
        } catch (Exception e) {
            Log4Android.getInstance().logException(e);
            return null;
        }
    }

    /**
     * 解密字符串
     */
    public static String decrypt(byte[] srcBytes, String key) {
        long s = System.currentTimeMillis();
        if (TextUtils.isEmpty(key)){
            return null;
        }
        try {
            // 1. 通过SHA-384获取key
            byte[] hashed = sha384(key);
            byte[] keyBytes = Arrays.copyOfRange(hashed, 0, 32); // 256 bits
            // The first 16 bytes are the IV that encrypt wrote. Shorter input makes the length
            // passed to doFinal negative, so the call throws and null is returned.
            byte[] ivBytes  = Arrays.copyOfRange(srcBytes, 0, 16); // 128 bits

            // 2. 创建密钥和初始化向量
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivBytes);

            // 3. 解密数据
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);
            // Only the bytes after the IV are decrypted; a wrong key or corrupted data normally
            // fails the padding check, which the catch turns into null.
            byte[] decrypted = cipher.doFinal(srcBytes, 16, srcBytes.length - 16);

            String value = new String(decrypted);
            LogUtils.debug("AESUtils","kai------字符串解密" + " 耗时 " + (System.currentTimeMillis()-s));
            return value;
        } catch (Throwable e) {
            Log4Android.getInstance().logException(e);
            return null;
        }
    }

    /**
     * Returns the 48-byte digest of the string's default-charset bytes; callers keep only the
     * first 32.
     */
    private static byte[] sha384(String input) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        byte[] output;
        byte[] k = input.getBytes();
        MessageDigest sha384 = MessageDigest.getInstance("SHA-384");
        output = sha384.digest(k);
        return output;
    }
}
