/*
 * Drives pass-through exchanges between the phone and an NTAG I2C tag by sending raw NfcA
 * commands. SectorSelect, read, write and fast_read build command bytes and call transceive. The
 * check methods read the NC_REG and NS_REG bytes from page 0xF8 of sector 3 to decide whether the
 * 64-byte SRAM at pages 0xF0–0xFF of sector 1 may be written or read. The send methods split a
 * payload into 64-byte frames, poll those checks until a time limit, write each frame and then
 * poll for and read a reply block. The fields command, answer, recbyte, current_sec, TimeOut and
 * waitMs are shared by all calls, so calls running on several threads at once would overwrite each
 * other's state.
 */
package com.qs.userapp.utils.device.qsnfc;

import android.nfc.FormatException;
import android.nfc.tech.NfcA;
import android.os.AsyncTask;
import android.util.Log;

import com.qs.userapp.utils.ConvertUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeoutException;

/**
 * Helpers for pass-through transfers with an NTAG I2C tag over NfcA
 * (session registers, SRAM blocks and a speed test).
 */

public class NFC_Util {
    /**
     * Tag handle set once by the constructor. Every tag command in this class goes through it.
     */
    private NfcA nfca;
    /**
     * command and answer are replaced by each tag call. Arrays that were returned earlier are not
     * changed, but the fields then point at the newer arrays.
     */
    private byte[] command;
    private byte[] answer;
    /**
     * Sector that SectorSelect last chose. It starts at 0x00, so a request for sector 0x00 would
     * send nothing until another sector has been selected.
     */
    private byte current_sec = 0x00;
     /**
      * Last SRAM block read by sendMes1, sendData1 or sendData. sendCommand reads its first byte
      * after calling sendData1.
      */
     byte[] recbyte;
     /**
      * Guards TimeOut between the Timer thread that sets it and the polling loops that test it.
      */
     Object lock = new Object();

    /**
     * Set to true by the Timer in waitforI2Cwrite and waitforI2Cread when their time limit passes.
     * Each of those calls resets it to false on entry.
     */
    boolean TimeOut = false;
    /**
     * SRAM block size in bytes: 16 pages of 4 bytes, matching the page ranges used by
     * readSRAMBlock and writeSRAMBlock.
     */
    int SRAMSize = 64;

    /**
     * Holds the task most recently started by SRAMSpeedtest.
     */
    SRAMSpeedtestTask sramspeedtask;
    /**
     * Hex text of the last reply block, kept for logging.
     */
    String recstring;
    /**
     * Wait limit in ms for each frame in sendMes1. It persists across calls and is changed only
     * when a wait times out.
     */
    int waitMs = 3000;

    /**
     * Connects at once. A failed connect is only logged, and the instance is still built around
     * the unconnected handle.
     */
    public NFC_Util(NfcA nfca) {
        this.nfca = nfca;
        try {
            nfca.connect();
        } catch (IOException e) {
            Log.w("MY", "nfca connect");
        }
    }

