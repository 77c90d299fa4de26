/*
 * Byte conversions for device messages: hex text to bytes, bytes to lower-case hex for matching or
 * upper-case spaced hex for logs, and big-endian packing of ints into 2 or 4 bytes and back. Both
 * hex outputs share toHex and differ only in digit table and separator.
 */
package com.qs.userapp.utils;

/**
 * 字节与十六进制、整数之间的转换（设备通讯用）
 * <p>
 * 十六进制输出为小写无分隔（设备代码按 "bb0006" 这样的小写串比较），整数均为大端序。
 */
public final class ConvertUtil {

    private static final char[] HEX_LOWER = "0123456789abcdef".toCharArray();
    private static final char[] HEX_UPPER = "0123456789ABCDEF".toCharArray();

    private ConvertUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 十六进制字符串转字节数组，忽略空白，大小写均可；奇数位时前面补 0
     *
     * @param hexString 如 "0800F053"
     * @return 字节数组；输入为 null 或空时返回 null
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        // Strips every whitespace character, so "08 00 F0 53" parses like "0800F053".
        String hex = hexString.replaceAll("\\s", "");
        if (hex.isEmpty()) {
            return null;
        }
        // A leading zero keeps the value: "ABC" becomes "0ABC" and yields {0x0A, 0xBC}.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Character.digit returns -1 for a non-hex character; the message quotes the caller's
            // original text.
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("不是十六进制字符串: " + hexString);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * 字节数组转小写十六进制字符串，无分隔，如 {0xBB, 0x00} → "bb00"；
     * 输入为 null 时抛出 NullPointerException（由调用方的异常分支处理）
     */
    public static String bytes2Hex(byte[] bytes) {
        return toHex(bytes, HEX_LOWER, "");
    }

    /**
     * int 转 2 字节数组（大端序，取低 16 位），如 300 → {0x01, 0x2C}
     */
    public static byte[] intTo2ByteArray(int value) {
        // Bits above the low 16 are dropped: 70000 (0x11170) gives {0x11, 0x70}, the same bytes as
        // 4464.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * int 转 4 字节数组（大端序），如 0x0800F053 → {0x08, 0x00, 0xF0, 0x53}
     */
    public static byte[] intTo4ByteArray(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * 从 off 开始的 4 个字节按大端序转 int（与 intTo4ByteArray 互逆）
     */
    public static int toInt(byte[] bytes, int off) {
        // Masking with 0xff stops sign extension, so byte 0xF0 adds 0xF0 rather than 0xFFFFFFF0;
        // off + 3 must lie inside the array.
        return ((bytes[off] & 0xff) << 24)
                | ((bytes[off + 1] & 0xff) << 16)
                | ((bytes[off + 2] & 0xff) << 8)
                | (bytes[off + 3] & 0xff);
    }

    /**
     * 字节数组转大写十六进制字符串，字节间以空格分隔（用于日志），null 时返回 "null"
     */
    public static String printHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        return toHex(bytes, HEX_UPPER, " ");
    }

    private static String toHex(byte[] bytes, char[] digits, String separator) {
        // The capacity is exact without a separator and one separator too large with one: 3 bytes
        // spaced need 8 chars, 9 are reserved.
        StringBuilder sb = new StringBuilder(bytes.length * (2 + separator.length()));
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Shifting a negative byte sign-extends, so the high nibble is masked; byte 0xBB gives
            // "bb".
            sb.append(digits[(bytes[i] >> 4) & 0x0f]).append(digits[bytes[i] & 0x0f]);
        }
        return sb.toString();
    }
}
