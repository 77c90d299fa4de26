/*
 * Holds fee and meter reading values as Strings, pairing plain getters with _2 variants that
 * format a value through StringUtils.format2Decimals. Plain getters and setters map null to "",
 * while each _2 getter reads its field directly and, if formatting throws, returns the field as
 * stored. The _2 variants exist only for Num, GasFee, LateFee, OtherFee, HisCashon and Fee; the
 * other fields have plain accessors only.
 */
package com.qs.userapp.http.model.res;

import com.xuexiang.xutil.common.StringUtils;

public class Res_PbPreFeeQuery {

    private String Meterid;  //气表ID
    private String Fee;
    private String GasFee;
    private String LateFee;      //滞纳金
    private String OtherFee;     //其他费用
    private String Num;
    private String BeginNumber;  //起码
    private String EndNumber;    //止码
    private String StrRecordDate;  //抄表起日期
    private String EndRecordDate;  //抄表止日期
    private String HisCashon;
    private String Cashonhand;
    private String BillNo;
    private String CanSaleMoney;
    public String getMeterid() {
        return Meterid==null?"":Meterid;
    }

    public void setMeterid(String meterid) {
        Meterid = meterid==null?"":meterid;
    }

    public String getNum() {
        return Num==null?"":Num;
    }

    /**
     * Any exception from format2Decimals is caught and Num is returned unformatted; because this
     * reads the field rather than getNum(), a field that was never set comes back as null here.
     */
    public String getNum_2(){
        try{
            return StringUtils.format2Decimals(Num);
        }catch (Exception e){
            return Num;
        }
    }

    /**
     * Once this has been called the field is non-null, so getNum_2's fallback yields "" at worst.
     */
    public void setNum(String num) {
        Num = num==null?"":num;
    }

    public String getGasFee() {
        return GasFee==null?"":GasFee;
    }

    /**
     * Same fallback as getNum_2, applied to GasFee.
     */
    public String getGasFee_2() {
        try{
            return StringUtils.format2Decimals(GasFee);
        }catch (Exception e){
            return GasFee;
        }

    }

    public void setGasFee(String gasFee) {
        GasFee = gasFee==null?"":gasFee;
    }

    public String getLateFee() {
        return LateFee==null?"":LateFee;
    }

    /**
     * Same fallback as getNum_2, applied to LateFee.
     */
    public String getLateFee_2(){
        try{
            return StringUtils.format2Decimals(LateFee);
        }catch (Exception e){
            return LateFee;
        }
    }

    public void setLateFee(String lateFee) {
        LateFee = lateFee==null?"":lateFee;
    }

    public String getOtherFee() {
        return OtherFee==null?"":OtherFee;
    }

    /**
     * Same fallback as getNum_2, applied to OtherFee.
     */
    public String getOtherFee_2(){
        try{
            return StringUtils.format2Decimals(OtherFee);
        }catch (Exception e){
            return OtherFee;
        }
    }

    public void setOtherFee(String otherFee) {
        OtherFee = otherFee==null?"":otherFee;
    }

    public String getHisCashon() {
        return HisCashon==null?"":HisCashon;

    }

    /**
     * Same fallback as getNum_2, applied to HisCashon.
     */
    public String getHisCashon_2(){
        try{
            return StringUtils.format2Decimals(HisCashon);
        }catch (Exception e){
            return HisCashon;
        }
    }

    public void setHisCashon(String hisCashon) {
        HisCashon = hisCashon==null?"":hisCashon;
    }

    /**
     * Cashonhand has no _2 variant, so it is only available unformatted.
     */
    public String getCashonhand() {
        return Cashonhand==null?"":Cashonhand;
    }

    public void setCashonhand(String cashonhand) {
        Cashonhand = cashonhand==null?"":cashonhand;
    }

    public String getFee() {
        return Fee==null?"":Fee;
    }

    /**
     * Same fallback as getNum_2, applied to Fee.
     */
    public String getFee_2(){
        try{
            return StringUtils.format2Decimals(Fee);
        }catch (Exception e){
            return Fee;
        }
    }

    public void setFee(String fee) {
        Fee = fee==null?"":fee;
    }

    public String getBeginNumber() {
        return BeginNumber==null?"":BeginNumber;
    }

    public void setBeginNumber(String beginNumber) {
        BeginNumber = beginNumber==null?"":beginNumber;
    }

    public String getEndNumber() {
        return EndNumber==null?"":EndNumber;
    }

    public void setEndNumber(String endNumber) {
        EndNumber = endNumber==null?"":endNumber;
    }

    public String getStrRecordDate() {
        return StrRecordDate==null?"":StrRecordDate;
    }

    public void setStrRecordDate(String strRecordDate) {
        StrRecordDate = strRecordDate==null?"":strRecordDate;
    }

    public String getEndRecordDate() {
        return EndRecordDate==null?"":EndRecordDate;
    }

    public void setEndRecordDate(String endRecordDate) {
        EndRecordDate = endRecordDate==null?"":endRecordDate;
    }

    public String getBillNo() {
        return BillNo==null?"":BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo==null?"":billNo;
    }

    /**
     * CanSaleMoney likewise has no formatted variant.
     */
    public String getCanSaleMoney() {
        return CanSaleMoney==null?"":CanSaleMoney;
    }

    public void setCanSaleMoney(String canSaleMoney) {
        CanSaleMoney = canSaleMoney==null?"":canSaleMoney;
    }
}
