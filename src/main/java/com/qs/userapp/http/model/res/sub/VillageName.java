/*
 * Adds a village name to the two fields AreaName carries, without inheriting from AreaName. Each
 * of the three getters returns an empty string in place of null, so unset fields read as "".
 */
package com.qs.userapp.http.model.res.sub;

public class VillageName {
    private String AreaName;
    private String VillageName;
    private String MeteridStart;

    public String getAreaName() {
        return AreaName == null ? "" : AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public String getVillageName() {
        return VillageName == null ? "" : VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getMeteridStart() {
        return MeteridStart == null ? "" : MeteridStart;
    }

    public void setMeteridStart(String meteridStart) {
        MeteridStart = meteridStart;
    }
}
