/*
 * Stand-in for the handheld unit (手持器, no device here) that carries data between the reader and a
 * meter: asked for its data (79) it answers the state of the meter it reads, as a 79 state frame;
 * given write data (78) it keeps it to carry to the meter and acknowledges with status 00;
 * deliver() hands it to the meter.
 * Frames: see Frames and GasMeter.
 */
package gasdevice;

public class Handheld {

    private final GasMeter meter;
    private byte[] carried;

    public Handheld(GasMeter meter) {
        this.meter = meter;
    }

    /** Taken to the meter: sends the data it holds into the meter (as a d8 write). */
    public synchronized void deliver() {
        byte[] f = carried.clone();
        f[0] = (byte) 0xd8;
        meter.write(f);
        carried = null;
    }

    byte[] read() {
        return meter.stateFrame(0x79, 0);
    }

    synchronized byte[] write(byte[] f) {
        if (!Frames.valid(f)) {
            return null;
        }
        carried = f;
        return Frames.status(0x00);
    }
}
