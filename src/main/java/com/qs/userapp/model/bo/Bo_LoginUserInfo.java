/*
 * Holds a meter ID and password pair, handing out an empty string instead of null from every
 * getter.
 */
package com.qs.userapp.model.bo;

public class Bo_LoginUserInfo {


    private String meterId;
    private String password;

    /**
     * Stores the arguments unchanged, so a null stays in the field until a setter runs; the
     * getters still mask it as "".
     */
    public Bo_LoginUserInfo(String meterId, String password) {
        this.meterId = meterId;
        this.password = password;
    }

    public String getMeterId() {
        return meterId == null ? "" : meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId == null ? "" : meterId;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }
}
