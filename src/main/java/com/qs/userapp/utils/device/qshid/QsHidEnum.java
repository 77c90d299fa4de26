/*
 * Lists HID events and messages, each with a display label and an integer code. Device and
 * connection events use codes in the 1000s, and data messages use the 2000s. Each request code is
 * odd, and its response is one greater (2101 and 2102). getEnum turns a code back into a constant,
 * which is how QsHidHandler maps Message.what.
 */
package com.qs.userapp.utils.device.qshid;

public enum  QsHidEnum {

    DEBUG_TEXT("测试信息显示",1000),
    DEVICE_ATTACHED("设备插入",1001),
    DEVICE_DETACHED("设备拔出",1002),
    DEVICE_ACTION_USB_PERMISSION_SUCCESS("设备授权 成功",1003),
    DEVICE_ACTION_USB_PERMISSION_FAILED("设备授权 失败",1004),
    DEVICE_CONNECT_SUCCESS("连接成功",1005),
    DEVICE_CONNECT_FAILED("连接失败",1006),

    DATA_RESPONSE_ERR("红盾返回错误信息",2000),

    DATA_REQUEST_ID("请求-获取红盾ID",2101),
    DATA_RESPONSE_ID("返回-红盾ID",2102),

    DATA_REQUEST_QBLINK("请求-连接气表",2201),
    DATA_RESPONSE_QBLINK("返回-连接气表标志",2202),

    DATA_REQUEST_QB_WRITE("请求-写入目标",2301),
    DATA_RESPONSE_QB_WRITE("返回-写入目标的回传",2302),

    DATA_REQUEST_SCQ_WRITE("请求-写入目标",2401),
    DATA_RESPONSE_SCQ_WRITE("返回-写入目标的回传",2402),

    DATA_REQUEST_IC_GETCMD("请求-识别IC卡，返回的数据发送服务器 获得读命令",2501),
    DATA_RESPONSE_IC_GETCMD("返回-识别IC卡，返回的数据发送服务器 获得读命令",2502),
    DATA_REQUEST_IC_READINFO("请求-识别IC卡",2503),
    DATA_RESPONSE_IC_READINFO("返回-识别IC卡",2504),
    DATA_REQUEST_IC_WRITE("请求-写入IC卡 核账信息",2505),
    DATA_RESPONSE_IC_WRITE("返回-写入IC卡 核账信息",2506);



    private String name;
    private int index;

    private QsHidEnum(String name, int index){


        this.name = name;
        this.index = index;
    }

    /**
     * Scans the constants in order and returns the label of the first with this code, or null when
     * none matches.
     */
    public static String getName(int index){

        for (QsHidEnum c : QsHidEnum.values()) {
            if (c.getIndex() == index) {
                return c.name;
            }
        }
        return null;
    }
    public static QsHidEnum getEnum(int index){

        for (QsHidEnum c : QsHidEnum.values()) {
            if (c.getIndex() == index) {
                return c;
            }
        }
        return null;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public int getIndex() {
        return index;
    }


    /**
     * Constants are shared singletons, so changing a code here changes what getEnum and getName
     * match for every caller.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
