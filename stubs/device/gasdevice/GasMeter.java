/*
 * Stand-in for a prepaid infrared gas meter (no device here): its number, mode (m³ or yuan), gas
 * used, balance, state, purchases loaded, last purchase and parameter version. It answers a read
 * (d9) with its state and loads a write (d8/78) addressed to it: a purchase with a newer number
 * raises the balance, a parameter frame sets the low-balance alarm. Frames: see Frames.
 *   state frame = d9|d8|79, length, meter no (4), mode (1), used (4), balance (4), loaded (2),
 *                 last purchase (4), state (1: 00 normal), parameter version (1), result (1), checksum
 *   write frame = 78|d8, length, meter no (4), 01 + amount (4) + purchase number (2), or
 *                 02 + parameter version (1) + alarm (2), checksum
 */
package gasdevice;

import java.math.BigDecimal;

public class GasMeter {

    private final String meterNo;
    private final boolean money;
    private long used;
    private long balance;
    private int loaded;
    private long lastPurchase;
    private int state;
    private int paramVersion = 1;
    private long alarm;

    /** A meter with its number, mode (money: balance in yuan), gas used, balance and purchases loaded. */
    public GasMeter(String meterNo, boolean money, String used, String balance, int loaded) {
        this.meterNo = meterNo;
        this.money = money;
        this.used = Frames.units(new BigDecimal(used));
        this.balance = Frames.units(new BigDecimal(balance));
        this.loaded = loaded;
    }

    public synchronized BigDecimal balance() {
        return Frames.amount(balance);
    }

    public synchronized int loaded() {
        return loaded;
    }

    public synchronized int paramVersion() {
        return paramVersion;
    }

    public synchronized BigDecimal alarm() {
        return Frames.amount(alarm);
    }

    /** The state frame under the given command byte; result 00 loaded, 01 nothing new. */
    synchronized byte[] stateFrame(int command, int result) {
        return Frames.frame(command, Frames.meterNo(meterNo), Frames.one(money ? 1 : 0),
                Frames.bcd(used, 4), Frames.bcd(balance, 4), Frames.bcd(loaded, 2), Frames.bcd(lastPurchase, 4),
                Frames.one(state), Frames.one(paramVersion), Frames.one(result));
    }

    /** A write: the d8 state frame, or null when the frame is damaged or for another meter. */
    synchronized byte[] write(byte[] f) {
        if (!Frames.valid(f) || f.length < 13 || !meterNo.equals(Frames.meterNo(f, 3))) {
            return null;
        }
        int result = 1;
        if (f[7] == 1 && f.length == 16) {
            long amount = Frames.unbcd(f, 8, 4);
            int number = (int) Frames.unbcd(f, 12, 2);
            if (number > loaded) {
                balance += amount;
                lastPurchase = amount;
                loaded = number;
                result = 0;
            }
        } else if (f[7] == 2 && f.length == 13) {
            paramVersion = f[8] & 0xff;
            alarm = Frames.unbcd(f, 9, 2);
            result = 0;
        } else {
            return null;
        }
        return stateFrame(0xd8, result);
    }
}
