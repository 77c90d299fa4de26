/*
 * Packs outgoing HID data into 64-byte pages and unpacks received pages back into one hex string,
 * which the parsers below then read at fixed offsets. Each page has a 4-byte header: page index,
 * total payload length as high and low byte, and this page's payload length. The header is
 * followed by up to 60 payload bytes. The string getters pull the IP, port, meter number and
 * IC-card IP and port from the unpacked hex. HidCmdValidate, validateReadInfo and isError classify
 * replies by hex markers and map them to the status message constants.
 */
package com.qs.userapp.utils.device.qshid;

import com.qs.userapp.utils.ConvertUtil;
import com.xuexiang.xutil.common.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * Hid 传输数据所用到的方法
 */

public class QsHidDataUtil {
    /*
     * 采集器ID
     * */
    public static byte[] cmd_read_id = {(byte) 0x72, 0x00, 0x07, 0x08, 0x10, (byte) 0x9b, (byte) 0x98};

    /*
     *配置参数 采集器IP地址和端口
     * */
    public static byte[] cmd_read_ip = {(byte) 0x72, 0x00, 0x07, 0x18, 0x06, (byte) 0xea, 0x1c};

    /*
     * 读取水滴值
     * */
    public static byte[] cmd_read_scq = {(byte) 0x79, 0x00, 0x07, 0x00, 0x00, 0x00, 0x00};

    /*
     * 采集器ID+IP地址+端口
     * */
    public static byte[] cmd_read_idip = {(byte) 0x72, 0x00, 0x07, 0x00, 0x1e, (byte) 0xf3, (byte) 0xff};

    /*
     * 采集器ID+IP地址+端口+供电方式+表号
     * */
    public static byte[] cmd_read_meterid = {(byte) 0x72, 0x00, 0x07, 0x1e, (byte) 0xb0, (byte) 0x87, (byte) 0xa7};
    /*
     * 增加设备  读取配置参数    8+16+4+4+1+17
     *
     * 参数：站id：%1$.8s以'0'左补齐长度为8的字符串
     * 中心服务器ip：%2$.16s以'0'左补齐长度为16的字符串
     * 中心服务器端口：%3$04d以0左补齐为长度4
     * 服务族：%4$04d以0左补齐为长度4
     * 路由模式：%5$01d
     * %6$017.17s 水量实时上传间隔
     * */
    public static byte[] cmd_read_ini = {(byte) 0x72, 0x00, 0x07, 0x08, 0x28, 0x2c, (byte) 0xc3};
    /*
     * 写入参数   中心服务器ip+端口+水量实时上传间隔
     * */
    public static byte[] cmd_read_ini1 = {(byte) 0x72, 0x00, 0x07, 0x18, 0x64, (byte) 0xa6, (byte) 0xf8};

    /*
     *IC卡信息 ID+"卡号
     * */
    public static byte[] cmd_read_ic = {(byte) 0x72, 0x00, 0x07, 0x00, 0x1a, (byte) 0xb3, 0x7b, 0x00};

    /*
     * 连接气表
     * */
    public static byte[] cmd_link_qibiao = {(byte) 0xd3, 0x00, 0x0a, 0x02, 0x00, 0x00, 0x03, (byte) 0xe8, 0x6d, (byte) 0xf6};

    /*
     * 读取气表信息
     * */
    public static byte[] cmd_read_qibiao = {(byte) 0xd9, 0x00, 0x05, 0x00, 0x00, 0x00};

    public static String HID_QB_LINK_SUCCESS = "连接气表成功";
    public static String HID_QB_LINK_FAIL = "连接气表失败";
    public static String HID_QB_READ_SUCCESS = "读取气表信息成功";
    public static String HID_QB_WRITE_SUCCESS = "写入气表信息成功";
    public static String HID_HD_WRITE_SUCCESS = "写入手持器信息成功";
    public static String HID_RETURN_NULL = "数据为空";
    public static String HID_QB_LINK_TIMEOUT_FAIL = "连接读取气表超时";

    //返回数据拆解
    public static String unBoxHidData(byte[] bytes) {
        if (bytes == null) return null;
        // The total payload length is big-endian in bytes 1 and 2 of the first page. This read is
        // outside the try, so an array shorter than 3 bytes throws to the caller.
        int size = (bytes[1] & 0xff) * 256 + (bytes[2] & 0xff);
        try {
            // Page count is the ceiling of size/60, so 130 bytes needs 3 pages.
            int count = size % 60 == 0 ? (size / 60) : (size / 60 + 1);
            byte[] payload = new byte[size];
            for (int i = 0; i < (count); i++) {
                // Page i starts at 64*i, and its payload follows the 4 header bytes. Its length
                // comes from header byte 3, and it lands at i*60 in the payload. Page 1 is copied
                // from offset 68 to offset 60. Any out-of-range copy is caught and turned into "".
                System.arraycopy(bytes, 64 * i + 4, payload, i * 60, bytes[64 * i + 3] & 0xff);
            }
            return ConvertUtil.bytes2Hex(payload);
        } catch (Exception e) {
            return "";
        }
    }

    //返回数据字符串IP拼接
    public static String getIpStr(String str) {
        String ip = "";
        if (str != null && !str.equals("")) {

            // Hex characters 6 to 14 hold the four address octets. A shorter string throws
            // StringIndexOutOfBoundsException, which is not caught here.
            byte[] ipBytes = ConvertUtil.hexStringToBytes(str.substring(6, 14));
            for (int i = 0; i < 4; i++) {
                // Masking with 0xff keeps octets above 127 positive, so 0xC0 prints as 192, not
                // -64.
                int octet = ipBytes[i] & 0xff;
                if (i != 3) {
                    ip = ip + octet + ".";
                } else {
                    ip = ip + octet;
                }
            }
        }
        return ip;
    }

