/*
 * Stand-in for the framing the USB HID reader ("红盾"), the prepaid gas meter, the handheld unit and
 * the IC card share (the vendor protocol is not available here, so this layout is this stand-in's
 * own; the server stand-in, gasserver.HidDevices, reads and writes the same):
 *   frame  = command (1 byte) + length of the whole frame (2 bytes) + body + checksum (2 bytes),
 *            the checksum being the 16-bit sum of the bytes from the length to the end of the body
 *            (the command byte is left out, so the app may turn a 78 write into D8);
 *   status = bb 00 06 code + checksum (09 meter linked, 05 meter not reached, 00 handheld took it);
 *   numbers are BCD, amounts in 0.01 units (m³, or yuan for a money-mode meter);
 *   USB packets are 64 bytes: page index, total length (2), this page's length, up to 60 bytes.
 */
package gasdevice;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Frames {

    private Frames() {
    }

    /** A frame: the command, then the body, with the length and checksum filled in. */
    public static byte[] frame(int command, byte[]... body) {
        int n = 5;
        for (byte[] b : body) {
            n += b.length;
        }
        byte[] f = new byte[n];
        f[0] = (byte) command;
        f[1] = (byte) (n >> 8);
        f[2] = (byte) n;
        int at = 3;
        for (byte[] b : body) {
            System.arraycopy(b, 0, f, at, b.length);
            at += b.length;
        }
        int sum = checksum(f);
        f[n - 2] = (byte) (sum >> 8);
        f[n - 1] = (byte) sum;
        return f;
    }

    /** True when the frame's length and checksum hold. */
    public static boolean valid(byte[] f) {
        if (f == null || f.length < 5 || ((f[1] & 0xff) << 8 | (f[2] & 0xff)) != f.length) {
            return false;
        }
        int sum = checksum(f);
        return (byte) (sum >> 8) == f[f.length - 2] && (byte) sum == f[f.length - 1];
    }

    private static int checksum(byte[] f) {
        int sum = 0;
        for (int i = 1; i < f.length - 2; i++) {
            sum += f[i] & 0xff;
        }
        return sum & 0xffff;
    }

    public static byte[] status(int code) {
        return frame(0xbb, new byte[]{(byte) code});
    }

    public static byte[] one(int value) {
        return new byte[]{(byte) value};
    }

    /** value as BCD in the given number of bytes (leading zeros). */
    public static byte[] bcd(long value, int bytes) {
        byte[] b = new byte[bytes];
        for (int i = bytes - 1; i >= 0; i--) {
            b[i] = (byte) ((value % 10) | ((value / 10 % 10) << 4));
            value /= 100;
        }
        return b;
    }

    public static long unbcd(byte[] f, int off, int bytes) {
        long v = 0;
        for (int i = off; i < off + bytes; i++) {
            v = v * 100 + ((f[i] >> 4) & 0x0f) * 10 + (f[i] & 0x0f);
        }
        return v;
    }

    /** The meter number (8 digits) as BCD. */
    public static byte[] meterNo(String no) {
        return bcd(Long.parseLong(no), 4);
    }

    public static String meterNo(byte[] f, int off) {
        return String.format("%08d", unbcd(f, off, 4));
    }

    /** An IC card number: 10 ASCII characters. */
    public static byte[] cardNo(String no) {
        return String.format("%-10s", no).getBytes(StandardCharsets.US_ASCII);
    }

    public static String cardNo(byte[] f, int off) {
        return new String(f, off, 10, StandardCharsets.US_ASCII).trim();
    }

    public static long units(BigDecimal amount) {
        return amount.movePointRight(2).longValueExact();
    }

    public static BigDecimal amount(long units) {
        return BigDecimal.valueOf(units, 2);
    }

    public static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    /** A message cut into 64-byte USB packets. */
    static List<byte[]> packets(byte[] message) {
        List<byte[]> out = new ArrayList<>();
        for (int page = 0; page * 60 < message.length; page++) {
            int len = Math.min(60, message.length - page * 60);
            byte[] p = new byte[64];
            p[0] = (byte) page;
            p[1] = (byte) (message.length >> 8);
            p[2] = (byte) message.length;
            p[3] = (byte) len;
            System.arraycopy(message, page * 60, p, 4, len);
            out.add(p);
        }
        return out;
    }
}
