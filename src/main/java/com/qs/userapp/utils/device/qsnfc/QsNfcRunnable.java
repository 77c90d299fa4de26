/*
 * Exchanges one hex-encoded request and its reply with an NFC-A tag through a 64-byte window, and
 * reports progress text, the result or an error to a QsNfcHandler as Messages. run connects, then
 * sendNfcData splits the request into 60-byte frames, each with a 4-byte header, and writes each
 * frame as pages 240–255 in sector 1. Before each frame is written, the tag's session registers in
 * sector 3 are polled until they show that a write is possible. The reply frames are then polled
 * for in the same way, fast-read from the same pages and put back together in a 256-byte buffer.
 * SectorSelect caches the selected sector in current_sec, and the command and answer fields are
 * shared scratch space that every tag command overwrites.
 */
package com.qs.userapp.utils.device.qsnfc;

import android.nfc.FormatException;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.qs.userapp.utils.ConvertUtil;

import java.io.IOException;
import java.util.Random;

class QsNfcRunnable implements Runnable {

    private Tag tag;
    /**
     * Set and connected by initNfca; every tag method after that uses this connection, so run must
     * connect before anything else.
     */
    private NfcA nfca;

    // 接收到的数据
    byte[] recbyte;

    // 发送的命令
    private byte[] command;
    // 接收到的数据
    private byte[] answer;

    /**
     * Request bytes, decoded once in the constructor and sent unchanged by run.
     */
    private byte[] sendByte;

    private QsNfcHandler qsNfcHandler;

    /**
     * Starts at 0, so the first SectorSelect(3) or SectorSelect(1) always sends the select
     * commands. A later call for the cached sector sends nothing.
     */
    private byte current_sec = 0; // 默认SECTOR 0
    /**
     * Timeout for each polling loop. A timeout in sendNfcData changes it, and the new value is
     * kept for later calls on this instance.
     */
    int waitMs = 3000; // 单位ms

    public QsNfcRunnable(Tag tag, QsNfcHandler qsNfcHandler,String sendData) {
        this.tag = tag;
        this.qsNfcHandler = qsNfcHandler;
        sendByte = ConvertUtil.hexStringToBytes(sendData);
    }

    public void run() {
        // initNfca has already posted the error message, so run just stops.
        if (!initNfca()) {
            return;
        }
        try {
            byte[] ret = sendNfcData(sendByte);
            // The tag is closed before the result is posted, and only on this path.
            closeNfca();

            // On success the hex string covers the whole 256-byte receive buffer, including the
            // zero bytes past the reply length.
            this.sendHandlerMes(true, ConvertUtil.bytes2Hex(ret));

        } catch (Exception e) {
            this.sendHandlerMes_Err("NFC 读写错误");
            return;
        }
    }

    private boolean initNfca() {
        try{
            nfca = NfcA.get(tag);
            nfca.connect();
            return true;
        }catch(IOException e){
            this.sendHandlerMes_Err("NFC 初始化错误");
            return false;
        }
    }