    //返回数据字符串IP端口拼接
    public static String getIpPortStr(String str) {
        String port = "";
        if (str != null && !str.equals("")) {
            // Hex characters 14 to 18 hold the port as two big-endian bytes, so 0x1F 0x90 gives
            // 8080.
            byte[] portBytes = ConvertUtil.hexStringToBytes(str.substring(14, 18));
            port = port + ((portBytes[0] & 0xff) * 256 + (portBytes[1] & 0xff));
        }
        return port;
    }

    //获得表号
    public static String getMeteridStr(String str) {
        // Replies shorter than 204 characters give "". Otherwise characters 18 to 204 are decoded
        // as GBK text, trimmed, and stripped of leading zeros, so "000123" becomes "123".
        if (str != null && str.length() >= 204 && !str.equals("")) {
            byte[] meterIdBytes = ConvertUtil.hexStringToBytes(str.substring(18, 204));
            String returnStr = "";
            try {
                returnStr = new String(meterIdBytes, "GBK");
                returnStr = returnStr.trim().replaceFirst("^0+", "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return returnStr;
        }
        return "";
    }

    //将传输数据拆解成所需要的格式
    public static byte[][] boxHidData(byte[] bytes) {
        if (bytes == null) return null;
        int count, length;
        length = bytes.length;
        if (length % 60 == 0) {
            count = length / 60;
        } else {
            count = (length / 60 + 1);
        }
        // Every page is a full 64 bytes. Bytes past the payload on the last page stay zero, and an
        // empty input gives zero pages.
        byte[][] pages = new byte[count][64];
        try {
            for (int i = 0; i < count; i++) {
                // Only the last page gets the remainder. Every other page carries 60 bytes, so 130
                // bytes split into 60, 60 and 10.
                int pageLength = length - i * 60;
                if (i != count - 1) {
                    pageLength = 60;
                }
                pages[i][0] = (byte) i;
                // The length is split into high and low byte to match what unBoxHidData and
                // getPageCount read back. Lengths above 65535 lose their upper bits.
                pages[i][1] = (byte) (length / 256);
                pages[i][2] = (byte) (length % 256);
                pages[i][3] = (byte) pageLength;
                // The second bound stops the copy at the end of the input on the last, partial
                // page.
                for (int j = 0; j < 60 & (i * 60 + j) < bytes.length; j++) {
                    pages[i][4 + j] = bytes[i * 60 + j];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return pages;
    }

    public static int getPageCount(byte[] bytes) {
        // Returns -1 for null or empty input. Otherwise it takes the same ceiling of the header
        // length over 60 as unBoxHidData.
        if (bytes == null || bytes.length == 0) return -1;
        int size = (bytes[1] & 0xff) * 256 + (bytes[2] & 0xff);
        int count = size % 60 == 0 ? (size / 60) : (size / 60 + 1);
        return count;
    }

    public static int getCurCount(byte[] bytes) {

        return 0;
    }

    //根据机构返回信息返回错误信息
    public static String HidCmdValidate(String str) {
        try {
            // Branch order matters: the first marker found wins. A reply that matches none is
            // returned unchanged.
            if (StringUtils.isEmpty(str)) {
                str = HID_RETURN_NULL;
            } else if (str.contains("bb000609")) {
                str = HID_QB_LINK_SUCCESS;
            } else if (str.contains("bb000605")) {
                str = HID_QB_LINK_FAIL;
            } else if (str.contains("bb000600")) {
                str = HID_HD_WRITE_SUCCESS;
            } else if (str.substring(0, 12).contains("D8") || str.substring(0, 12).contains("d8")) {
                str = HID_QB_READ_SUCCESS;
            } else if (str.substring(0, 12).contains("D9") || str.substring(0, 12).contains("d9")) {
                str = HID_QB_READ_SUCCESS;
            }
        } catch (Exception e) {
            return e.getMessage();
        }
        return str;
    }

    //信息校验
    public static boolean validateReadInfo(String str) {
        // Null, or a reply containing the link-success marker bb000609, counts as not valid read
        // data.
        if (str == null) return false;
        try {
            if (str.contains("bb000609")) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isError(String reply,String err){
        if(reply==null){
            return true;
        }
        // Only a null reply or this exact reply string counts as an error.
        if("bb00060550a5".equals(reply)){
            return true;
        }
        return false;
    }






    //插卡API1001获得返回IP
    public static String getICIpStr(String str) {
        String ip = "";
        if (str != null && !str.equals("")) {

            // Same decoding as getIpStr, but the IC-card reply puts the address at hex characters
            // 8 to 16, two characters later.
            byte[] ipBytes = ConvertUtil.hexStringToBytes(str.substring(8, 16));
            for (int i = 0; i < 4; i++) {
                int octet = ipBytes[i] & 0xff;
                if (i != 3) {
                    ip = ip + octet + ".";
                } else {
                    ip = ip + octet;
                }
            }
        }
        return ip;
    }

    //插卡API1001获得返回IP端口
    public static String getICIpPortStr(String str) {
        String port = "";
        if (str != null && !str.equals("")) {
            // The port is the two bytes at hex characters 16 to 20.
            byte[] portBytes = ConvertUtil.hexStringToBytes(str.substring(16, 20));
            port = port + ((portBytes[0] & 0xff) * 256 + (portBytes[1] & 0xff));
        }
        return port;
    }
}
