/*
 * Computes the MD5 digest of UTF-8 text as a lowercase hex string, or returns null if the platform
 * lacks MD5.
 */
package com.lanretro.app.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

public class Hash {
    public Hash() {
    }

    public String MD5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] hash = md5.digest(text.getBytes(StandardCharsets.UTF_8));

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < hash.length; i++) {
                // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a zero-padded
                // pair: byte 0x0A gives 10a, then 0a.
                sb.append(Integer.toHexString((hash[i]&0xFF) | 0x100).substring(1,3));
            }

            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            Timber.e(e);
        }

        return null;
    }
}
