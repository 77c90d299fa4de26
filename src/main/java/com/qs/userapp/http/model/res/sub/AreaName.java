/*
 * Pairs an area name with a MeteridStart string as a plain data holder. Both getters turn a null
 * field into an empty string, so readers never see null.
 */
package com.qs.userapp.http.model.res.sub;

public class AreaName {
    private String AreaName;
    private String MeteridStart;

    public String getAreaName() {
        return AreaName == null ? "" : AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getMeteridStart() {
        return MeteridStart == null ? "" : MeteridStart;
    }

    public void setMeteridStart(String meteridStart) {
        MeteridStart = meteridStart;
    }
}
