package com.IxneNix.JitCallRecorder.Common.ui;

import java.nio.charset.Charset;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Deterministic key derivation: the same password and salt always give the same key.
 */
public class Crypto {

    /**
     * PBKDF2 (HMAC-SHA1, 1000 iterations, 256 bits) of the password with the salt, as lowercase
     * hex. Throws when the password is null or the algorithm is unavailable.
     */
    public static String deriveKeys(String password, String salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(Charset.forName("UTF-8")), 1000, 256);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        StringBuilder hex = new StringBuilder();
        for (byte b : key) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
