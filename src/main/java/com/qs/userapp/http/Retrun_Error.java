/*
 * Two message fields of a server reply, filled from JSON by field name; BaseHttp.getErrInfo reads
 * backerrorinfo from the first element of an array of these.
 */
package com.qs.userapp.http;

public class Retrun_Error {

    public String backerrorinfo;
    public String backsucessinfo;

    public String getBackerrorinfo() {
        return backerrorinfo;
    }

    public void setBackerrorinfo(String backerrorinfo) {
        this.backerrorinfo = backerrorinfo;
    }

    public String getBacksucessinfo() {
        return backsucessinfo;
    }

    public void setBacksucessinfo(String backsucessinfo) {
        this.backsucessinfo = backsucessinfo;
    }
}
