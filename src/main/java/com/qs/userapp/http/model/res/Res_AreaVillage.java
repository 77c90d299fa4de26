/*
 * Pairs a list of AreaName with a list of VillageName, and nothing here links entries of one list
 * to the other.
 */
package com.qs.userapp.http.model.res;

import com.qs.userapp.http.model.res.sub.AreaName;
import com.qs.userapp.http.model.res.sub.VillageName;

import java.util.ArrayList;

public class Res_AreaVillage {

    private ArrayList<AreaName> areaname;

    private ArrayList<VillageName> VillageName;

    /**
     * On null a fresh empty list comes back but is not stored, so adding to it changes nothing.
     * Otherwise the stored list itself is returned.
     */
    public ArrayList<AreaName> getAreaname() {
        if (areaname == null) {
            return new ArrayList<>();
        }

        return areaname;
    }

    public void setAreaname(ArrayList<AreaName> areaname) {
        this.areaname = areaname;
    }

    public ArrayList<VillageName> getVillageName() {
        if (VillageName == null) {
            return new ArrayList<>();
        }
        return VillageName;
    }

    public void setVillageName(ArrayList<VillageName> villageName) {
        this.VillageName = villageName;
    }
}
