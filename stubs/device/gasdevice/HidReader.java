/*
 * Stand-in for the USB HID card reader "红盾" (vendor 1240 = 0x04d8, product 65 = 0x0041; no device
 * here). plugIn() puts it into Robolectric's USB host: the UsbManager lists it (one HID interface,
 * endpoint 0 IN, endpoint 1 OUT) with or without permission, and the connections the manager opens
 * reach it through ShadowHidConnection. Its infrared window faces a GasMeter or a Handheld (face),
 * its slot may hold an IcCard (insert); unplug() pulls it out again (the system's detach broadcast is
 * the test's to send). It takes the app's command frames as 64-byte OUT packets and
 * queues its answer as IN packets; an IN transfer with nothing queued returns -1 at once (what a
 * read that times out gives). Answers (frames: see Frames):
 *   d3 link meter   -> status 09 (meter in front) or 05
 *   d9 read meter   -> the meter's d9 state frame, or status 05
 *   d8 write meter  -> the meter's d8 state frame, or status 05 (no meter, not its frame)
 *   79 read handheld, 78 write handheld -> the handheld's answer; nothing without a handheld
 *   72, 73, 74, 75 IC card -> the card's answer (see IcCard), or the command with status 01 (no card)
 */
package gasdevice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

public class HidReader {

    private static final int VENDOR_ID = 0x04d8;
    private static final int PRODUCT_ID = 0x0041;

    private static HidReader plugged;

    private UsbDevice device;
    private Object facing;
    private IcCard card;
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int expected;
    private final Deque<byte[]> answer = new ArrayDeque<>();

    /** Plugs a new reader into the USB host, the app allowed to use it or not yet. */
    public static HidReader plugIn(boolean permission) {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1);
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1);
        UsbInterface hid = new UsbInterface(0, 0, "HID", UsbConstants.USB_CLASS_HID, 0, 0);
        hid.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "HID", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{hid});
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, PRODUCT_ID, 0, 0, 0,
                "红盾", "HID reader", "1.0", new UsbConfiguration[]{configuration}, null,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        HidReader reader = new HidReader();
        reader.device = device;
        plugged = reader;
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, permission);
        return reader;
    }

    private static UsbManager usbManager() {
        return (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    /** The reader plugged in now, or null. */
    static HidReader plugged() {
        return plugged;
    }

    /** Pulls the reader out: the UsbManager no longer lists it, and transfers to it fail. */
    public void unplug() {
        shadowOf(usbManager()).removeUsbDevice(device);
        plugged = null;
    }

    /** Aims the infrared window at a GasMeter or a Handheld (null: at nothing). */
    public synchronized void face(Object target) {
        facing = target;
    }

    public synchronized void insert(IcCard card) {
        this.card = card;
    }

    /** An OUT packet: collected until the whole command is in, which is then answered. */
    synchronized int receive(byte[] packet, int length) {
        if (length < 4) {
            return -1;
        }
        if (packet[0] == 0) {
            incoming.reset();
            answer.clear();
            expected = (packet[1] & 0xff) << 8 | (packet[2] & 0xff);
        }
        incoming.write(packet, 4, Math.min(packet[3] & 0xff, 60));
        if (expected > 0 && incoming.size() >= expected) {
            byte[] reply = answer(incoming.toByteArray());
            if (reply != null) {
                answer.addAll(Frames.packets(reply));
            }
            expected = 0;
        }
        return length;
    }

    /** An IN transfer: the next packet of the answer, or -1 when there is none. */
    synchronized int send(byte[] buffer, int length) {
        byte[] p = answer.poll();
        if (p == null) {
            return -1;
        }
        System.arraycopy(p, 0, buffer, 0, Math.min(length, p.length));
        return Math.min(length, p.length);
    }

    private byte[] answer(byte[] f) {
        int command = f[0] & 0xff;
        GasMeter meter = facing instanceof GasMeter ? (GasMeter) facing : null;
        Handheld handheld = facing instanceof Handheld ? (Handheld) facing : null;
        switch (command) {
            case 0xd3:
                return Frames.status(meter != null ? 0x09 : 0x05);
            case 0xd9:
                return meter != null ? meter.stateFrame(0xd9, 0) : Frames.status(0x05);
            case 0xd8: {
                byte[] reply = meter != null ? meter.write(f) : null;
                return reply != null ? reply : Frames.status(0x05);
            }
            case 0x79:
                return handheld != null ? handheld.read() : null;
            case 0x78:
                return handheld != null ? handheld.write(f) : null;
            case 0x72:
            case 0x73:
            case 0x74:
            case 0x75:
                return card != null ? card.answer(f) : Frames.frame(command, Frames.one(1));
            default:
                return null;
        }
    }
}