    /**
     * Pauses 100 ms, closes the handle and connects again. Because close runs first, isConnected
     * is normally false afterwards, so the connect below runs. An IOException triggers one more
     * close-and-connect attempt.
     */
    public void openNFCA() {
        // 在读写操作之间稍微停顿一下
        try {
            Thread.sleep(100);

            // 首先检查nfca是否为null
            if (nfca == null) {
                Log.w("MY", "nfca is null!!!!!!!!!!!!!!!");
            }

            nfca.close();

            // 未连接时重新连接
            if (!nfca.isConnected()) {
                nfca.connect();
            }
        } catch (IOException e) {
            if (nfca == null) {
                Log.w("MY", "nfca is null!!!!!!!!!!!!!!!");
            } else {
                // 关闭后重连一次
                try {
                    nfca.close();
                    nfca.connect();
                } catch (IOException ex) {
                    ex.printStackTrace(); // 记录重试失败
                }
            }
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as closeNfca: closes the handle and only prints an IOException.
     */
    public void closeNFCA() {
        try {
            nfca.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one sendData1 exchange into a single status byte taken from the reply block.
     */
    public byte sendCommand(byte send[]) {

        // An earlier call's reply is dropped first, so a send that gets none returns 0.
        recbyte = null;
        sendData1(send);
        // Returns the first byte of this call's last reply, or 0 when no reply came.
        if (recbyte == null)
            return 0;
        else
            return recbyte[0];

    }

    /**
     * 发送消息
     */
    public byte[] sendMes1(byte[] send) {

        // Writes every frame first, then reads reply frames until their length field is covered.
        // Returns a 256-byte payload buffer, or null on a timeout, on more than 60 not-ready
        // polls, or on any tag exception.
        if (send == null || send.length == 0) {
            return null;
        }
        // The payload is split into 60-byte chunks, one per 64-byte SRAM frame. E.g. 130 bytes
        // gives sendFrames = 3 with chunks of 60, 60 and 10.
        int sendFrames = send.length / 60;
        if (send.length % 60 > 0)
            sendFrames++;

        int count = 0;

        for (int i = 0; i < sendFrames; i++) {
            byte[] datas = new byte[64];
            // Frame header layout: byte 0 is the frame index, bytes 1–2 hold the total length high
            // byte first, and byte 3 holds this chunk's length. For 130 bytes, the third frame
            // starts 02 00 82 0A. Only the low 8 bits survive each cast, so lengths above 65535 do
            // not fit.
            datas[0] = (byte) i;
            datas[1] = (byte)(send.length/256);
            datas[2] = (byte)(send.length%256);
            int chunkLen = 60;
            if (i == sendFrames - 1 && send.length % 60 != 0) {
                chunkLen = send.length % 60;
            }
            datas[3] = (byte) chunkLen;

            // Copying stops at the end of the payload. The rest of the last frame stays zero from
            // the new array.
            for (int j = 0; j < 60; j++) {
                int index = i * 60 + j;
                if(index >= send.length) break;
                datas[j + 4] = send[index];
            }
            try {
                // The clock is restarted for every frame, so each frame gets its own waitMs
                // budget.
                long startTime = System.currentTimeMillis();
                while (true) {
                    // The check is retried with no pause in between, and each retry sends its own
                    // sector-select and register reads to the tag.
                    if (checkPTwritePossible2()) {
                        Log.w("MY-send", "Pass Through write is ON");
                        writeSRAMBlock(datas);
                        break;
                    } else {
                        Log.w("MY-send", "Pass Through write is OFF");
                    }
                    // The per-frame limit is waitMs. On timeout, waitMs grows by a random 0..999 ms
                    // for the next call and falls back to 3000 once it passes 6000.
                    if (System.currentTimeMillis() - startTime > waitMs) {
                        Log.w("MY", "Pass Through write was OFF, ERROR time out" + " ;=====" +
                                 "sec = " + waitMs);
                        Log.w("MY", "count ======" + count);
                        waitMs += new Random().nextInt(1000);
                        if (waitMs > 6000) {
                            waitMs = 3000;
                        }
                        if (waitMs < 3000) {
                            waitMs = 3000;
                        }
                        return null;
                    }
                }
            } catch (Exception e) {
                // Any tag exception returns null. Frames that were already written stay in the
                // tag.
                return null;
            }

        }
        // The result is always 256 bytes, enough for four full frames plus 16 bytes of a fifth.
        // replyLen is not returned, and bytes past the reply stay zero.
        byte[] returns = new byte[256];
        int replyLen = 0;

        int notReadyPolls = 0;
        try {
            int replyFrameNo = 0;
            while (true) {
                // Unlike notReadyPolls, this clock restarts for every reply frame.
                long startTime = System.currentTimeMillis();
                replyFrameNo++;
                while (true) {
                    if (checkPTReadPossible()) {
                        Log.w("MY", "Pass read  ON");
                        // Read the data from SRAM
                        recbyte = readSRAMBlock();
                        break;
                    } else {
                        notReadyPolls++;
                        // notReadyPolls counts "not ready" polls over the whole reply, not per
                        // frame.
                        // More than 60 such polls end the call with null.
                        if (notReadyPolls > 60) {
                            return null;
                        }
                        Log.w("MY", "Pass read OFF");
                    }
                    if (System.currentTimeMillis() - startTime > waitMs) {
                        Log.w("MY", "Pass read OFF, ERROR time out");
                        waitMs += new Random().nextInt(1000);
                        if (waitMs > 6000) {
                            waitMs = 3000;
                        }
                        if (waitMs < 3000) {
                            waitMs = 3000;
                        }

                        return null;
                    }
                }

                {
                    // Only bytes 4-63 of each frame are copied, with frame replyFrameNo landing at
                    // offset (replyFrameNo - 1) * 60, so frame headers never reach the result.
                    for (int j = 0; j < 60; j++) {
                        int index = (replyFrameNo - 1) * 60 + j;
                        if(index >= returns.length) break;
                        returns[index] = recbyte[j + 4];
                    }

                    // The bytes are signed in Java, so negatives are shifted back into 0..255. For
                    // example, 0x82 is read as -126 and becomes 130.
                    int lenHigh = recbyte[1];
                    int lenLow = recbyte[2];
                    if (lenHigh < 0) lenHigh += 256;
                    if (lenLow < 0) lenLow += 256;
                    replyLen = lenHigh * 256 + lenLow;
                    Log.w("MY", "alen = " + replyLen);
                }
                // The expected frame count is recomputed from each frame's length field. E.g.
                // replyLen = 130 needs 3 frames, so the loop stops after the third read.
                int replyFrames = replyLen / 60;
                if (replyLen % 60 > 0) {
                    replyFrames++;
                }

                recstring = ConvertUtil.printHexString(recbyte);
                Log.w("MY-res", recstring);
                Log.w("MY-res", "count = " + replyFrameNo + ";f= " + replyFrames);
                // If the reply's length field is 0, replyFrames is 0 and the loop stops after the
                // first frame.
                if (replyFrameNo >= replyFrames)
                    break;
            }
        } catch (Exception e) {
            return null;
        }
        return returns;
    }


    /**
     * 发送消息
     */
    public void sendData1(byte[] send) {

        // Sends only whole 48-byte blocks, each in a 64-byte frame with a 16-byte header. After
        // each write it waits for one reply block and stores it in recbyte. For example, 100 bytes
        // gives frameTotal = 2, so bytes 96–99 are not sent, and fewer than 48 bytes sends
        // nothing. On timeout or error it returns without signalling failure.
        if (send == null || send.length == 0) {
            return;
        }

        int sendLen = send.length;

        int frameTotal = sendLen / 48;//发送总包数


        byte[] _4ByteLen;

        byte[] startAdd = ConvertUtil.hexStringToBytes("0800F053");
        for (int i = 0; i < frameTotal; i++) {
            byte[] datas = new byte[64];
            // The header is identical in every frame. Bytes 0–1 are fixed, bytes 2–5 hold 12 and
            // bytes 8–11 hold 16 (both in ConvertUtil.intTo4ByteArray order), bytes 6–7 and 12–15
            // are fixed, and the payload fills bytes 16–63.
            datas[0] = (byte)0xAD;
            datas[1] = 0x52;

            _4ByteLen = ConvertUtil.intTo4ByteArray(12);

            datas[2] = _4ByteLen[0];
            datas[3] = _4ByteLen[1];
            datas[4] = _4ByteLen[2];
            datas[5] = _4ByteLen[3];

            datas[6] = 0x00;
            datas[7] = 0x10;

            int intAddr = ConvertUtil.toInt(startAdd,0);
            intAddr += i*48;

            startAdd = ConvertUtil.intTo4ByteArray(intAddr);
            _4ByteLen = ConvertUtil.intTo4ByteArray(16);
            datas[8] = _4ByteLen[0];
            datas[9] = _4ByteLen[1];
            datas[10] = _4ByteLen[2];
            datas[11] = _4ByteLen[3];

            datas[12] = 0x6C;
            datas[13] = 0x30;
            datas[14] = 0x35;
            datas[15] = 0x31;


            // index is always below send.length because i < sendLen / 48.
            for (int j = 0; j < 48; j++) {
                int index = i * 48 + j;
                datas[j + 16] = send[index];//从index=16开始 放入48个数据
            }
            try {
                // startTime is taken once per frame, so the write wait and the reply wait share
                // one 2000 ms budget.
                long startTime = System.currentTimeMillis();
                int count = 0;
                while (true) {
                    if (checkPTwritePossible2()) {
                        Log.w("MY-send", "Pass Through write is ON");
                        writeSRAMBlock(datas);
                        break;
                    } else {
                        Log.w("MY-send", "Pass Through write is OFF");
                        count++;
                    }
                    if (System.currentTimeMillis() - startTime > 2000) {
                        Log.w("MY", "Pass Through write was OFF, ERROR time out");
                        Log.w("MY", "count ======" + count);
                        return;
                    }
                }
                // The reply is awaited only after a successful write. It must arrive within what
                // is left of the same 2000 ms.
                while (true) {
                    if (checkPTReadPossible()) {
                        Log.w("MY", "Pass read  ON");
                        // Read the data from SRAM
                        recbyte = readSRAMBlock();
                        recstring = ConvertUtil.printHexString(recbyte);
                        Log.w("MY-res", recstring);
                        break;
                    } else {
                        Log.w("MY", "Pass read OFF");
                    }
                    if (System.currentTimeMillis() - startTime > 2000) {
                        Log.w("MY", "Pass read OFF, ERROR time out");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A tag error ends the call as a timeout does: the remaining frames are not sent.
                return;
            }
        }
    }


    /**
     * 发送消息
     */
    public void sendData(byte[] send) {

        // Uses the same 48-byte blocks as sendData1, but with a different header. Its length field
        // is recomputed from the bytes still to be sent, and its address field moves on by 48 per
        // frame.
        if (send == null || send.length == 0) {
            return;
        }

        int sendLen = send.length;

        int frameTotal = sendLen / 48;//发送总包数


        byte[] _4ByteLen;

        byte[] startAdd = ConvertUtil.hexStringToBytes("0800F053");
        for (int i = 0; i < frameTotal; i++) {
            byte[] datas = new byte[64];
            datas[0] = (byte)0xAE;
            datas[1] = 0x53;

            // sendLen shrinks by 48 after each frame, so this field changes from frame to frame.
            // For 144 bytes it holds 192, then 128, then 64.
            _4ByteLen = ConvertUtil.intTo4ByteArray(sendLen/48*64);
            datas[2] = _4ByteLen[0];
            datas[3] = _4ByteLen[1];
            datas[4] = _4ByteLen[2];
            datas[5] = _4ByteLen[3];

            byte[] byte_2 ={0x01,0x02};
            datas[6] = byte_2[0];
            datas[7] = byte_2[1];

            // startAdd holds the previous frame's address, so each frame after the first moves
            // on by 48: 0800F053, then 48 and 96 bytes on.
            int intAddr = ConvertUtil.toInt(startAdd,0);
            intAddr += i > 0 ? 48 : 0;

            startAdd = ConvertUtil.intTo4ByteArray(intAddr);
            // Unlike sendData1, the computed address is placed in the frame, at bytes 8–11.
            datas[8] = startAdd[0];  //写入地址
            datas[9] = startAdd[1];
            datas[10] = startAdd[2];
            datas[11] = startAdd[3];

            datas[12] = 0x6C;
            datas[13] = 0x30;
            datas[14] = 0x35;
            datas[15] = 0x31;

            for (int j = 0; j < 48; j++) {
                int index = i * 48 + j;
                datas[j + 16] = send[index];
            }
            try {
                long startTime = System.currentTimeMillis();
                int count = 0;
                while (true) {
                    if (checkPTwritePossible2()) {
                        Log.w("MY-send", "Pass Through Mode is ON");
                        writeSRAMBlock(datas);
                        break;
                    } else {
                        Log.w("MY-send", "Pass Through Mode is OFF");
                        count++;
                    }
                    if (System.currentTimeMillis() - startTime > 2000) {
                        Log.w("MY", "Pass Through Mode was OFF, ERROR time out");
                        Log.w("MY", "count ======" + count);
                        return;
                    }
                }

                while (true) {

                    if (checkPTReadPossible()) {
                        Log.w("MY", "Pass read  ON");
                        // Read the data from SRAM
                        recbyte = readSRAMBlock();
                        break;
                    } else {
                        Log.w("MY", "Pass read OFF");
                    }
                    if (System.currentTimeMillis() - startTime > 2000) {
                        Log.w("MY", "Pass read OFF, ERROR time out");
                        return;
                    }
                }

                // The hex text is logged only once the reply has been read. Timeouts return before
                // reaching this line.
                recstring = ConvertUtil.printHexString(recbyte);
                Log.w("MY-res", recstring);
            } catch (Exception e) {
                e.printStackTrace();
                // A tag error ends the call as a timeout does: the remaining frames are not sent.
                return;
            }
            // Once sendLen reaches 0 the call returns, which happens right after the last whole
            // block when the length is a multiple of 48.
            sendLen = sendLen -48;  //剩余未发送的长度
            if (sendLen < 0) {
                sendLen = 0;
            }
            if (sendLen == 0) {
                return;
            }
        }
    }

    /**
     * 发送消息
     */
    public void sendMes(byte[] send) {
        // Writes ten 64-byte frames, one per pass. Byte 0 is 1 in the first nine and 0 in the
        // last, byte 1 is 'L', and the rest is zero. No reply is read.
        for (int framesLeft = 9; framesLeft >= 0; framesLeft--) {

            try {
                // A write-wait over 2000 ms ends the whole call. A tag exception is ignored, drops
                // only that frame, and the loop moves on to the next one.
                long startTime = System.currentTimeMillis();
                int count = 0;
                while (true) {
                    if (checkPTwritePossible2()) {
                        Log.w("MY-send", "Pass Through Mode is ON");
                        // 写帧通知
                        byte[] datas = new byte[64];
                        datas[0] = (byte) (framesLeft > 0 ? 1 : 0);
                        datas[1] = (byte) 'L';
                        writeSRAMBlock(datas);
                        break;
                    } else {
                        Log.w("MY-send", "Pass Through Mode is OFF");
                        count++;
                    }
                    if (System.currentTimeMillis() - startTime > 2000) {
                        Log.w("MY", "Pass Through Mode was OFF, ERROR time out");
                        Log.w("MY", "count ======" + count);
                        return;
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * 接受消息, timeout = false时返回消息，timeout = true时返回null
     *
     * @return timeout = false时返回消息，timeout = true时返回null
     */
    public byte[] getMes() {

        // Reads one reply block without writing anything first, so the tag must already have put
        // data into SRAM.
        long startTime = System.currentTimeMillis();

        byte[] reply = null;
        // Polls for at most 500 ms. On IOException or FormatException polling stops and reply
        // stays null.
        while (true) {

            try {

                if (checkPTReadPossible()) {
                    Log.w("MY", "Pass read  ON");
                    // Read the data from SRAM
                    reply = readSRAMBlock();
                    break;
                } else {
                    Log.w("MY", "Pass read OFF");
                }

                if (System.currentTimeMillis() - startTime > 500) {
                    Log.w("MY", "Pass read OFF, ERROR time out");
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                break;
            } catch (FormatException e) {
                e.printStackTrace();
                break;
            }
        }
        String s = ConvertUtil.printHexString(reply);
        Log.w("MY-res", s);

        return reply;
    }



    /////////////////////////////////////   Enum Type ////////////////////////////////////////////

    /**
     * Register addresses
     */
    public enum Register {
        /**
         * Page addresses passed to read, fast_read and write. Session is the page read by
         * getSessionRegisters.
         */
        Session((byte) 0xF8),
        Configuration((byte) 0xE8),
        SRAM_Begin((byte) 0xf0),
        User_memory_Begin((byte) 0x04),
        UID((byte) 0x00);
        byte value;

        Register(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Picks how the speed test waits between blocks. Polling_Mode waits on NS_REG bits; every
     * other value sleeps 6 ms instead.
     */
    public enum R_W_Methods {Fast_Mode, Polling_Mode, Error}

    /**
     * Session Registers Offsets
     */
    public enum SR_Offset {
        /**
         * getSessionRegister uses each value directly as an index into the page-0xF8 read
         * response.
         */
        NC_REG((byte) 0x00),
        LAST_NDEF_PAGE((byte) 0x01),
        SM_REG((byte) 0x02),
        WDT_LS((byte) 0x03),
        WDT_MS((byte) 0x04),
        I2C_CLOCK_STR((byte) 0x05),
        NS_REG((byte) 0x06),
        FIXED((byte) 0x07);

        byte value;

        SR_Offset(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * NC_REG
     */
    public enum NC_Reg_Func {
        /**
         * Bit masks for the NC_REG byte. PTHRU_ON_OFF and PTHRU_DIR decide the pass-through
         * checks.
         */
        PTHRU_DIR((byte) 0x01),
        SRAM_MIRROR_ON_OFF((byte) 0x02),
        FD_ON((byte) 0x0C),
        FD_OFF((byte) 0x30),
        PTHRU_ON_OFF((byte) 0x40),
        I2C_RST_ON_OFF((byte) 0x80);

        byte value;

        NC_Reg_Func(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * NS_REG
     */
    public enum NS_Reg_Func {
        /**
         * Bit masks for the NS_REG byte. RF_LOCKED gates the pass-through checks, and
         * SRAM_RF_READY and SRAM_I2C_READY drive the waitfor methods.
         */
        RF_FIELD_PRESENT((byte) 0x01),
        EEPROM_WR_BUSY((byte) 0x02),
        EEPROM_WR_ERR((byte) 0x04),
        SRAM_RF_READY((byte) 0x08),
        SRAM_I2C_READY((byte) 0x10),
        RF_LOCKED((byte) 0x20),
        I2C_LOCKED((byte) 0x40),
        NDEF_DATA_READ((byte) 0x80);
        ;
        byte value;

        NS_Reg_Func(byte value) {
            this.value = value;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Reads the Session Registers
     */
    public byte[] getSessionRegisters() throws IOException, FormatException {
        // Sector 3 must be selected first, because page 0xF8 is read from that sector. The
        // response starts with the register bytes indexed by SR_Offset.
        SectorSelect((byte) 0x03);
        return read(Register.Session.getValue());
    }

    /**
     * Reads one Session Register
     */
    public byte getSessionRegister(SR_Offset mode) throws IOException, FormatException {
        // Each call sends its own READ, so testing two registers reads the page twice.
        return getSessionRegisters()[mode.getValue()];
    }

    /**
     * True only when the pass-through bit and RF_LOCKED are both set. The direction bit is not
     * checked. The speed test uses this check.
     */
    public Boolean checkPTwritePossible() throws IOException, FormatException {
        SectorSelect((byte) 0x03);
        if ((getSessionRegister(SR_Offset.NC_REG) & (NC_Reg_Func.PTHRU_ON_OFF.getValue())) == 0x00) {
            return false;
        } else if ((getSessionRegister(SR_Offset.NS_REG) & (NS_Reg_Func.RF_LOCKED.getValue())) == 0x00) {
            return false;
        } else
            return true;
    }

    /**
     * Also requires the PTHRU_DIR bit to be set. With RF_LOCKED set, NC_REG 0x41 returns true,
     * while 0x40 fails because its direction bit is 0.
     */
    public Boolean checkPTwritePossible2() throws IOException, FormatException {
        SectorSelect((byte) 0x03);
        byte NC_Reg = getSessionRegister(SR_Offset.NC_REG);
        if ((NC_Reg & (NC_Reg_Func.PTHRU_ON_OFF.getValue())) == 0x00 ||
                (NC_Reg & (NC_Reg_Func.PTHRU_DIR.getValue())) == 0x00) {
            Log.w("MY", "pass  is " + (NC_Reg & (NC_Reg_Func.PTHRU_ON_OFF.getValue())));
            Log.w("MY", "dir   is " + (NC_Reg & (NC_Reg_Func.PTHRU_DIR.getValue())));
            // The value is masked to 0..255 and zero-padded, so the log always shows two hex
            // digits, for example 0x05 as "05".
            String ncRegHex = Integer.toHexString(NC_Reg & 0xFF);
            if (ncRegHex.length() == 1) ncRegHex = '0' + ncRegHex;
            Log.w("MY", ncRegHex);
            return false;
        } else if ((getSessionRegister(SR_Offset.NS_REG) & (NS_Reg_Func.RF_LOCKED.getValue())) == 0x00) {
            return false;
        } else
            return true;
    }

    /**
     * The direction test is the mirror of checkPTwritePossible2. With RF_LOCKED set, NC_REG 0x40
     * returns true and 0x41 returns false.
     */
    public Boolean checkPTReadPossible() throws IOException, FormatException {
        SectorSelect((byte) 0x03);
        byte NC_Reg = getSessionRegister(SR_Offset.NC_REG);
        Log.w("MY", "pass  is " + (NC_Reg & (NC_Reg_Func.PTHRU_ON_OFF.getValue())));
        Log.w("MY", "dir   is " + (NC_Reg & (NC_Reg_Func.PTHRU_DIR.getValue())));
        String ncRegHex = Integer.toHexString(NC_Reg & 0xFF);
        if (ncRegHex.length() == 1) ncRegHex = '0' + ncRegHex;
        Log.w("MY", ncRegHex);
        if ((NC_Reg & (NC_Reg_Func.PTHRU_ON_OFF.getValue())) == 0x00 ||
                ((NC_Reg & (NC_Reg_Func.PTHRU_DIR.getValue())) == 0x01)) {
            return false;
        } else {
            byte NS_Reg = getSessionRegister(SR_Offset.NS_REG);
            Log.w("MY", "RF_LOCKED " + (NS_Reg & (NS_Reg_Func.RF_LOCKED.getValue())));

            if (
                    (NS_Reg & (NS_Reg_Func.RF_LOCKED.getValue())) == 0x00) {
                return false;
            }
            return true;
        }

    }

    /**
     * One FAST_READ of pages 0xF0–0xFF in sector 1 returns the 16 pages of 4 bytes as a single
     * 64-byte block.
     */
    public byte[] readSRAMBlock() throws IOException, FormatException {
        answer = new byte[0];
        SectorSelect((byte) 0x01);
        answer = fast_read((byte) (0xF0 & 0xff), (byte) (0xFF & 0xff));

        return answer;
    }

    /**
     * Writes the SRAM as 16 single-page writes to pages 0xF0–0xFF. Short input is zero-padded and
     * bytes past 64 are ignored. For example, 10 bytes fill pages F0 and F1, two bytes of F2, and
     * leave F3–FF at zero.
     */
    public void writeSRAMBlock(byte[] data) throws IOException, FormatException {
        int count = 0;
        // d is reused for every page. This works because write copies its four bytes into a new
        // command array before d is refilled.
        byte[] d = new byte[4];
        SectorSelect((byte) 0x01);
        for (int j = 0; j < 16; j++) {
            for (int i = 0; i < 4; i++) {
                if (count < data.length) {
                    d[i] = data[count++];
                } else {
                    d[i] = 0;
                }
            }
            write(d, (byte) (0xF0 + j));
            Log.w("MY-send", ConvertUtil.printHexString(d));
        }

    }

    /**
     * Same paging and padding as writeSRAMBlock, but it does not log each page.
     */
    public void writeSRAMBlock1(byte[] data) throws IOException, FormatException {
        int count = 0;
        byte[] d = new byte[4];
        SectorSelect((byte) 0x01);
        for (int j = 0; j < 16; j++) {
            for (int i = 0; i < 4; i++) {
                if (count < data.length) {
                    d[i] = data[count++];
                } else {
                    d[i] = 0;
                }
            }
            write(d, (byte) (0xF0 + j));
        }
    }

    /**
     * Reads NS_REG again and again until SRAM_RF_READY is set. It throws TimeoutException once the
     * Timer has marked the timeout ms as passed. Each loop pass is a tag READ.
     */
    public void waitforI2Cwrite(int timeout) throws IOException, FormatException, TimeoutException {

        SectorSelect((byte) 0x03);

        //定时器到期后置位TimeOut，轮询循环据此抛出超时异常
        TimeOut = false;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (lock) {
                    TimeOut = true;
                }
            }
        }, timeout);

        try {
            while ((getSessionRegister(SR_Offset.NS_REG) & (NS_Reg_Func.SRAM_RF_READY.getValue())) == 0x00) {
                synchronized (lock) {
                    if (TimeOut) throw new TimeoutException("waitforI2Cwrite had a Timout");
                }

            }
        } finally {
            // Stops the timer thread however the wait ends.
            timer.cancel();
        }
        // TimeOut is left true after a successful wait. The next waitfor call clears it on entry.
        synchronized (lock) {
            TimeOut = true;
        }
    }

    /**
     * Unlike waitforI2Cwrite, this loops while SRAM_I2C_READY is set and returns as soon as the
     * bit clears.
     */
    public void waitforI2Cread(int timeout) throws IOException, FormatException, TimeoutException {
        SectorSelect((byte) 0x03);

        //定时器到期后置位TimeOut，轮询循环据此抛出超时异常
        TimeOut = false;
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (lock) {
                    TimeOut = true;
                }
            }
        }, timeout);

        try {
            while ((getSessionRegister(SR_Offset.NS_REG) & (NS_Reg_Func.SRAM_I2C_READY.getValue())) == (NS_Reg_Func.SRAM_I2C_READY.getValue())) {
                if (TimeOut) throw new TimeoutException("waitforI2Cread had a Timout");
            }
        } finally {
            timer.cancel();
        }
        synchronized (lock) {
            TimeOut = true;
        }
    }

    ///////////////////////////////////   Private Methoden   ////////////////////////////////////////

    private byte[] appendCRC32(byte[] buf) {
        // Overwrites the last four bytes of buf in place with the CRC32 of the bytes before them,
        // and returns the same array. For a 64-byte buffer, bytes 0–59 are checked and the CRC
        // goes into 60–63. buf needs at least four bytes.
        byte[] temp = new byte[buf.length - 4];
        System.arraycopy(buf, 0, temp, 0, temp.length);
        byte[] crc = CRC32(temp);
        System.arraycopy(crc, 0, buf, buf.length - crc.length, crc.length);
        return buf;
    }

    /**
     * An all-zero tail is read as "no checksum". Any nonzero byte in the last four counts as a
     * checksum being present.
     */
    private boolean isCRC32Appended(byte[] buf) {

        //Check whether the last 4 bytes are all 0x00.
        for (int i = buf.length - 4; i < buf.length; i++) {
            if (buf[i] != 0x00) {
                return true;
            }
        }
        return false;
    }

    private boolean isValidCRC32(byte[] buf) { // this Method checks the last 4 bytes. And the last 4 Bytes are the CRC32 Bytes.

        byte[] expectedCRC32Checksum = new byte[]{// This are the last 4 bytes.
                buf[buf.length - 4], buf[buf.length - 3], buf[buf.length - 2], buf[buf.length - 1]};

        // Uses the same CRC32 and the same byte order as appendCRC32, so a buffer built there and
        // returned unchanged passes.
        byte[] temp = new byte[buf.length - 4];
        System.arraycopy(buf, 0, temp, 0, temp.length);
        byte[] computedCRC32Checksum = CRC32(temp);
        return Arrays.equals(expectedCRC32Checksum, computedCRC32Checksum);
    }

    /**
     * Null inputs count as empty, and a new array is always returned, so concat(null, null) gives
     * a zero-length array.
     */
    protected byte[] concat(byte[] A, byte[] B) {

        if (A == null) {
            A = new byte[0];
        }
        if (B == null) {
            B = new byte[0];
        }
        byte[] C = new byte[A.length + B.length];
        System.arraycopy(A, 0, C, 0, A.length);
        System.arraycopy(B, 0, C, A.length, B.length);
        return C;
    }

    private int getSRAMSize() {
        return SRAMSize;//size in bytes of the SRAM
    }

    ////////////////////////////////////   Public Methods   ////////////////////////////////////////

    public byte[] getVersion() throws IOException {
        // Sent directly without SectorSelect. The raw response is returned, and also kept in
        // answer.
        command = new byte[1];
        command[0] = (byte) 0x60;
        answer = nfca.transceive(command);
        return answer;
    }

    /**
     * A two-packet select: first 0xC2 0xFF, then four bytes starting with the sector number. It is
     * skipped when current_sec already matches.
     */
    public void SectorSelect(byte sector) {
        if (current_sec == sector) return;
        try {
            command = new byte[2];
            command[0] = (byte) 0xc2;
            command[1] = (byte) 0xFF;
            nfca.transceive(command);
            command = new byte[4];
            command[0] = sector;
            command[1] = (byte) 0x00;
            command[2] = (byte) 0x00;
            command[3] = (byte) 0x00;
            nfca.setTimeout(20);
            nfca.transceive(command);
        } catch (IOException e) {
        }
        nfca.setTimeout(20);
        current_sec = sector;
    }

    /**
     * data needs at least four bytes, and only the first four are sent to the single page at
     * address.
     */
    public void write(byte[] data, byte address) throws IOException, FormatException {
        answer = new byte[0];
        command = new byte[6]; // 0xA2 writes one 4-byte page:
        // command byte, page address, then the 4 data bytes
        command[0] = (byte) 0xA2;
        command[1] = address;
        command[2] = data[0];
        command[3] = data[1];
        command[4] = data[2];
        command[5] = data[3];

        nfca.transceive(command);

    }

    /**
     * Sends 0x30 with a page address and returns whatever transceive answers.
     */
    public byte[] read(byte address) throws IOException, FormatException {

        command = new byte[2];
        command[0] = (byte) 0x30;
        command[1] = address;
        try {
            answer = nfca.transceive(command);
        } catch (Exception e) {
            // A failed read goes to the caller, so no earlier answer is taken for this one.
            throw e;
        }
        return answer;
    }

    /**
     * The timeout is raised to 500 ms for the longer multi-page reply and then lowered back to 20.
     * If transceive throws, it stays at 500 until a later call sets it again.
     */
    public byte[] fast_read(byte start, byte end) throws IOException, FormatException {

        command = new byte[3];
        command[0] = (byte) 0x3A;
        command[1] = start;
        command[2] = end;
        nfca.setTimeout(500);
        answer = nfca.transceive(command);
        nfca.setTimeout(20);
        return answer;
    }

    /**
     * Low byte first. For example, 0x12345678 becomes 78 56 34 12.
     */
    public byte[] integerToByteArray(int value) {
        return new byte[]{
                (byte) (value >> 0),    // Niedrigstes Byte
                (byte) (value >> 8),
                (byte) (value >> 16),
                (byte) (value >> 24)    // Höchstes Byte
        };
    }

    /**
     * Same behavior as closeNFCA.
     */
    public void closeNfca() {
        try {
            nfca.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }




    /////////////////////////////   Checksum and Speedtest ////////////////////////////////////////



    public byte[] CRC32(byte[] buf) {
        int crc = 0xffffffff; // initial contents of LFBSR
        int poly = 0xedb88320;   // reverse polynomial

        for (byte b : buf) {
            // b is sign-extended by the XOR; masking with 0xff keeps only its low 8 bits in the
            // table index.
            int temp = (crc ^ b) & 0xff;

            // read 8 bits one at a time
            for (int i = 0; i < 8; i++) {
                if ((temp & 1) == 1)
                    temp = (temp >>> 1) ^ poly;
                else
                    temp = (temp >>> 1);
            }
            crc = (crc >>> 8) ^ temp;
        }

        // The register is returned as it stands after the last byte, low byte first. An empty
        // buffer gives FF FF FF FF.
        return integerToByteArray(crc);
    }



    ///////////////////////////// Speedtest Modul   /////////////////////////////////////////////////


    /**
     * @throws IOException
     * @throws FormatException
     */
    public void SRAMSpeedtest()
            throws IOException, FormatException {
        // A new task is created on every call, because an AsyncTask instance can run only once.
        // AsyncTask also expects execute to be called from the main thread.
        sramspeedtask = new SRAMSpeedtestTask();
        sramspeedtask.execute();

    }

    private class SRAMSpeedtestTask extends AsyncTask<Void, String, Void> {

        long Reader_Tag_time;
        long Tag_Reade_time;
        byte[] Data;
        /**
         * Checked on entry and after each block read or written. When it is set, the task sleeps
         * 550 ms and then cancels itself.
         */
        public Boolean exit = false;
        int chMultiplier; //multiplier for the SRAM size
        boolean isValidRxData = false;
        boolean isValidTxData = false;
        boolean isValidFirmware = false;
        R_W_Methods method;

        protected void onPreExecute() {

            Log.w("MY", "SRAM Speedtest");

            // With a multiplier of 1, the test moves exactly one 64-byte block in each direction.
            chMultiplier = 1;
            chMultiplier = Integer.parseInt("1");
            //select the Reader <-> Tag methods

            method = R_W_Methods.Fast_Mode;

        }


        @Override
        protected Void doInBackground(Void... arg0) {
            if (exit) {
                this.cancel(true);
                return null;
            }
            try {
                long startTime = System.currentTimeMillis();
                while (true) {
                    // Polls the write check for up to 500 ms. Once it passes, the whole test runs
                    // inside this branch and returns.
                    if (checkPTwritePossible()) {
                        Log.w("MY", "Pass Through Mode is ON");
                        // 写帧通知
                        Data = new byte[getSRAMSize()];
                        // The notice frame is all zero except 'S' at index 60.
                        Data[(getSRAMSize() - 4)] = (byte)'S';
                        writeSRAMBlock(Data);

                        // 测试数据：最后一个SRAM块以"finish_S_"开头
                        Data = new byte[chMultiplier * getSRAMSize()];
                        // The offset is Data.length minus one block, which is 0 when the
                        // multiplier is 1. The nine text bytes then start the block, and the CRC
                        // later fills bytes 60–63.
                        System.arraycopy("finish_S_".getBytes(),
                                0,
                                Data,
                                Data.length - getSRAMSize(),
                                "finish_S_".getBytes().length);

                        // add an CRC32 checksum to the data(the last 4 bytes) and merge the into Data
                        Data = appendCRC32(Data);

                        // Timing starts before waitforI2Cread, so that wait is counted in the send
                        // time.
                        long Reader_Tag_start_time = System.currentTimeMillis();

                        waitforI2Cread(100);

                        // calculate number of parts
                        int parts = (int) Math.ceil((float) Data.length / getSRAMSize());
                        // parts = ceil(64 / 64) = 1 here. Each pass writes the first 64 bytes of
                        // Data, and then Data drops those bytes.
                        for (int i = 0; i < parts; i++) {

                            writeSRAMBlock(Data);//get Data to NFC Reader
                            if (exit) {
                                Thread.sleep(550);
                                this.cancel(true);
                                return null;
                            }
                            publishProgress((getSRAMSize() * (i + 1)) + " Bytes written");

                            if (method == R_W_Methods.Polling_Mode)
                                waitforI2Cread(100);
                            else
                                try {
                                    Thread.sleep(6);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            if (Data.length > getSRAMSize()) {
                                Data = Arrays.copyOfRange(Data, getSRAMSize(), Data.length);

                            }
                        }
                        // Measures from before the first wait to after the last block written.
                        Reader_Tag_time = System.currentTimeMillis() - Reader_Tag_start_time;
                        // Read from the Tag
                        byte[] buffer = new byte[0];
                        Thread.sleep(10);
                        long Tag_Reade_start_time = System.currentTimeMillis();
                        // Reads chMultiplier blocks and appends each one to buffer.
                        for (int i = 0; i < chMultiplier; i++) {
                            // warten bis der NFC Reader wieder lesen kann.
                            if (method == R_W_Methods.Polling_Mode)
                                waitforI2Cwrite(100);
                            else
                                try {
                                    Thread.sleep(6);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            byte[] block = readSRAMBlock();
                            if (exit) {
                                Thread.sleep(550);
                                this.cancel(true);
                                return null;
                            }
                            Log.w("MY0", "bytes read");
                            buffer = concat(buffer, block);
                        }
                        // Byte 59 of the returned data equal to 0x01 marks the sent data as
                        // invalid. Any other value counts as valid. A reply shorter than 60 bytes
                        // throws and ends in the catch below.
                        if (buffer[(getSRAMSize() - 5)] == 0x01)
                            isValidTxData = false;
                        else
                            isValidTxData = true;

                        Tag_Reade_time = System.currentTimeMillis() - Tag_Reade_start_time;
                        // The received CRC is checked only when the last four bytes are not all
                        // zero.
                        isValidFirmware = isCRC32Appended(buffer);
                        if (isValidFirmware == true) isValidRxData = isValidCRC32(buffer);
                        return null;
                    } else {Log.w("MY", "Pass Through Mode is OFF"); }
                    if (System.currentTimeMillis() - startTime > 500) {
                        Log.w("MY", "Pass Through Mode was OFF, ERROR time out");
                        this.cancel(true);
                        return null;
                    }
                }
            } catch (Exception e) {
                // Any failure lands here and cancels the task, including a TimeoutException from
                // either waitfor method.
                publishProgress("Phone sends too fast or Tag was lost, try Polling mode");
                this.cancel(true);
                return null;
            }
        }

        protected void onProgressUpdate(String... progress) {

        }

        /**
         * AsyncTask skips onPostExecute for a cancelled task, so the timeout and error paths
         * produce no report. Speed is bytes divided by seconds: 64 bytes in 32 ms gives 2000
         * Byte/s.
         */
        protected void onPostExecute(Void voids) {
            int bytescount;
            double seconds;
            bytescount = chMultiplier * getSRAMSize();
            String text = "";

            if (isValidFirmware == true) {
                text = text + "Integrity of the Send data:  ";
                if (isValidTxData) text = text + "OK\n";
                else text = text + "Error\n";

                text = text + "Integrity of the Received data:  ";
                if (isValidRxData) text = text + "OK\n";
                else {
                    text = text + "Error\n";
                    Log.w("MY", "Data Integrity error detected during message reception");
                }
            } else {
                Log.w("MY", "Please update your NTAG I2C Board firmware for the data integrity check");
            }


            text = text + "Test NFC device to MCU" + "\n";
            text = text + "Speed (" + bytescount + " Byte / " + Reader_Tag_time + " ms): " + String.format("%.0f", ((double) bytescount / ((double) Reader_Tag_time / 1000))) + " Byte/s\n";

            text = text + "Test MCU to NFC device" + "\n";
            text = text + "Speed (" + bytescount + " Byte / " + Tag_Reade_time + " ms): " + String.format("%.0f", ((double) bytescount / ((double) Tag_Reade_time / 1000))) + " Byte/s";
            Log.w("MY", "Test finished");
            Log.w("MY", text);

        }

    }

}
