/*
 * Wraps a single string whose getter returns "" in place of null; the setter stores its argument
 * as given.
 */
package com.qs.userapp.http.model.res;

public class Res_EngType {
    private String EngType;

    public String getEngType() {
        return EngType == null ? "" : EngType;
    }

    public void setEngType(String engType) {
        EngType = engType;
    }
}
