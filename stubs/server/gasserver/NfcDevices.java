/*
 * NFC meter data of the gas company's server stand-in (GasServer.deviceEndpoint dispatches
 * GETUSER_USBKEYAUDIT with datatype 1 here): the answer of a 乔松NFC表 meter's tag as the app reads it,
 * 256 bytes holding the meter's frame and zeros after it. The device protocol is not available here,
 * so the frame is the device stand-in's own (stubs/device/gasdevice/NfcMeterTag, frames as in
 * HidDevices): the meter's state after the app's read (a9) or after a write (d8):
 *   a9|d8, length (2), meter no (4), mode (1), used (4), balance (4), purchases loaded (2),
 *   last purchase (4), state (1), parameter version (1), result (1), sum of length..body (2)
 * The answer is HidDevices.stateRead's: the meter's account, its balances and wrhstdata, the write
 * frame of the purchases not yet loaded (HidDevices.purchaseFrame, as the reconciliation makes it);
 * a read that shows a purchase number loaded marks the purchases up to it written. Only finding the
 * frame in the tag's answer is the NFC meter's own.
 */
package gasserver;

import java.util.Arrays;

final class NfcDevices {

    private final HidDevices hid;

    NfcDevices(HidDevices hid) {
        this.hid = hid;
    }

    /** GETUSER_USBKEYAUDIT, datatype 1: the meter's state as its NFC tag gave it. */
    GasServer.Resp meterRead(GasServer.Req r) {
        byte[] f = stateFrame(r.p("hstdata"));
        if (f == null) {
            return GasServer.err("NFC数据无法识别，请重新靠近气表");
        }
        return hid.stateRead(r, f, false);
    }

    /** The a9 or d8 state frame at the start of the tag's answer, or null. */
    private static byte[] stateFrame(String hex) {
        byte[] b = GasCodec.unhex(hex);
        if (b == null || b.length < 27 || ((b[0] & 0xff) != 0xa9 && (b[0] & 0xff) != 0xd8)) {
            return null;
        }
        byte[] f = Arrays.copyOf(b, 27);
        return gasdevice.Frames.valid(f) ? f : null;
    }
}
