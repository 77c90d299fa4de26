/*
 * Lists the IC card steps in order, each with a label and an index equal to its declaration
 * position, 0 through 3.
 */
package com.qs.userapp.utils.device;

/**
 *  获首次IC卡读命令后，rest APi返回命令，
 *  第一次写卡操作，
 *  再次读卡还是否继续轮询下去，
 * Rest API中有标记位控制
 * 每次写卡需要远程刷新命令
 */
public enum IcOpType {
    GetCmd("获取读命令",0),//根据卡信息获取接下来的读ic卡指令
    Write("http获取-写IC卡数据",1),//获取写卡的指令
    ReadInfo("读",2),//读ic号等信息
    ReGetCMD("再去获取读命令",3);//循环再去获取读命令;

    private String name;
    private int index;
    private IcOpType(String name ,int index){
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Enum constants are shared single instances, so these setters change the value every user of
     * that constant sees.
     */
    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

}
