/*
 * One option as a Key and Value string pair with an optional object payload. toString returns
 * Value, so widgets that print the item show Value. The object constructor leaves Value as the
 * empty string.
 */
package com.qs.userapp.mzrq.bean;

public class SpinnerBean {
    private String Key = "";
    private String Value = "";
    private Object objValue;

    public SpinnerBean() {
        Key = "";
        Value = "";
    }

    public SpinnerBean(String Key, String Value) {
        this.Key = Key;
        this.Value = Value;
    }

    public SpinnerBean(String Key,  Object objValue) {
        this.Key = Key;
        this.objValue = objValue;
    }


    public Object getObjValue() {
        return objValue;
    }

    public void setObjValue(Object objValue) {
        this.objValue = objValue;
    }

    public String toString() {
        return Value;
    }

    public String GetKey() {
        return Key;
    }

    public String GetValue() {
        return Value;
    }
}
