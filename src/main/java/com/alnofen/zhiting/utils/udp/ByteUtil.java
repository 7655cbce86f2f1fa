/*
 * Byte and hex helpers: SHA-256 of UTF-8 text, hex conversion both ways, single-byte packing,
 * array joining and a one-byte additive checksum.
 */
package com.alnofen.zhiting.utils.udp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ByteUtil {

    public static byte[] getSha256Bytes(String str) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lower-case hex, two characters per byte. */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // Masking with 0xff turns each byte into 0 to 255 first, so (byte) -1 prints as ff.
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    public static String byte2HexStr(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    public static int byte2Int(byte b) {
        return b & 0xFF;
    }

    public static byte int2byte(int i) {
        // Only the low eight bits are kept: 300 becomes 44, and 200 becomes -56 as a signed byte.
        return (byte) i;
    }

    public static byte[] intToByte1(int i) {
        return new byte[]{(byte) i};
    }

    public static byte[] hexStringToByte(String hex) {
        // An odd-length string loses its last digit because length / 2 rounds down, and a pair
        // that is not hex throws NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) result[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return result;
    }

    public static byte[] byteMergerAll(byte[]... values) {
        int len = 0;
        for (byte[] v : values) len += v.length;
        byte[] all = new byte[len];
        int pos = 0;
        for (byte[] v : values) {
            System.arraycopy(v, 0, all, pos, v.length);
            pos += v.length;
        }
        return all;
    }

    /** Eight binary digits, most significant first. */
    public static String byte2Binary(byte b) {
        // Padding to eight places and replacing the spaces gives leading zeros, so 5 gives
        // 00000101.
        return String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
    }

    /** The low byte of the sum of the hex string's bytes, as two hex digits. */
    public static String makeChecksum(String hex) {
        int sum = 0;
        for (byte b : hexStringToByte(hex)) sum += b & 0xFF;
        // Casting to byte keeps the sum modulo 256, so "FF02" sums to 257 and gives 01.
        return byte2HexStr((byte) sum);
    }
}
