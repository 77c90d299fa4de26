/*
 * Holds three String values: comName, comFlag and configUrl. Each setter turns null into "", and
 * each getter also guards against null.
 */
package com.qs.userapp.http.model.res;

public class Res_CompanyInfo {

    private String comName;                  /* 企业名称 */

    private String comFlag;                  /* 企业标记 */

    private String configUrl;                /* 配置文件 */

    /**
     * The getter check still matters because a field that never went through its setter stays
     * null.
     */
    public String getComName() {
        return comName == null ? "" : comName;
    }

    public void setComName(String comName) {
        this.comName = comName == null ? "" : comName;
    }

    public String getComFlag() {
        return comFlag == null ? "" : comFlag;
    }

    public void setComFlag(String comFlag) {
        this.comFlag = comFlag == null ? "" : comFlag;
    }

    public String getConfigUrl() {
        return configUrl == null ? "" : configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl == null ? "" : configUrl;
    }
}
