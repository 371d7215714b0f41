/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package com.example.key.drawing.util;

import java.security.MessageDigest;

public class MD5Util {

    /**
     * Lowercase hex MD5 of origin's bytes in charsetname; null if the charset or digest fails.
     */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetname));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the signed byte -1 print as ff rather than a negative
                // number; the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
