package com.qs.userapp.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求签名工具类（服务端按同样的规则校验）
 * <ul>
 * <li>Encrypt_sha512(s) = Encrypt_sha512(s, null)</li>
 * <li>Encrypt_sha512(s, key) = URLEncoder.encode(Base64(SHA-512(UTF-8 字节 of s + (key == null ? "" : key))), "UTF-8")</li>
 * <li>Encrypt_sha512_noUrl(s, key) = 同上的 Base64 文本，不做 URL 编码</li>
 * <li>Encrypt_sha512_key(s, key) = URL 编码后的 Base64(HmacSHA512(s 的 UTF-8 字节, 密钥 = key 的 UTF-8 字节))；
 * key 为 null 或空串时等于 Encrypt_sha512(s, key)</li>
 * </ul>
 * Base64 为标准字母表，带填充，不换行（java.util.Base64）；s 为 null 时按空串处理。
 */
public final class CryptUtil {

    private CryptUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * SHA-512 签名（URL 编码），不加盐
     */
    public static String Encrypt_sha512(String s) {
        return Encrypt_sha512(s, null);
    }

    /**
     * SHA-512 签名（URL 编码）
     *
     * @param s   原文
     * @param key 追加在原文后的盐，可为 null
     */
    public static String Encrypt_sha512(String s, String key) {
        return urlEncode(Encrypt_sha512_noUrl(s, key));
    }

    /**
     * SHA-512 签名（不做 URL 编码）
     *
     * @param s   原文
     * @param key 追加在原文后的盐，可为 null
     */
    public static String Encrypt_sha512_noUrl(String s, String key) {
        String text = (s == null ? "" : s) + (key == null ? "" : key);
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * HmacSHA512 签名（URL 编码）；key 为空时同 {@link #Encrypt_sha512(String, String)}
     *
     * @param s   原文
     * @param key 密钥
     */
    public static String Encrypt_sha512_key(String s, String key) {
        if (key == null || key.isEmpty()) {
            return Encrypt_sha512(s, key);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA512"));
            byte[] hash = mac.doFinal((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
            return urlEncode(Base64.getEncoder().encodeToString(hash));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
