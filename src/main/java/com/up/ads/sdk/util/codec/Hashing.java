/*
 * Returns the SHA-256 of the text's default-charset bytes as 64 lowercase hex digits, zero-padded
 * on the left.
 */
package com.up.ads.sdk.util.codec;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Hashing {

    public static String hash(String text) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes())));
    }
}
