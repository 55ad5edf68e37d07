/*
 * AES-CBC helpers that work with Base64 text. Both public methods decode the same Base64 constant
 * into the AES key bytes. encrypt turns a plain string into Base64 ciphertext. decrypt expects
 * Base64 text that wraps a JSON envelope carrying its own IV. Empty or null input is returned
 * unchanged, and any failure is caught, logged and reported as null.
 */
package com.calvotia.read.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.AlgorithmParameters;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * base64加解密
 */
public class Base64Utils {

    /** 算法/模式/填充 **/
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS7Padding";
    /** AES是加密方式 **/
    private static final String AES = "AES";
    /** base64编码的密钥 **/
    private static final String HEX = "CIfk9hNKwjhhphQwowQToNSS6evhpB9e3qHXZSFcb6s=";

    /**
     * 加密并返回base64字符串
     **/
    public static String encrypt(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) {
            return base64Str;
        }

        // base64字符串转byte
        byte[] keyBase64 = Base64.decode(HEX, Base64.DEFAULT);

        // byte转字符串
        String result = null;
        try {
            // getBytes() uses the platform default charset, which is UTF-8 on Android. The output
            // is only the Base64 ciphertext, with no IV beside it, and Base64.DEFAULT may insert
            // line breaks.
            byte[] bytes = encrypt(keyBase64, base64Str.getBytes());

            result = new String(Base64.encode(bytes, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] encrypt(byte[] key, byte[] srcBuff) throws Exception {
        // 转换AES专用密钥
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

        // 加密
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

        IvParameterSpec iv2 = new IvParameterSpec(new byte[cipher.getBlockSize()]);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv2);
        byte[] encrypted = cipher.doFinal(srcBuff);

        return encrypted;
    }


    /**
     * base64字符串解密
     **/
    public static String decrypt(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) {
            return base64Str;
        }
        // base64字符串转byte
        byte[] keyBase64 = Base64.decode(HEX, Base64.DEFAULT);

        // byte转字符串
        String result = "";
        try {
            // The outer Base64 decodes to JSON text. Its "iv" and "value" fields are each Base64
            // again: the IV for this message and the ciphertext. The plaintext bytes are then read
            // as UTF-8.
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            String jstr =new String(bytes);

            JSONObject jb = new JSONObject(jstr);
            String value = jb.getString("value");

            // 解密
            result = new String(decrypt(Base64.decode(jb.getString("iv"), Base64.DEFAULT), keyBase64, Base64.decode(value, Base64.DEFAULT)), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed Base64, a missing JSON field or a padding or key error all end here. The
            // caller gets null, while empty input was already returned as-is above.
            result = null;
        }
        return result;
    }

    private static byte[] decrypt(byte[] iv, byte[] key, byte[] origBuff) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, generateIV(iv));

        return cipher.doFinal(origBuff);
    }

    /**
     * Wraps raw IV bytes as AES AlgorithmParameters so Cipher.init can take them. The cipher
     * rejects an IV that is not one 16-byte block.
     */
    public static AlgorithmParameters generateIV(byte[] iv) throws Exception {
        AlgorithmParameters params = AlgorithmParameters.getInstance(AES);
        params.init(new IvParameterSpec(iv));
        return params;
    }
}
