/*
 * Stand-in for the gas company's server (no such server is reachable here): the small codecs it
 * needs. Signatures and DES follow the rules of the app's CryptUtil and DES; query, form and
 * multipart decoding; money and gas arithmetic over tariff tiers; and the little PNG, PDF and
 * package files the server hands out.
 */
package gasserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class GasCodec {

    private GasCodec() {
    }

    // ------------------------------------------------------------------ signatures

    /** Base64 (standard, padded) of SHA-512 over the UTF-8 bytes of s: the "noUrl" form. */
    public static String sha512NoUrl(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] d = md.digest(s.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The URL-encoded form, as the app's Encrypt_sha512 gives it. */
    public static String sha512(String s) {
        return urlEncode(sha512NoUrl(s));
    }

    /**
     * True when the signature received matches the plain text: a GET query hands over the Base64
     * text (decoded once), a form field or multipart part may still hold its URL-encoded form.
     */
    public static boolean signOk(String given, String plain) {
        if (given == null || given.isEmpty()) {
            return false;
        }
        String b64 = sha512NoUrl(plain);
        return given.equals(b64) || given.equals(urlEncode(b64));
    }

    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ DES and ID numbers

    private static SecretKeySpec desKey(String key) {
        byte[] k = new byte[8];
        byte[] src = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        System.arraycopy(src, 0, k, 0, Math.min(8, src.length));
        return new SecretKeySpec(k, "DES");
    }

    /** DES/ECB/PKCS5Padding from upper-case hex, key cut or zero-padded to 8 bytes; null when the text is not a DES block of that key. */
    public static String desDecryptHex(String hex, String key) {
        try {
            byte[] in = unhex(hex);
            if (in == null || in.length % 8 != 0) {
                return null;
            }
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, desKey(key));
            return new String(c.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Hex text as bytes; null when it is empty or not hex. */
    public static byte[] unhex(String s) {
        if (s == null || s.isEmpty() || s.length() % 2 != 0 || !s.matches("[0-9a-fA-F]+")) {
            return null;
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** GB 11643 check character of the first 17 digits; "" for fewer than 17 digits. */
    public static String computePersonId(String id) {
        if (id == null || id.length() < 17) {
            return "";
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = id.charAt(i);
            if (c < '0' || c > '9') {
                return "";
            }
            sum += (c - '0') * w[i];
        }
        return String.valueOf("10X98765432".charAt(sum % 11));
    }

    /** An 18-character ID number whose last character is its check character. */
    public static boolean personIdValid(String id) {
        return id != null && id.length() == 18
                && computePersonId(id).equalsIgnoreCase(id.substring(17));
    }

    // ------------------------------------------------------------------ request decoding

    /** Percent-decodes as UTF-8; '+' becomes a space only when plusIsSpace. */
    public static String percentDecode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] src = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < src.length; i++) {
            byte b = src[i];
            if (b == '%' && i + 2 < src.length && hex(src[i + 1]) >= 0 && hex(src[i + 2]) >= 0) {
                out.write(hex(src[i + 1]) * 16 + hex(src[i + 2]));
                i += 2;
            } else if (b == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                out.write(b);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte b) {
        if (b >= '0' && b <= '9') return b - '0';
        if (b >= 'a' && b <= 'f') return b - 'a' + 10;
        if (b >= 'A' && b <= 'F') return b - 'A' + 10;
        return -1;
    }

    /** name=value pairs joined by '&'; a query keeps '+', a form body turns it into a space. */
    public static void decodePairs(String raw, boolean plusIsSpace, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String piece : raw.split("&")) {
            if (piece.isEmpty()) {
                continue;
            }
            int eq = piece.indexOf('=');
            String name = eq < 0 ? piece : piece.substring(0, eq);
            String value = eq < 0 ? "" : piece.substring(eq + 1);
            into.put(percentDecode(name, plusIsSpace), percentDecode(value, plusIsSpace));
        }
    }

    /** The rule of UrlUtils.getSignString over the raw query: lower-cased names, pieces with one '='. */
    public static String signString(String names, String rawQuery) {
        Map<String, String> map = new LinkedHashMap<>();
        String q = rawQuery == null ? "" : rawQuery.replaceAll("=null", "=");
        for (String piece : q.split("&")) {
            String[] pair = piece.split("=");
            if (pair.length == 2) {
                map.put(percentDecode(pair[0], false).toLowerCase(), percentDecode(pair[1], false));
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String key : names.split("\\+")) {
            String v = map.get(key.toLowerCase());
            sb.append(v == null ? "" : v);
        }
        return sb.toString();
    }

    /** One part of a multipart/form-data body. */
    public static final class Part {
        public String name = "";
        public String filename;
        public String contentType = "";
        public byte[] data = new byte[0];

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Splits a multipart/form-data body at its boundary. */
    public static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int dataStart = headEnd + 4;
            if (headEnd < 0 || headEnd > end) {
                headEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                dataStart = headEnd + 2;
            }
            if (headEnd >= 0 && headEnd <= end) {
                Part p = new Part();
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                for (String line : head.split("\r?\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        p.name = headerParam(line, "name");
                        p.filename = headerParam(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                int len = Math.max(0, end - dataStart);
                p.data = new byte[len];
                System.arraycopy(body, dataStart, p.data, 0, len);
                parts.add(p);
            }
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            String t = piece.trim();
            if (t.toLowerCase().startsWith(key + "=")) {
                String v = t.substring(key.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLine(byte[] b, int i) {
        while (i < b.length && b[i] != '\n') {
            i++;
        }
        return i + 1;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ money, gas and tiers

    public static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal dec(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? BigDecimal.ZERO : dec(e.getAsString());
    }

    /** Two decimals, e.g. "12.50". */
    public static String fmt(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Upper bound of a tier (cumulative gas in the tariff year); null for the open last tier. */
    private static BigDecimal upper(JsonObject tier) {
        String up = str(tier, "upTo");
        return up.isEmpty() ? null : dec(up);
    }

    /** What vol m³ costs from the year's position pos on. */
    public static BigDecimal costOf(JsonArray tiers, BigDecimal pos, BigDecimal vol) {
        BigDecimal cost = BigDecimal.ZERO;
        BigDecimal p = pos;
        BigDecimal left = vol;
        for (JsonElement e : tiers) {
            if (left.signum() <= 0) {
                break;
            }
            JsonObject t = e.getAsJsonObject();
            BigDecimal up = upper(t);
            if (up != null && p.compareTo(up) >= 0) {
                continue;
            }
            BigDecimal take = up == null ? left : left.min(up.subtract(p));
            cost = cost.add(take.multiply(dec(t, "price")));
            p = p.add(take);
            left = left.subtract(take);
        }
        return cost.setScale(2, RoundingMode.HALF_UP);
    }

    /** One row of a tier split: price, gas and money in that tier. */
    public static final class TierRow {
        public BigDecimal price;
        public BigDecimal gas = BigDecimal.ZERO;
        public BigDecimal money = BigDecimal.ZERO;
    }

    /** Splits money over the tiers from position pos on: the gas it buys in each tier it reaches. */
    public static List<TierRow> splitMoney(JsonArray tiers, BigDecimal pos, BigDecimal money) {
        List<TierRow> rows = new ArrayList<>();
        BigDecimal p = pos;
        BigDecimal m = money;
        for (JsonElement e : tiers) {
            JsonObject t = e.getAsJsonObject();
            BigDecimal up = upper(t);
            if (up != null && p.compareTo(up) >= 0) {
                continue;
            }
            TierRow r = new TierRow();
            r.price = dec(t, "price");
            BigDecimal afford = r.price.signum() == 0 ? BigDecimal.ZERO : m.divide(r.price, 2, RoundingMode.DOWN);
            r.gas = up == null ? afford : afford.min(up.subtract(p));
            r.money = r.gas.multiply(r.price).setScale(2, RoundingMode.HALF_UP);
            rows.add(r);
            m = m.subtract(r.money);
            p = p.add(r.gas);
            if (up == null || p.compareTo(up) < 0) {
                break;
            }
        }
        return rows;
    }

    /** How much of each tier the year's usage pos has taken. */
    public static List<TierRow> usedPerTier(JsonArray tiers, BigDecimal pos) {
        List<TierRow> rows = new ArrayList<>();
        BigDecimal lower = BigDecimal.ZERO;
        for (JsonElement e : tiers) {
            JsonObject t = e.getAsJsonObject();
            BigDecimal up = upper(t);
            TierRow r = new TierRow();
            r.price = dec(t, "price");
            BigDecimal top = up == null ? pos : pos.min(up);
            r.gas = top.subtract(lower).max(BigDecimal.ZERO);
            r.money = r.gas.multiply(r.price).setScale(2, RoundingMode.HALF_UP);
            rows.add(r);
            if (up == null) {
                break;
            }
            lower = up;
        }
        return rows;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ------------------------------------------------------------------ files handed out

    /** A solid-colour RGB PNG. */
    public static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater def = new Deflater();
            def.setInput(raw.toByteArray());
            def.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!def.finished()) {
                z.write(buf, 0, def.deflate(buf));
            }
            def.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write((v >>> 24) & 0xff);
        out.write((v >>> 16) & 0xff);
        out.write((v >>> 8) & 0xff);
        out.write(v & 0xff);
    }

    /** A one-page PDF (A5 landscape) showing the given ASCII lines. */
    public static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 250 Td 16 TL\n");
        for (String l : lines) {
            String safe = l.replaceAll("[^\\x20-\\x7e]", "?")
                    .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append("(").append(safe).append(") Tj T*\n");
        }
        text.append("ET\n");
        String stream = text.toString();
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 420 297] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                        + stream + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offs = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offs[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offs) {
            sb.append(String.format("%010d 00000 n \n", off));
        }
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A small zip archive standing for the app package offered by the version check. */
    public static byte[] packageFile(int versionCode) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("versionCode=" + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
