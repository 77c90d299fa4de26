/*
 * Stand-in for the phone's link to a tag's technology (NfcA): Robolectric's own shadow of the
 * framework's BasicTagTechnology only sets a flag on connect, so the Tag is never connected, its tag
 * service never asked, and NfcA.transceive then fails with "Call connect() first!". This Robolectric
 * shadow runs the framework's own connect, close and isConnected instead, which reach the tag's
 * service (NfcMeterTag). Register it on a test with @Config(shadows = NfcTagTechnologyShadow.class).
 */
package gasdevice;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;

@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class NfcTagTechnologyShadow {

    @RealObject
    private Object technology;

    @Implementation
    protected void connect() throws IOException {
        reflector(Framework.class, technology).connect();
    }

    @Implementation
    protected void close() throws IOException {
        reflector(Framework.class, technology).close();
    }

    @Implementation
    protected boolean isConnected() {
        return reflector(Framework.class, technology).isConnected();
    }

    @ForType(className = "android.nfc.tech.BasicTagTechnology")
    interface Framework {

        @Direct
        void connect() throws IOException;

        @Direct
        void close() throws IOException;

        @Direct
        boolean isConnected();
    }
}
