/*
 * Holds two String values, AppID and EngNo.
 */
package com.qs.userapp.http.model.res;

public class Res_SaveBaoZhuangSuccess {

    private String AppID;
    private String EngNo;

    public String getAppID() {
        return AppID==null?"":AppID;
    }

    public void setAppID(String appID) {
        // Setters store null as given; only the getters turn it into "".
        AppID = appID;
    }

    public String getEngNo() {
        return EngNo==null?"":EngNo;
    }

    public void setEngNo(String engNo) {
        EngNo = engNo;
    }
}
