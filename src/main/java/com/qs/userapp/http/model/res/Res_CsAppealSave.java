/*
 * Wraps a single AppealID string, and its getter returns "" when the field is null.
 */
package com.qs.userapp.http.model.res;

public class Res_CsAppealSave {

    private String AppealID;

    public String getAppealID() {
        return AppealID == null ? "" : AppealID;
    }

    public void setAppealID(String appealID) {
        AppealID = appealID;
    }
}
