/*
 * Device endpoints of the gas company's server stand-in (GasServer.deviceEndpoint dispatches here):
 * the data of an infrared meter or handheld unit read through the USB reader (GETUSER_USBKEYAUDIT,
 * datatype 0) and the IC card dialogue (USBKEY_IDENTITY). The device protocol is not available
 * here, so the frames are the device stand-in's own (stubs/device/gasdevice/Frames): command (1),
 * length of the frame (2), body, 16-bit sum of the bytes from the length to the body's end (2);
 * numbers BCD, amounts in 0.01 units (m³, or yuan for a money-mode meter).
 *   meter state  d9|d8|79, len, meter no (4), mode (1), used (4), balance (4), purchases loaded (2),
 *                last purchase (4), state (1), parameter version (1), result (1), sum
 *   meter write  78, len, meter no (4), 01 + amount (4) + purchase number (2)   (wrhstdata)
 *                78, len, meter no (4), 02 + parameter version (1) + alarm (2)   (netsetpara)
 *   IC card      72 identify answer: status (1), kind (1: memory card, 2: password card), card no (10)
 *                74 password (3) / its answer: status;  73 read area (1) / its answer: status, card no,
 *                meter no (4), mode (1), purchases (2), total bought (4), used (4);
 *                75 card no (10), purchase number (2), amount (4)                (icwritedata)
 * A read that shows a purchase number loaded marks the purchases up to it "written".
 */
package gasserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gasserver.GasServer.Resp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import static gasdevice.Frames.bcd;
import static gasdevice.Frames.cardNo;
import static gasdevice.Frames.frame;
import static gasdevice.Frames.hex;
import static gasdevice.Frames.meterNo;
import static gasdevice.Frames.unbcd;
import static gasdevice.Frames.valid;
import static gasserver.GasCodec.dec;
import static gasserver.GasCodec.fmt;
import static gasserver.GasCodec.signOk;
import static gasserver.GasCodec.str;
import static gasserver.GasCodec.unhex;
import static gasserver.GasServer.err;
import static gasserver.GasServer.json;
import static gasserver.GasServer.one;

final class HidDevices {

    private static final String[] STATES = {"正常", "阀门关闭", "电池欠压"};

    private final GasServer server;

    HidDevices(GasServer server) {
        this.server = server;
    }

    // ------------------------------------------------------------------ infrared meter and handheld

    /** GETUSER_USBKEYAUDIT, datatype 0: a meter's state as the reader (d9, d8) or the handheld (79) gives it. */
    Resp meterRead(GasServer.Req r) {
        byte[] f = unhex(r.p("hstdata"));
        if (f == null || f.length != 27 || !valid(f) || !((f[0] & 0xff) == 0xd9 || (f[0] & 0xff) == 0xd8 || f[0] == 0x79)) {
            return err("表计数据无法识别，请重新读表");
        }
        return stateRead(r, f, true);
    }

    /**
     * GETUSER_USBKEYAUDIT on a meter's state frame f (27 bytes, checked) found in r's hstdata, once r's signature is
     * an account's: the meter and its purchases updated, the account's fields and wrhstdata. reader:
     * read through the USB reader or the handheld, which also get the fees, the insurance and the
     * meter's parameters (netsetpara); an NFC read (NfcDevices) does not.
     */
    Resp stateRead(GasServer.Req r, byte[] f, boolean reader) {
        if (signer(r.p("signature"), r.p("hstdata") + r.p("datatype")) == null) {
            return err(GasServer.SIGN_ERROR);
        }
        String baseno = meterNo(f, 3);
        JsonObject acc = server.accountByBaseNo(baseno);
        JsonObject m = server.meterByBaseNo(baseno);
        if (acc == null || m == null) {
            return err("该表未登记：" + baseno);
        }
        boolean money = f[7] == 1;
        String used = amount(unbcd(f, 8, 4));
        String balance = amount(unbcd(f, 12, 4));
        int loaded = (int) unbcd(f, 16, 2);
        int state = f[22] & 0xff;
        m.addProperty("usesum", used);
        m.addProperty(money ? "remainMoney" : "remainNum", balance);
        m.addProperty("loaded", String.valueOf(loaded));
        m.addProperty("readdate", GasServer.today());
        m.addProperty("status", state < STATES.length ? STATES[state] : "异常");
        if (reader) {
            m.addProperty("meterParamVersion", String.valueOf(f[23] & 0xff));
        }
        markLoaded(baseno, loaded);

        JsonObject v = new JsonObject();
        v.addProperty("AccountNumber", str(acc, "Meterid"));
        for (String key : new String[]{"CustomerName", "Area", "Village", "InstallAddr", "PriceType", "MeterType",
                "MeterName", "MeterModel", "WorkModel"}) {
            v.addProperty(key, str(acc, key));
        }
        if (reader) {
            v.addProperty("Insurance", str(acc, "insurance"));
            v.addProperty("InsurDate", str(acc, "insurDate"));
            v.addProperty("OtherFee", fmt(server.unpaidFeeSum(str(acc, "Meterid"))));
            v.addProperty("IsCanTriCol", "1");
            v.addProperty("InputYesNo", "1");
        }
        v.addProperty("ReadMeterDate", GasServer.today());
        v.addProperty("UseSumNumber", used);
        v.addProperty("UseSumMoney", "");
        v.addProperty("AmountNumber", money ? "" : balance);
        v.addProperty("AmountMoney", money ? balance : "");
        v.addProperty("MeterStatus", str(m, "status"));
        v.addProperty("msg", "读表成功");
        v.addProperty("wrhstdata", purchaseFrame(acc, BigDecimal.ZERO, loaded));
        v.addProperty("netsetpara", reader ? paramFrame(baseno, m, f[23] & 0xff) : "");
        return json(one(v));
    }