    public void closeNfca(){
        try {
            nfca.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] sendNfcData(byte[] cmdBuff) throws InterruptedException {
        // Empty input returns null without any tag traffic.
        if(cmdBuff==null || cmdBuff.length == 0){
            return null; //为null时直接返回
        }

        // Number of 60-byte chunks, rounded up. For example, 130 bytes give frameTotal = 3,
        // carrying 60, 60 and 10 bytes.
        int frameTotal = (cmdBuff.length / 60);
        if((cmdBuff.length %60) > 0){
            frameTotal = frameTotal + 1;
        }

        int totalLen = cmdBuff.length;
        final int MAX = 256;// 上限
        byte[] buff;

        for(int frameIndex=0; frameIndex < frameTotal; frameIndex++){
            int chunkLen;
            //如果剩余的数据小于60byte ，传剩余的量; 否则传60byte
            if(frameIndex == frameTotal-1 && (cmdBuff.length %60) != 0){
                chunkLen = cmdBuff.length % 60;
            }else{
                chunkLen = 60;
            }

            // 16 pages of 4 bytes: a header of frame index, total length high, total length low
            // and chunk length, then up to 60 data bytes. For a 130-byte request, frame 2 has the
            // header 2, 0, 130, 10 and zeros after the 10 data bytes.
            buff = new byte[64];

            buff[0] = (byte) frameIndex;
            // The total length is split big-endian. For example, 300 becomes 1 and 44.
            buff[1] = (byte) (totalLen / 256);
            buff[2] = (byte) (totalLen % 256);
            buff[3] = (byte) chunkLen;

            for(int offset =0; offset < 60; offset++){
                // Copying stops at the end of the request, so the rest of the last frame stays
                // zero.
                if (( (frameIndex * 60) + offset) >=  cmdBuff.length){
                    break;
                }

                buff[offset+4] = cmdBuff[(frameIndex*60)+offset];
            }

            try {
                long startTime = System.currentTimeMillis();
                long nowTime = startTime;
                int count=0;
                // Polls until the tag allows a write or waitMs elapses. Each poll reads the session
                // registers from the tag.
                do{
                    if(this.checkPTwritePossible()){
                        Log.w("MY-send", "Pass Through write is ON");//ok
                        this.sendHandlerMes_Debug("NFC连接成功!开始写入...");
                        break;
                    }else{
                        Log.w("MY-send", "Pass Through write is OFF");
                        this.sendHandlerMes_Debug("NFC连接中...");
                    }

                    nowTime = System.currentTimeMillis();
                }while((nowTime-startTime) <= waitMs);
                // A poll that succeeds breaks out early, so only a real timeout leaves the elapsed
                // time above waitMs.
                if((nowTime-startTime) > waitMs){
                    Log.w("MY", "Pass Through write was OFF, ERROR time out ;=====sec = "+waitMs);
                    Log.w("MY", "count ======"+count);
                    // Adds a random 0–999 ms to the wait. For example, 3000 plus 742 gives 3742
                    // and is kept, while 5800 plus 500 gives 6300, which is above 6000 and so
                    // resets to 3000.
                    waitMs = waitMs + (new Random().nextInt(1000));
                    this.sendHandlerMes_Debug("NFC连接失败.请重新靠近");
                    if(waitMs > 6000) waitMs = 3000;
                    if(waitMs < 3000) waitMs = 3000;
                    return null;
                }
                Log.w("MY", "total f======"+frameTotal+"now = "+frameIndex);

                // A frame is written only after the tag has reported that a write is possible.
                writeSRAMBlock(buff);//正常写block

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        Log.w("MY", "Write Success!!! ");

        // Fixed at 256 bytes and returned whole, not cut to the reply length.
        byte[] rcvBuff = new byte[MAX];

        // count and replyFrameNo go up together, one per reply frame read.
        int count=0,replyFrameTotal;
        int replyFrameNo = 1;

        try {
            while(true){
                long startTime = System.currentTimeMillis();
                long nowTime = startTime;

                count++;
                do{
                    if(this.checkPTReadPossible()){
                        Log.w("MY", "Pass read  ON");//ok
                        this.sendHandlerMes_Debug("NFC连接成功! 正在读取...");
                        break;
                    }else{
                        Log.w("MY", "Pass read OFF");
                        this.sendHandlerMes_Debug("NFC连接中...");
                    }

                    nowTime = System.currentTimeMillis();
                }while((nowTime-startTime) <= waitMs);

                if((nowTime-startTime) > waitMs){
                    Log.w("MY", "Pass read OFF, ERROR time out");
                    this.sendHandlerMes_Debug("NFC连接成功! 正在读取...");
                    waitMs = waitMs + (new Random().nextInt(1000));
                    if(waitMs > 6000) waitMs = 3000;
                    if(waitMs < 3000) waitMs = 3000;
                    return null;
                }

                recbyte = readSRAMBlock();
                ///////////////////////////////////////抽出
                for(int i = 0; i< 60; i++){
                    // replyFrameNo is 1-based, so frame 2 fills offsets 60..119.
                    int location = (replyFrameNo - 1) * 60 + i;
                    // Caps the reply at 256 bytes. Frame 5 would fill offsets 240–299, so only
                    // 240–255 are kept.
                    if (location >= MAX) break;
                    rcvBuff[location] = recbyte[i +4];
                }

                // Java bytes are signed, so a negative byte has 256 added to it. For example, 0x82
                // is read as -126 and becomes 130.
                int lenHigh= recbyte[1], lenLow= recbyte[2];
                if (lenHigh < 0) lenHigh = 256 + lenHigh;
                if (lenLow < 0) lenLow = 256 + lenLow;
                int replyLen = lenHigh * 256 + lenLow;
                Log.w("MY", "alen = "+replyLen);

                // Every reply frame carries the total length, and the loop stops once count
                // reaches the frame count it implies. For example, replyLen 130 needs 3 frames.
                replyFrameTotal = replyLen / 60;
                if((replyLen % 60) > 0){
                    replyFrameTotal = replyFrameTotal + 1;
                }

                Log.w("MY-res", ConvertUtil.printHexString(recbyte));
                Log.w("MY-res", "count = "+count+";f= " + replyFrameTotal);
                // With replyLen 130, the third frame read brings count to 3 and ends the loop.
                if(count >= replyFrameTotal)break;
                replyFrameNo++;
            }

            return rcvBuff;
        } catch (Exception e) {
            // Any tag error while reading the reply makes the method return null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns true only when both the pass-through bit and the direction bit are set in NC_REG and
     * RF_LOCKED is set in NS_REG. Each register lookup reads the whole session block again.
     */
    public Boolean checkPTwritePossible() throws IOException, FormatException{
        SectorSelect((byte) 3); // Switch to sector 3

        byte r = getSessionRegister(NFC_Util.SR_Offset.NC_REG);
        // 0xFF is also the value getSessionRegister returns when the register can't be read.
        if( r == (byte)0xFF ){
            return false; //Can't read
        }

        if((r & NFC_Util.NC_Reg_Func.PTHRU_ON_OFF.getValue()) != 0 && (r & NFC_Util.NC_Reg_Func.PTHRU_DIR.getValue()) != 0){
            r = getSessionRegister(NFC_Util.SR_Offset.NS_REG);
            if ((r & NFC_Util.NS_Reg_Func.RF_LOCKED.getValue()) == 0) {
                return false;
            }else{
                return true;
            }
        }

        Log.w("MY", "pass  is "+(NFC_Util.NC_Reg_Func.PTHRU_ON_OFF.getValue() & r));
        Log.w("MY", "dir   is "+(NFC_Util.NC_Reg_Func.PTHRU_DIR.getValue() & r));//OK

        String currentStatus = Integer.toHexString(r & 0xFF);
        if (currentStatus.length() == 1) {
            currentStatus = "0" + currentStatus;
        }
        Log.w("MY", currentStatus);

        return false;
    }

    /**
     * Needs the pass-through bit in NC_REG and RF_LOCKED in NS_REG. Unlike the write check, it has
     * no special case for an NC_REG value of 0xFF.
     */
    public Boolean checkPTReadPossible() throws IOException, FormatException{
        SectorSelect((byte) 3); // Switch to sector 3

        byte r = getSessionRegister(NFC_Util.SR_Offset.NC_REG);

        Log.w("MY", "pass  is "+(NFC_Util.NC_Reg_Func.PTHRU_ON_OFF.getValue() & r));
        Log.w("MY", "dir   is "+(NFC_Util.NC_Reg_Func.PTHRU_DIR.getValue() & r));

        String currentStatus = Integer.toHexString(r & 0xFF);
        if (currentStatus.length() == 1) {
            currentStatus = "0" + currentStatus;
        }
        Log.w("MY", currentStatus);

        if ( ( NFC_Util.NC_Reg_Func.PTHRU_ON_OFF.getValue() & r )== 0 || (r & NFC_Util.NC_Reg_Func.PTHRU_DIR.getValue()) == 1 ) {
            return false;
        }

        r = getSessionRegister(NFC_Util.SR_Offset.NS_REG);
        Log.w("MY", "RF_LOCKED "+(NFC_Util.NS_Reg_Func.RF_LOCKED.getValue() & r));

        if ((r & NFC_Util.NS_Reg_Func.RF_LOCKED.getValue()) == 0) return false;

        return true;
    }

    /**
     * Selecting a sector takes two packets. Any IOException from either one is swallowed, and the
     * timeout and current_sec are set anyway.
     */
    public void SectorSelect(byte sec) {
        if (current_sec == sec) {
            return;
        }
        try {
            // Change sector with 0xC2 0xFF, then <sec> 0x00 0x00 0x00
            command = new byte[] { (byte) 0xC2, (byte) 0xFF };
            nfca.transceive(command);

            command = new byte[] { sec, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
            // The timeout is cut to 20 ms before the second packet, and the later commands keep
            // it.
            nfca.setTimeout(20);
            nfca.transceive(command);

        } catch (IOException e) {
        }
        nfca.setTimeout(20);
        // Set even when the transceive failed, so later calls take the sector as selected and send
        // nothing.
        current_sec = sec;
    }

    /**
     * Writes 16 pages at addresses 240–255 in sector 1, padding with zeros when buff is shorter
     * than 64 bytes. Frames from sendNfcData are exactly 64 bytes.
     */
    public void writeSRAMBlock(byte[] buff) throws IOException, FormatException, InterruptedException{

        byte[] data = new byte[4];
        SectorSelect((byte) 1); // Switch to sector 1

        int index = 0;
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 4; j++) {
                if (index < buff.length) {
                    data[j] = buff[index++];
                } else {
                    data[j] = 0;
                }
            }
            write(data, (byte) (240 + i));
            Log.w("MY-send", ConvertUtil.printHexString(data)+"     min now = "+i);
        }
    }

    /**
     * Sends a 0xA2 write of one 4-byte page at address. data must hold at least 4 bytes, and the
     * reply is not kept.
     */
    public void write(byte[] data, byte address) throws IOException, FormatException, InterruptedException {
        answer = new byte[0];
        command = new byte[] { (byte) 0xA2, address, data[0],
                data[1], data[2], data[3] };
        nfca.transceive(command);
    }

    /**
     * Any failure to index the block, including an offset past its end, gives 0xFF, which the
     * status checks treat as unreadable.
     */
    public byte getSessionRegister(final NFC_Util.SR_Offset pos) throws IOException, FormatException {
        final byte[] sr = getSessionRegisters();

        try{
            return sr[pos.getValue()];
        }catch(Exception e){
            return (byte) 0xff;
        }
    }

    public byte[] getSessionRegisters() throws IOException, FormatException {
        SectorSelect((byte) 3); // Switch to sector 3
        return read(NFC_Util.Register.Session.getValue()); // Read and return the session
    }

    /**
     * A 0x30 read at a page address. On a Type 2 tag it returns 16 bytes, which are four pages
     * starting at that address.
     */
    public byte[] read(byte address) throws IOException, FormatException {
        command = new byte[] { (byte) 0x30, address };
        try {
            answer = nfca.transceive(command);
        } catch (Exception e) {
            // No answer, not the previous command's: getSessionRegister then gives 0xFF.
            answer = null;
        }
        return answer;
    }

    public byte[] readSRAMBlock() throws IOException, FormatException{
        answer = new byte[0];
        SectorSelect((byte) 1); //切换到SRAM

        // Pages 0xF0–0xFF, the same 16 pages that writeSRAMBlock writes.
        byte address_H =(byte)0xF0, address_L = (byte)0xFF;
        return answer = fast_read(address_H, address_L);
    }

    /**
     * Sends 0x3A with a start page and an end page, both included. The range 0xF0–0xFF returns 64
     * bytes. The timeout is raised for this longer transfer and then set back to the 20 ms used
     * elsewhere.
     */
    public byte[] fast_read(byte address_H, byte address_L) throws IOException, FormatException {
        command = new byte[] { (byte) 0x3A, address_H, address_L };
        //将timeout调成500ms
        nfca.setTimeout(500);

        answer = nfca.transceive(command);
        nfca.setTimeout(20);
        return answer;
    }

    /*------------------------------------------------------------------------------------------------*/

    private void sendHandlerMes(boolean responseFlag,String dataStr){
        // Carries the final hex result under DATA_RESPONSE_NORMAL, with responseFlag set as passed
        // in.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putBoolean(QsNfcHandler.RESPONSEFLAG,responseFlag);
        bundle.putString(QsNfcHandler.DATA,dataStr);

        msg.what = QsNfcEnum.DATA_RESPONSE_NORMAL.getIndex();
        msg.setData(bundle);
        qsNfcHandler.sendMessage(msg);
    }

    /**
     * Progress text under DEBUG_TEXT. The polling loops call this on every iteration, so one wait
     * can post many messages.
     */
    private void sendHandlerMes_Debug(String dataStr){
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putBoolean(QsNfcHandler.RESPONSEFLAG,false);
        bundle.putString(QsNfcHandler.DATA,dataStr);

        msg.what = QsNfcEnum.DEBUG_TEXT.getIndex();
        msg.setData(bundle);
        qsNfcHandler.sendMessage(msg);
    }

    /**
     * Error text under DEVICE_ERR, always with responseFlag false.
     */
    private void sendHandlerMes_Err(String dataStr){
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putBoolean(QsNfcHandler.RESPONSEFLAG,false);
        bundle.putString(QsNfcHandler.DATA,dataStr);

        msg.what = QsNfcEnum.DEVICE_ERR.getIndex();
        msg.setData(bundle);
        qsNfcHandler.sendMessage(msg);
    }

}
