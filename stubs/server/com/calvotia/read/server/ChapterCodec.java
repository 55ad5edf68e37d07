// Stand-in for the app's own backend (tests and the start command): encodes chapter bodies the way the
// app's com.calvotia.read.utils.Base64Utils.decrypt reads them: Base64 of a JSON object whose "iv" and
// "value" are Base64 of the AES/CBC IV and of the PKCS#7-padded cipher text, under the key the app holds.
package com.calvotia.read.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ChapterCodec {
    /** The app's key: Base64Utils.HEX, Base64 text of the AES key (read from the app class on the class path). */
    static byte[] key() {
        try {
            java.lang.reflect.Field f = Class.forName("com.calvotia.read.utils.Base64Utils").getDeclaredField("HEX");
            f.setAccessible(true);
            return Base64.getMimeDecoder().decode((String) f.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("chapter key not readable from Base64Utils.HEX", e);
        }
    }

    static String encode(String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding"); // same bytes as PKCS7 for AES blocks
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(), "AES"), new IvParameterSpec(iv));
            JsonObject o = new JsonObject();
            o.addProperty("iv", Base64.getEncoder().encodeToString(iv));
            o.addProperty("value", Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8))));
            o.addProperty("mac", "");
            return Base64.getEncoder().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException("chapter key is not an AES key", e);
        }
    }
}
