/*
 * NFC meter data of the gas company's server stand-in (GasServer.deviceEndpoint dispatches
 * GETUSER_USBKEYAUDIT with datatype 1 here): the answer of a 乔松NFC表 meter's tag as the app reads it,
 * 256 bytes holding the meter's frame and zeros after it. The device protocol is not available here,
 * so the frame is the device stand-in's own (stubs/device/gasdevice/NfcMeterTag, frames as in
 * HidDevices): the meter's state after the app's read (a9) or after a write (d8):
 *   a9|d8, length (2), meter no (4), mode (1), used (4), balance (4), purchases loaded (2),
 *   last purchase (4), state (1), parameter version (1), result (1), sum of length..body (2)
 * The answer is the meter's account, its balances and wrhstdata: the write frame of the purchases not
 * yet loaded (HidDevices.purchaseFrame, as the reconciliation makes it). A read that shows a purchase
 * number loaded marks the purchases up to it written.
 */
package gasserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import static gasserver.GasCodec.signOk;
import static gasserver.GasCodec.str;

final class NfcDevices {

    private static final String[] STATES = {"正常", "阀门关闭", "电池欠压"};

    private final GasServer server;
    private final HidDevices hid;

    NfcDevices(GasServer server, HidDevices hid) {
        this.server = server;
        this.hid = hid;
    }

    /** H1, datatype 1: the meter's state as its NFC tag gave it. */
    JsonArray meterRead(GasServer.Req r) {
        String hst = r.p("hstdata");
        byte[] f = stateFrame(hst);
        if (f == null) {
            return err("NFC数据无法识别，请重新靠近气表");
        }
        if (!signedByAnAccount(r.p("signature"), hst + r.p("datatype"))) {
            return err("用户不存在或签名错误");
        }
        String baseno = String.format("%08d", unbcd(f, 3, 4));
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
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        m.addProperty("usesum", used);
        m.addProperty(money ? "remainMoney" : "remainNum", balance);
        m.addProperty("loaded", String.valueOf(loaded));
        m.addProperty("readdate", date);
        m.addProperty("status", state < STATES.length ? STATES[state] : "异常");
        for (JsonElement e : server.purchases()) {
            JsonObject p = e.getAsJsonObject();
            if (baseno.equals(str(p, "Baseno")) && !p.get("written").getAsBoolean()
                    && Integer.parseInt(str(p, "BuyTimes")) <= loaded) {
                p.addProperty("written", true);
                p.addProperty("LoadDate", date);
            }
        }

        JsonObject v = new JsonObject();
        for (String key : new String[]{"CustomerName", "Area", "Village", "InstallAddr", "PriceType", "MeterType",
                "MeterName", "MeterModel", "WorkModel"}) {
            v.addProperty(key, str(acc, key));
        }
        v.addProperty("AccountNumber", str(acc, "Meterid"));
        v.addProperty("ReadMeterDate", date);
        v.addProperty("UseSumNumber", used);
        v.addProperty("UseSumMoney", "");
        v.addProperty("AmountNumber", money ? "" : balance);
        v.addProperty("AmountMoney", money ? balance : "");
        v.addProperty("MeterStatus", str(m, "status"));
        v.addProperty("msg", "读表成功");
        v.addProperty("wrhstdata", hid.purchaseFrame(acc, 0, loaded));
        v.addProperty("netsetpara", "");
        JsonArray a = new JsonArray();
        a.add(v);
        return a;
    }

    /** The a9 or d8 state frame at the start of the tag's answer, or null. */
    private static byte[] stateFrame(String hex) {
        if (hex.isEmpty() || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]+")) {
            return null;
        }
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        int cmd = b[0] & 0xff;
        if (b.length < 27 || (cmd != 0xa9 && cmd != 0xd8) || ((b[1] & 0xff) << 8 | (b[2] & 0xff)) != 27) {
            return null;
        }
        int sum = 0;
        for (int i = 1; i < 25; i++) {
            sum += b[i] & 0xff;
        }
        return (byte) (sum >> 8) == b[25] && (byte) sum == b[26] ? b : null;
    }

    private boolean signedByAnAccount(String signature, String plainAfterPassword) {
        for (JsonElement e : server.data().getAsJsonArray("accounts")) {
            if (signOk(signature, str(e.getAsJsonObject(), "password") + plainAfterPassword)) {
                return true;
            }
        }
        return false;
    }

    private static long unbcd(byte[] f, int off, int bytes) {
        long v = 0;
        for (int i = off; i < off + bytes; i++) {
            v = v * 100 + ((f[i] >> 4) & 0x0f) * 10 + (f[i] & 0x0f);
        }
        return v;
    }

    private static String amount(long units) {
        return BigDecimal.valueOf(units, 2).toPlainString();
    }

    private static JsonArray err(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("backerrorinfo", message);
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }
}
