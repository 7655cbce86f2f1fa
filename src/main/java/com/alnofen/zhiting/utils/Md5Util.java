/*
 * Returns the 16-byte MD5 digest of the given bytes; a missing MD5 provider is rethrown unchecked
 * as IllegalStateException.
 */
package com.alnofen.zhiting.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static byte[] getMD5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
