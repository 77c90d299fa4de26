/*
 * Stand-in for the USB connection to the HID reader (Robolectric's own ShadowUsbDeviceConnection
 * sends every transfer into one pipe and never answers an IN transfer): a Robolectric shadow of
 * UsbDeviceConnection that hands OUT transfers to the plugged-in HidReader and fills IN transfers
 * from its answer (a transfer with no reader plugged in fails); an interface of a device the manager
 * opened is claimed. Register it on a test with @Config(shadows = ShadowHidConnection.class).
 */
package gasdevice;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UsbDeviceConnection.class)
public class ShadowHidConnection {

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        return true;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        HidReader reader = HidReader.plugged();
        if (reader == null) {
            return -1;
        }
        return endpoint.getDirection() == UsbConstants.USB_DIR_OUT
                ? reader.receive(buffer, length) : reader.send(buffer, length);
    }
}
