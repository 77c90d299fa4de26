/*
 * Stand-in for a gas meter's IC card (no card here): card number, kind (1 memory card, 2 password
 * card that must be unlocked before it is read or written), password, meter number, mode, purchases
 * on the card, total bought (the meter's stop level) and the gas used the meter wrote back.
 * Commands through the reader (frames: see Frames):
 *   72 identify   -> 72, length, status 00, kind (1), card no (10), checksum
 *   74 password (3, BCD)             -> 74, length, status (00 unlocked, 01 wrong), checksum
 *   73 area (1)   -> 73, length, status 00, card no (10), meter no (4), mode (1), purchases (2),
 *                    total bought (4), used (4), checksum; or status 02 while locked
 *   75 card no (10), purchase number (2), amount (4) -> no answer once written (as the reader
 *                    does), else 75 with status 02 (locked) or 03 (not this card or not newer)
 *   a damaged frame or an unknown command -> the command with status 04
 */
package gasdevice;

import java.math.BigDecimal;
import java.util.Arrays;

public class IcCard {

    private final String cardNo;
    private final int kind;
    private final String password;
    private final String meterNo;
    private final boolean money;
    private int purchases;
    private long total;
    private long used;
    private boolean unlocked;

    public IcCard(String cardNo, int kind, String password, String meterNo, boolean money, int purchases,
                  String total, String used) {
        this.cardNo = cardNo;
        this.kind = kind;
        this.password = password;
        this.meterNo = meterNo;
        this.money = money;
        this.purchases = purchases;
        this.total = Frames.units(new BigDecimal(total));
        this.used = Frames.units(new BigDecimal(used));
    }

    public synchronized int purchases() {
        return purchases;
    }

    synchronized byte[] answer(byte[] f) {
        int command = f[0] & 0xff;
        if (command == 0x72) {
            return Frames.frame(0x72, Frames.one(0), Frames.one(kind), Frames.cardNo(cardNo));
        }
        if (!Frames.valid(f)) {
            return Frames.frame(command, Frames.one(4));
        }
        boolean open = kind != 2 || unlocked;
        if (command == 0x74) {
            unlocked = f.length == 8
                    && Arrays.equals(Arrays.copyOfRange(f, 3, 6), Frames.bcd(Long.parseLong(password), 3));
            return Frames.frame(0x74, Frames.one(unlocked ? 0 : 1));
        }
        if (command == 0x73) {
            if (!open) {
                return Frames.frame(0x73, Frames.one(2));
            }
            return Frames.frame(0x73, Frames.one(0), Frames.cardNo(cardNo), Frames.meterNo(meterNo),
                    Frames.one(money ? 1 : 0), Frames.bcd(purchases, 2), Frames.bcd(total, 4), Frames.bcd(used, 4));
        }
        if (command == 0x75 && f.length == 21) {
            if (!open) {
                return Frames.frame(0x75, Frames.one(2));
            }
            int number = (int) Frames.unbcd(f, 13, 2);
            if (!cardNo.equals(Frames.cardNo(f, 3)) || number <= purchases) {
                return Frames.frame(0x75, Frames.one(3));
            }
            purchases = number;
            total += Frames.unbcd(f, 15, 4);
            return null;
        }
        return Frames.frame(command, Frames.one(4));
    }
}
