/*
 * Message types for the NFC flow, each pairing a display name with an integer index that travels
 * as Message.what. The 1000-range codes carry debug and error text and the 2000-range codes carry
 * data requests and replies. The static lookups scan values() in order and return null when no
 * constant has the index.
 */
package com.qs.userapp.utils.device.qsnfc;

/**
 * NFC设备信息枚举类
 * 每个具体类都有它的名字和索引，初始化枚举该枚举的时候输入
 */
public enum QsNfcEnum {
    DEBUG_TEXT("测试信息显示",1000),
    DEVICE_ERR("NFC错误",1001),
    DATA_REQUEST_NORMAL("请求-数据",2001),
    DATA_RESPONSE_NORMAL("返回-数据",2002)
    ;
    // 成员变量
    private String name;
    private int index;

    /**
     * 构造方法
     * @param name 名称
     * @param index 索引
     */
    private QsNfcEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    //common
    public static String getName(int index) {
        for (QsNfcEnum type : QsNfcEnum.values()) {
            if (type.getIndex() == index) {
                return type.name;
            }
        }
        return null;
    }
    public static QsNfcEnum getEnum(int index) {
        for (QsNfcEnum type : QsNfcEnum.values()) {
            if (type.getIndex() == index) {
                return type;
            }
        }
        return null;
    }

    // get set 方法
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
     * Changing an index changes what getEnum and getName(int) match for the rest of the process.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
