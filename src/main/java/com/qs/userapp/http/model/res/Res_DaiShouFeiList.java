/*
 * Holds one row of a fee list and turns a list of such rows into SimpleListItem display rows.
 * Every getter turns a null field into an empty string, while the setters store values exactly as
 * passed, so the null-to-empty rule lives in the getters alone. convertToSimpleListItem reads each
 * row only through those getters, so a field that was never set reaches MyStringUtils.emptyDefault
 * as "" rather than null.
 */
package com.qs.userapp.http.model.res;

import com.qs.userapp.adapter.entity.SimpleListItem;
import com.qs.userapp.utils.MyStringUtils;

import java.util.ArrayList;
import java.util.List;

public class Res_DaiShouFeiList {
    private String Meterid;
    private String FeeName;
    private String Num;
    private String Price;
    private String PriceRltNum;
    private String Fee;
    private String PayNo;
    private String CustomerName;
    private String TriBillnumber;
    private String TriCollectionID;
    private String PayDate;

    /**
     * Builds a new list with one SimpleListItem per input row, in the input's order. A null input
     * gives an empty list rather than null, as does an empty input. Each element must be non-null,
     * since its getters are called on it directly.
     */
    public static List<SimpleListItem> convertToSimpleListItem(List<Res_DaiShouFeiList> list) {
        List<SimpleListItem> simpleListItems = new ArrayList<>();
        if(list == null) {
            return simpleListItems;
        }
        for(Res_DaiShouFeiList item : list) {
            SimpleListItem simpleListItem = new SimpleListItem();
            // Only FeeName, Fee, CustomerName and PayDate reach the display row; the other fields
            // are not used here. The fee name becomes the title unchanged. The other three go
            // through MyStringUtils.emptyDefault and get fixed labels: collected amount, user name
            // and payment time, with the amount also followed by the yuan unit.
            simpleListItem.setTopTitle(item.getFeeName());
            simpleListItem.setMidText1("代收金额：" + MyStringUtils.emptyDefault(item.getFee()) + "元");
            // The second middle line is set to an explicit empty string, so that slot is blank
            // instead of keeping whatever value SimpleListItem starts with.
            simpleListItem.setMidText2("");
            simpleListItem.setMidText3("用户名称：" + MyStringUtils.emptyDefault(item.getCustomerName()));
            simpleListItem.setMidText4("支付时间：" + MyStringUtils.emptyDefault(item.getPayDate()));
            simpleListItems.add(simpleListItem);
        }
        return simpleListItems;
    }

    public String getMeterid() {
        return Meterid == null ? "" : Meterid;
    }

    public void setMeterid(String meterid) {
        Meterid = meterid;
    }

    public String getFeeName() {
        return FeeName == null ? "" : FeeName;
    }

    public void setFeeName(String feeName) {
        FeeName = feeName;
    }

    public String getNum() {
        return Num == null ? "" : Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getPrice() {
        return Price == null ? "" : Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getPriceRltNum() {
        return PriceRltNum == null ? "" : PriceRltNum;
    }

    public void setPriceRltNum(String priceRltNum) {
        PriceRltNum = priceRltNum;
    }

    public String getFee() {
        return Fee == null ? "" : Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getPayNo() {
        return PayNo == null ? "" : PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public String getCustomerName() {
        return CustomerName == null ? "" : CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getTriBillnumber() {
        return TriBillnumber == null ? "" : TriBillnumber;
    }

    public void setTriBillnumber(String triBillnumber) {
        TriBillnumber = triBillnumber;
    }

    public String getTriCollectionID() {
        return TriCollectionID == null ? "" : TriCollectionID;
    }

    public void setTriCollectionID(String triCollectionID) {
        TriCollectionID = triCollectionID;
    }

    public String getPayDate() {
        return PayDate == null ? "" : PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }
}