    /**
     * The write for a meter: the purchases not yet loaded plus amount (money or m³) more under the newest
     * purchase number (number, when none is pending: a frame that loads nothing and reads the meter back).
     */
    String purchaseFrame(JsonObject acc, BigDecimal amount, int number) {
        long[] pending = pending(acc, "1".equals(str(acc, "WorkModel")));
        return hex(frame(0x78, meterNo(str(acc, "Baseno")), new byte[]{1}, bcd(units(amount) + pending[0], 4),
                bcd(Math.max(number, pending[1]), 2)));
    }

    /** The purchases of the account's meter not yet loaded: their units (money or m³) and the newest number. */
    private long[] pending(JsonObject acc, boolean money) {
        long[] out = new long[2];
        for (JsonObject p : unloaded(str(acc, "Baseno"))) {
            out[0] += units(dec(p, money ? "GasFee" : "GasNum"));
            out[1] = Math.max(out[1], Integer.parseInt(str(p, "BuyTimes")));
        }
        return out;
    }

    /** The purchases of the meter not yet loaded into it. */
    private List<JsonObject> unloaded(String baseno) {
        return server.allWithout("purchases", "Baseno", baseno, "written");
    }

    /** The meter's parameters when the version it reports is older than the one set here, else "". */
    private static String paramFrame(String baseno, JsonObject m, int reported) {
        int version = (int) dec(m, "paramVersion").longValue();
        if (version <= reported) {
            return "";
        }
        return hex(frame(0x78, meterNo(baseno), new byte[]{2, (byte) version}, bcd(units(dec(m, "alarm")), 2)));
    }

    // ------------------------------------------------------------------ IC card

    /**
     * USBKEY_IDENTITY: optype 0 without a read answers the read command for the card's kind (a password card
     * first gets its password and repeatread Y); optype 3 with the password answer gives the read
     * command; optype 0 with the card data answers the card's account; optype 1 the write data.
     */
    Resp icCard(GasServer.Req r) {
        byte[] id = unhex(r.p("icardwriterpack"));
        if (id == null || id.length < 6 || id[0] != 0x72 || !valid(id)) {
            return err("没有读到IC卡，请重新插卡");
        }
        if (id[3] == 1) {
            return err("读卡器中没有IC卡，请插卡");
        }
        if (id.length != 17 || id[3] != 0 || (id[4] != 1 && id[4] != 2)) {
            return err("无法识别的IC卡类型");
        }
        String cardNo = cardNo(id, 5);
        JsonObject acc = cardNo.isEmpty() ? null : server.find("accounts", "ICCardnum", cardNo);
        if (acc == null) {
            return err("该IC卡未登记：" + cardNo);
        }
        byte[] read = unhex(r.p("icreadpack"));
        switch (r.p("optype")) {
            case "0":
                if (read == null) {
                    return id[4] == 2 ? icAnswer("readiccommand", hex(frame(0x74, password(acc))), "Y")
                            : icAnswer("readiccommand", readCommand(), "N");
                }
                return icRead(acc, cardNo, read);
            case "3":
                if (read == null || read.length != 6 || read[0] != 0x74 || !valid(read) || read[3] != 0) {
                    return err("IC卡密码校验失败，请到营业厅处理");
                }
                return icAnswer("readiccommand", readCommand(), "N");
            case "1":
                return icWrite(acc, cardNo, read);
            default:
                return err("操作类型不正确");
        }
    }

