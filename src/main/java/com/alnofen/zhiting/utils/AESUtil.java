package com.alnofen.zhiting.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256-GCM for the saved Wi-Fi passwords: Base64 of a random 12-byte nonce followed by the
 * ciphertext and its tag, so a wrong key fails the tag check instead of giving garbage.
 */
public class AESUtil {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    public static String encryptWifi(byte[] key, String plain) throws GeneralSecurityException {
        if (plain == null) return null;
        byte[] nonce = new byte[12];
        new SecureRandom().nextBytes(nonce);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
        byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(ByteBuffer.allocate(nonce.length + sealed.length).put(nonce).put(sealed).array(), Base64.NO_WRAP);
    }

    /** Throws when the key is not the one the text was encrypted with. */
    public static String decryptWifi(String cipherText, byte[] key) throws GeneralSecurityException {
        if (cipherText == null) return null;
        byte[] data = Base64.decode(cipherText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, data, 0, 12));
        return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
    }
}
