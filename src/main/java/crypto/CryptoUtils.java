/*
 * decode returns its input unchanged, and decodeText reads Base64 as UTF-8 text. encrypt and
 * decrypt run AES with a key derived from a passphrase and carry the ciphertext as Base64 without
 * line wraps. Both return null on any failure, such as bad Base64, a wrong key or padding, instead
 * of throwing, so callers must check for null.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    // The app's hidden strings stay as they are given
    public static String decode(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public static String encrypt(String key, String text) {
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String key, String text) {
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // The key is the first 16 bytes of the passphrase's SHA-256 digest, so a passphrase of any
        // length gives a 128-bit AES key; decrypting needs the same passphrase.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return cipher;
    }
}
