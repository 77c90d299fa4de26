/*
 * Holds the fixed command byte arrays and result labels for the device, and converts payloads to
 * and from its 64-byte packet framing. boxHidData splits an outgoing payload into packets, each
 * carrying an index, the total length and a chunk length. getPageCount and unBoxHidData read that
 * same header back to size and reassemble a reply. The other helpers classify hex strings built
 * from replies by ConvertUtil, or pull IP, port and meter ID fields from fixed character offsets.
 */
package com.qs.userapp.utils.device.qsusb;

import com.qs.userapp.utils.ConvertUtil;

import java.io.UnsupportedEncodingException;

public class QsUsbDataUtil {
    /**
     * 1.读取ID、IP
     */
    public static byte[] cmd_read_id = {0x72,0x00,0x07,0x08,0x10,(byte)0x9B,(byte)0x98};
    public static byte[] cmd_read_ip = {0x72,0x00,0x07,0x18,0x06,(byte)0xEA,0x1C};
    public static byte[] cmd_read_check = {0x79,0x00,0x07,0x00,0x00,0x00,0x00};
    public static byte[] cmd_read_idip = {0x72,0x00,0x07,0x00,0x1E,(byte)0xF3,(byte)0xFF};
    public static byte[] cmd_read_meterid = {0x72,0x00,0x07,0x1E,(byte)0xB0,(byte)0x87,(byte)0xA7};
    public static byte[] cmd_read_ini = {0x72,0x00,0x07,0x08,0x28,0x2C,(byte)0xC3};
    /**
     * 4.参数读取
     */
    public static byte[] cmd_read_ini1 = {0x72,0x00,0x07,0x18,0x64,(byte)0xA6,(byte)0xF8};
    /**
     * 5.连接
     */
    public static byte[] cmd_link_qibiao = {(byte)0xd3,0x00,0x0A,0x02,0x00,0x00,0x03,(byte)0xE8,0x6D,(byte)0xF6};
    /**
     * 6.读数
     */
    public static byte[] cmd_read_qibiao = {(byte)0xd9,0x00,0x05,0x00,0x00,0x00};


    /**
     *  连接气表成功的命令
     * */
    public static String HID_QB_LINK_SUCCESS = "连接气表成功";
    /**
     *  连接气表失败的命令
     * */
    public static String HID_QB_LINK_FAIL = "连接气表失败";

    /**
     * Labels returned by HidCmdValidate. Callers compare against them with equals, as
     * QsUsbRunnable does with HID_QB_LINK_SUCCESS.
     */
    public static String HID_QB_READ_SUCCESS = "读取气表信息成功";
    public static String HID_QB_WRITE_SUCCESS = "写入气表信息成功";
    public static String HID_HD_WRITE_SUCCESS = "写入手持器信息成功";

    public static String HID_RETURN_NULL = "数据为空";

    public static String HID_QB_LINK_TIMEOUT_FAIL = "连接读取气表超时";

    /** 解包*/
    public static String unBoxHidData(byte[] mHidData) {
        if (mHidData == null) {
            return null;
        }
        //得到有效字节数
        int mDataLen = (mHidData[1] & 0xff) * 256 + (mHidData[2] & 0xff);
        try {
            //计算包数
            int boxCount = 0;
            // The ceiling of length/60, because each 64-byte packet carries at most 60 payload
            // bytes; for example, 130 gives 3.
            if (mDataLen % 60 == 0) {
                boxCount = mDataLen / 60;
            } else {
                boxCount = mDataLen / 60 + 1;
            }
            byte[] payload = new byte[mDataLen];
            // Packet i starts at i*64, with its chunk length at offset 3 and its data from offset
            // 4, and the data is copied to i*60 in the payload. For 130 bytes, chunks of 60, 60
            // and 10 land at 0, 60 and 120.
            for (int i = 0; i < boxCount; i++) {
                //这包的有效数据长度
                int dLen = mHidData[i * 64 + 3] & 0xff;
                //拆包
                System.arraycopy(mHidData, 4 + i * 64, payload, i * 60, dLen);
            }
            return ConvertUtil.bytes2Hex(payload);
        } catch (Exception e) {
            //包比声明的长度短：返回null，按错误数据处理
            return null;
        }
    }

