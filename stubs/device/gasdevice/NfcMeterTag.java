/*
 * Stand-in for the NFC tag of a prepaid NFC gas meter 乔松NFC表 (no device here): an NTAG I2C chip in
 * pass-through mode between the phone (RF side) and the meter (I2C side, a GasMeter). It is the tag
 * service the phone's NFC service hands the framework (INfcTag), so the framework's own Tag and NfcA
 * reach it. Commands (NfcA):
 *   C2 FF, then sector 00 00 00   sector select; the second packet gets no answer, as on the chip
 *   30 F8 (sector 3)              session registers: NC_REG (00: pass-through 40, direction 01 = phone
 *                                 to meter) and NS_REG (06: RF_LOCKED 20, SRAM_RF_READY 08, field 01)
 *   A2 F0..FF + 4 bytes (sector 1)  writes a page of the 64-byte SRAM; page FF hands it to the meter
 *   3A F0 FF (sector 1)           reads the SRAM, which hands it back to the meter
 * Messages cross the SRAM in 64-byte frames: index, total length (2), bytes in this frame, up to 60
 * bytes. The meter answers a read (a9, the app's identify request) with its state frame under a9 and
 * a write (78, the server's wrhstdata) with its d8 state frame, result 01 when the write is damaged or
 * for another meter; frames: see GasMeter and Frames.
 * touch() is the intent the phone gives the foreground activity when it meets the tag; touchBriefly(n)
 * the same when the phone leaves the tag after n SRAM page writes (0: before it connects).
 */
package gasdevice;

import android.content.Intent;
import android.nfc.ErrorCodes;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class NfcMeterTag implements INfcTag {

    private static final byte[] UID = {0x04, 0x51, 0x2a, 0x3c, 0x6e, 0x41, (byte) 0x80};
    private static final byte[] ACK = {0x0a};
    private static final int PTHRU_ON = 0x40;
    private static final int TO_METER = 0x01;
    private static final int RF_LOCKED = 0x20;
    private static final int SRAM_RF_READY = 0x08;
    private static final int FIELD = 0x01;

    private final GasMeter meter;
    private final Tag tag;
    private boolean present;
    private int pagesLeft;
    private int timeout;
    private int sector;
    private boolean selecting;
    private final byte[] sram = new byte[64];
    private final ByteArrayOutputStream request = new ByteArrayOutputStream();
    private final Deque<byte[]> answer = new ArrayDeque<>();

    public NfcMeterTag(GasMeter meter) {
        this.meter = meter;
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{0x44, 0x00});
        tag = new Tag(UID, new int[]{TagTechnology.NFC_A}, new Bundle[]{nfcA}, 1, 1, this);
    }

    /** The phone meets the tag: the intent it then gives the foreground activity. */
    public Intent touch() {
        return touchBriefly(-1);
    }

    /** A touch where the phone leaves the tag after that many SRAM page writes (0: at once). */
    public synchronized Intent touchBriefly(int pages) {
        present = pages != 0;
        pagesLeft = pages;
        sector = 0;
        request.reset();
        answer.clear();
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, tag)
                .putExtra(NfcAdapter.EXTRA_ID, UID);
    }

    @Override
    public synchronized int connect(int handle, int technology) {
        return present ? ErrorCodes.SUCCESS : ErrorCodes.ERROR_CONNECT;
    }

    @Override
    public synchronized int reconnect(int handle) {
        return present ? ErrorCodes.SUCCESS : ErrorCodes.ERROR_DISCONNECT;
    }

    @Override
    public synchronized TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        if (!present) {
            return new TransceiveResult(TransceiveResult.RESULT_TAGLOST, null);
        }
        int command = data[0] & 0xff;
        if (selecting) {
            selecting = false;
            sector = command;
            return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
        }
        if (command == 0xc2 && data.length == 2) {
            selecting = true;
            return ok(ACK);
        }
        int page = data.length > 1 ? data[1] & 0xff : -1;
        if (command == 0x30 && sector == 3 && page == 0xf8) {
            byte[] registers = new byte[16];
            registers[0] = (byte) (PTHRU_ON | (answer.isEmpty() ? TO_METER : 0));
            registers[6] = (byte) (FIELD | RF_LOCKED | (answer.isEmpty() ? 0 : SRAM_RF_READY));
            return ok(registers);
        }
        if (command == 0xa2 && sector == 1 && page >= 0xf0 && data.length == 6) {
            System.arraycopy(data, 2, sram, (page - 0xf0) * 4, 4);
            if (page == 0xff) {
                toMeter();
            }
            if (--pagesLeft == 0) {
                present = false;
            }
            return ok(ACK);
        }
        if (command == 0x3a && sector == 1 && page == 0xf0 && (data[2] & 0xff) == 0xff) {
            return ok(answer.isEmpty() ? sram.clone() : answer.poll());
        }
        return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
    }

    /** The meter takes the SRAM frame; with the whole request in, it queues its answer frames. */
    private void toMeter() {
        int total = (sram[1] & 0xff) << 8 | (sram[2] & 0xff);
        request.write(sram, 4, Math.min(sram[3] & 0xff, 60));
        if (request.size() < total) {
            return;
        }
        byte[] message = Arrays.copyOf(request.toByteArray(), total);
        request.reset();
        byte[] state;
        if ((message[0] & 0xff) == 0xa9) {
            state = meter.stateFrame(0xa9, 0);
        } else {
            state = meter.write(message);
            if (state == null) {
                state = meter.stateFrame(0xd8, 1);
            }
        }
        answer.addAll(Frames.packets(state));
    }

    private static TransceiveResult ok(byte[] data) {
        return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, data);
    }

    @Override
    public synchronized int setTimeout(int technology, int timeout) {
        this.timeout = timeout;
        return ErrorCodes.SUCCESS;
    }

    @Override
    public synchronized int getTimeout(int technology) {
        return timeout;
    }

    @Override
    public void resetTimeouts() {
    }

    @Override
    public synchronized boolean isPresent(int handle) {
        return present;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public int[] getTechList(int handle) {
        return new int[]{TagTechnology.NFC_A};
    }

    @Override
    public int getMaxTransceiveLength(int technology) {
        return 253;
    }

    // Not an NDEF tag: the NDEF and formatting calls answer as for one that isn't.

    @Override
    public boolean isNdef(int handle) {
        return false;
    }

    @Override
    public NdefMessage ndefRead(int handle) {
        return null;
    }

    @Override
    public int ndefWrite(int handle, NdefMessage message) {
        return ErrorCodes.ERROR_NOT_SUPPORTED;
    }

    @Override
    public int ndefMakeReadOnly(int handle) {
        return ErrorCodes.ERROR_NOT_SUPPORTED;
    }

    @Override
    public boolean ndefIsWritable(int handle) {
        return false;
    }

    @Override
    public int formatNdef(int handle, byte[] key) {
        return ErrorCodes.ERROR_NOT_SUPPORTED;
    }

    @Override
    public boolean canMakeReadOnly(int type) {
        return false;
    }

    @Override
    public Tag rediscover(int handle) {
        return null;
    }

    @Override
    public boolean getExtendedLengthApdusSupported() {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
