/* Stand-in for XUtil's ConvertTools (library not served here): hex text to bytes. */
package com.xuexiang.xutil.data;

public final class ConvertTools {

    private ConvertTools() {
    }

    /** "0A1b" to {0x0A, 0x1B}; null for null or ""; an odd last digit is dropped. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            bytes[i] = (byte) (high << 4 | low);
        }
        return bytes;
    }
}