    private Resp icRead(JsonObject acc, String cardNo, byte[] d) {
        if (d.length < 6 || d[0] != 0x73 || !valid(d) || d[3] != 0 || d.length != 31) {
            return err(d.length >= 4 && d[0] == 0x73 && d[3] == 2 ? "IC卡未解锁，请重新读卡" : "读卡失败，请重新插卡");
        }
        if (!cardNo.equals(cardNo(d, 4))) {
            return err("读卡过程中IC卡已更换，请重新读卡");
        }
        String baseno = meterNo(d, 14);
        boolean money = d[18] == 1;
        int purchases = (int) unbcd(d, 19, 2);
        long total = unbcd(d, 21, 4);
        long used = unbcd(d, 25, 4);
        JsonObject m = server.meterByBaseNo(baseno);
        if (m != null) {
            m.addProperty("usesum", amount(used));
            m.addProperty(money ? "remainMoney" : "remainNum", amount(total - used));
            m.addProperty("loaded", String.valueOf(purchases));
            m.addProperty("readdate", GasServer.today());
        }
        markLoaded(baseno, purchases);
        JsonObject v = new JsonObject();
        v.addProperty("repeatread", "N");
        v.addProperty("meterid", str(acc, "Meterid"));
        v.addProperty("name", str(acc, "CustomerName"));
        v.addProperty("telephone", str(acc, "telephone"));
        v.addProperty("usetype", str(acc, "PriceType"));
        v.addProperty("ICCardnum", cardNo);
        v.addProperty("icbanseo", baseno);
        v.addProperty("baseno", baseno);
        v.addProperty("areaname", str(acc, "Area"));
        v.addProperty("Village", str(acc, "Village"));
        v.addProperty("address", str(acc, "InstallAddr"));
        v.addProperty("installaddr", str(acc, "InstallAddr"));
        v.addProperty("metername", str(acc, "MeterName"));
        v.addProperty("metertype", str(acc, "MeterType"));
        v.addProperty("Model", str(acc, "MeterModel"));
        v.addProperty("workmodel", money ? "1" : "0");
        v.addProperty("maxbuytimes", String.valueOf(purchases));
        v.addProperty(money ? "totalbuymoney" : "totalbuynum", amount(total));
        v.addProperty(money ? "usesummoney" : "usesumnum", amount(used));
        v.addProperty(money ? "remianmoney" : "remainnum", amount(total - used));
        return json(one(v));
    }

    private Resp icWrite(JsonObject acc, String cardNo, byte[] d) {
        if (d == null || d.length != 31 || d[0] != 0x73 || !valid(d)) {
            return err("请先读卡");
        }
        long[] pending = pending(acc, d[18] == 1);
        if (pending[1] == 0) {
            return err("没有需要写卡的购气记录");
        }
        return icAnswer("icwritedata", hex(frame(0x75, cardNo(cardNo), bcd(pending[1], 2), bcd(pending[0], 4))), "N");
    }

    private static Resp icAnswer(String key, String value, String repeat) {
        JsonObject v = new JsonObject();
        v.addProperty(key, value);
        v.addProperty("repeatread", repeat);
        return json(one(v));
    }

    private static String readCommand() {
        return hex(frame(0x73, new byte[]{1}));
    }

    private static byte[] password(JsonObject acc) {
        return bcd(Long.parseLong(str(acc, "ICPassword")), 3);
    }

    // ------------------------------------------------------------------ shared

    /** The account whose password signs plain (password first), or null. */
    private JsonObject signer(String signature, String plain) {
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            if (signOk(signature, str(e.getAsJsonObject(), "password") + plain)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Purchases of the meter up to the number it has loaded are written now. */
    private void markLoaded(String baseno, int loaded) {
        for (JsonObject p : unloaded(baseno)) {
            if (Integer.parseInt(str(p, "BuyTimes")) <= loaded) {
                p.addProperty("written", true);
                p.addProperty("LoadDate", GasServer.today());
            }
        }
    }

    // ------------------------------------------------------------------ frames

    private static long units(BigDecimal amount) {
        return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
    }

    private static String amount(long units) {
        return BigDecimal.valueOf(units, 2).toPlainString();
    }
}
