package com.qs.userapp.utils.des;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加密
 * <p>
 * 规则：DES/ECB/PKCS5Padding；密钥取 key 的 UTF-8 字节，超过 8 字节截断，不足 8 字节补 0；
 * 明文取 data 的 UTF-8 字节；结果为大写十六进制字符串。data 或 key 为 null 时按空串处理。
 */
public final class DES {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DES() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 加密
     *
     * @param data 明文
     * @param key  密钥
     * @return 大写十六进制密文
     */
    public static String encryptDES(String data, String key) {
        byte[] keyBytes = Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 8);
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DES"));
            byte[] out = cipher.doFinal((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