    /**
     * 获取IP
     */
    public static String getIpStr(String hexCntent) {
        String ipStr = "";
        if(hexCntent!=null&&!hexCntent.equals("")){
            // Hex characters 6 to 13 are the four address bytes, printed as unsigned decimals; for
            // example, "c0a80001" there gives 192.168.0.1. Null or empty input gives "", and a
            // string shorter than 14 characters throws.
            byte[] bIP = ConvertUtil.hexStringToBytes(hexCntent.substring(6, 14));
            for (int i = 0; i < 4; i++) {
                int octet = bIP[i] & 0xff;
                if (i != 3) {
                    ipStr += (octet + ".");
                }else {
                    ipStr += octet;
                }
            }
        }
        return ipStr;
    }
    /**
     * 获取IP端口
     */
    public static String getIpPortStr(String hexCntent) {
        if(hexCntent!=null&&!hexCntent.equals("")){
            // Characters 14 to 17 are a big-endian port: "1f90" gives 31*256+144 = 8080. A string
            // shorter than 18 characters throws.
            byte[] bPort = ConvertUtil.hexStringToBytes(hexCntent.substring(14, 18));
            int high = bPort[0] & 0xff;
            int low = bPort[1] & 0xff;
            return ((high*256)+low)+"";
        }
        return "";
    }

    public static int getCurCount(byte[] usbByte) {
        return 0;
    }
    public static boolean isError(String errStr,String bd){
        if(errStr == null){ //转换错误
            return true;
        }else {
            // Null means the reply could not be converted and counts as an error. Otherwise only
            // an exact match of the whole hex string counts.
            return "bb00060550a5".equals(errStr);
        }
    }

    public static String getMeteridStr(String hexCntent) {
        // Needs at least 204 hex characters. Characters 18 to 203 become 93 bytes, which are
        // decoded as GBK text.
        if(hexCntent!=null&&hexCntent.length()>=204&&!hexCntent.equals("")){
            String meteridStr = "";
            byte[] bID = ConvertUtil.hexStringToBytes(hexCntent.substring(18, 204));
            try {
                meteridStr = new String(bID,"GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // trim also drops NUL characters coming from zero bytes at either end, and the regex
            // then strips leading '0' characters: " 00012AB " becomes "12AB".
            return  meteridStr.trim().replaceFirst("^0*", "");
        }
        return "";
    }

    /**
     * 进行数据拆包
     * @param dataByte 需要拆包的数据
     * @return 拆包后的数据
     */
    public static byte[][] boxHidData(byte[] dataByte) {

        if (null == dataByte) {
            return null;
        }
        byte[][] boxPacket = null;
        try {
            int mLen = dataByte.length;
            int mbCount = 0;
            if(mLen%60 == 0){
                mbCount = mLen / 60;
            }else {
                mbCount = mLen / 60 + 1;
            }
            // Every packet is 64 bytes, and bytes past its chunk stay zero. The layout is byte 0
            // index, bytes 1-2 total length (high, low), byte 3 chunk length, and data from byte
            // 4. An empty input gives zero packets.
            boxPacket = new byte[mbCount][64];
            for(int j=0; j<mbCount; j++){
                int dLen = 60;
                if(j==mbCount-1) {
                    // Only the last packet can be short: for 130 bytes, j=2 gets 130-120 = 10.
                    dLen = mLen - j*60;
                }
                //索引
                boxPacket[j][0] = (byte)j;
                //总数据长度 高字节 低字节
                boxPacket[j][1] = (byte)(mLen/256);
                // The length bytes are the same in every packet, so a reader can size the whole
                // reply from the first packet alone.
                boxPacket[j][2] = (byte)(mLen%256);
                //有效数据长度
                boxPacket[j][3] = (byte)dLen;

                for(int k=0;(k<60)&(j*60+k<dataByte.length);k++){
                    boxPacket[j][k+4] = dataByte[j*60+k];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return boxPacket;
    }

    /**
     *  验证读取的数据
     * @param cmsStr 需要验证的数据
     * @return 返回类型
     */
    public static String HidCmdValidate(String cmsStr){
        // Checks run in order and the first hit wins: null, then the three fixed markers searched
        // anywhere in the string, then D8 or D9 in either case within the first 12 characters.
        // Anything unmatched comes back unchanged, including a string too short for
        // substring(0,12).
        String oStr = cmsStr;
        String head = null;
        try {
            if(cmsStr == null){
                oStr = HID_RETURN_NULL;
                return oStr;
            }
            if(cmsStr.contains("bb000609")){
                oStr = HID_QB_LINK_SUCCESS;
                return oStr;
            }else if (cmsStr.contains("bb000605")){
                oStr = HID_QB_LINK_FAIL;
                return oStr;
            }else if (cmsStr.contains("bb000600")){
                oStr = HID_HD_WRITE_SUCCESS;
                return oStr;
            }
            head = cmsStr.substring(0,12);
            if(head.contains("D8") || head.contains("d8")){
                oStr = HID_QB_READ_SUCCESS;
            }else if(head.contains("D9") || head.contains("d9")){
                oStr = HID_QB_READ_SUCCESS;
            }

        } catch (Exception e) {
            //不足12个字符的回复无法识别，原样返回
            return oStr;
        }
        return oStr;
    }

    /**
     * 判断是否为正确的数据
     * @param dataInfo
     * @return
     */
    public static boolean validateReadInfo(String dataInfo){
        // Null is invalid, and so is any reply containing the marker that HidCmdValidate labels as
        // link success. Everything else passes.
        if(null == dataInfo){
            return false;
        }
        try {
            if(dataInfo.contains("bb000609")){
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * usb 获取IP 进行字符串拼接
     *
     * @param usbStr
     * @return
     */
    public static String getICIpStr(String usbStr) {
        String iPstr = "";
        if(usbStr!=null&&!usbStr.equals("")){
            // Same layout as getIpStr shifted two hex characters later, so the address sits at
            // characters 8 to 15.
            byte[] ip = ConvertUtil.hexStringToBytes(usbStr.substring(8, 16));
            for (int i = 0; i < 4; i++) {
                int octet = ip[i] & 0xff;
                if (i != 3) {
                    iPstr += (octet + ".");
                } else {
                    iPstr += octet;
                }

            }
        }
        return iPstr;
    }
    public static String getICIpPortStr(String usbStr) {

        if(usbStr!=null&&!usbStr.equals("")){
            // The port is at characters 16 to 19, big-endian like getIpPortStr.
            byte[] bPort = ConvertUtil.hexStringToBytes(usbStr.substring(16, 20));
            int high = bPort[0] & 0xff;
            int low = bPort[1] & 0xff;
            return ((high*256)+low)+"";
        }
        return "";
    }

    /**
     * 获取数据包个数
     * @param hidData
     * @return 数据包个数
     */
    public static int getPageCount(byte[] hidData){
        // Returns -1 for null or empty input. Otherwise it is the same ceiling of the declared
        // length over 60 as unBoxHidData, so a declared length of 0 gives 0 pages.
        if(hidData == null || hidData.length == 0){
            return -1;
        }
        int mDataLen = (hidData[1] & 0xff) * 256 + (hidData[2] & 0xff);
        if(mDataLen % 60 == 0){
            return mDataLen / 60;
        }else {
            return mDataLen / 60 + 1;
        }
    }


}
