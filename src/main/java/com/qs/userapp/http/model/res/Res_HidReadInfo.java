/*
 * Holds one reply's meter, account and customer fields as strings, each with a getter that returns
 * "" for null. Most setters also replace null with "" before storing, so those fields hold text
 * once they are set. Amounts, dates and flags stay as the reply's text and none of them is parsed
 * here.
 */
package com.qs.userapp.http.model.res;

public class Res_HidReadInfo {
    private String AccountNumber;
    private String ReadMeterDate;
    private String InputYesNo;
    private String AmountNumber;
    private String AmountMoney;
    private String UseSumMoney;
    private String UseSumNumber;
    private String CustomerName;
    private String Area;
    private String Village;
    private String InstallAddr;
    private String PriceType;
    private String MeterType;
    private String MeterName;
    private String MeterModel;
    private String IsCanTriCol;
    private String Insurance;
    private String InsurDate;
    private String OtherFee;
    private String WorkModel;
    private String msg;
    private String MeterStatus;
    private String wrhstdata;
    private String netsetpara;

    public String getNetsetpara() {
        return netsetpara == null ? "" : netsetpara;
    }

    /**
     * The only setter here that does not normalise: after setNetsetpara(null) the field is null,
     * while getNetsetpara() still returns "".
     */
    public void setNetsetpara(String netsetpara) {
        this.netsetpara = netsetpara;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        // Normalises on write; for example, setMsg(null) stores "", so the field is not null after
        // this call.
        this.msg = msg == null ? "" : msg;
    }

    public String getWrhstdata() {
        return wrhstdata == null ? "" : wrhstdata;
    }

    public void setWrhstdata(String wrhstdata) {
        this.wrhstdata = wrhstdata == null ? "" : wrhstdata;
    }

    public String getMeterStatus() {
        return MeterStatus == null ? "" : MeterStatus;
    }

    public void setMeterStatus(String meterStatus) {
        MeterStatus = meterStatus == null ? "" : meterStatus;
    }

    public String getAccountNumber() {
        return AccountNumber == null ? "" : AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber == null ? "" : accountNumber;
    }

    public String getReadMeterDate() {
        return ReadMeterDate == null ? "" : ReadMeterDate;
    }

    public void setReadMeterDate(String readMeterDate) {
        ReadMeterDate = readMeterDate == null ? "" : readMeterDate;
    }

    /**
     * InputYesNo stays as the reply's text with no boolean conversion, so callers compare the
     * string themselves and should treat "" as absent.
     */
    public String getInputYesNo() {
        return InputYesNo == null ? "" : InputYesNo;
    }

    public void setInputYesNo(String inputYesNo) {
        InputYesNo = inputYesNo == null ? "" : inputYesNo;
    }

    /**
     * AmountNumber, AmountMoney, UseSumNumber and UseSumMoney are all strings. Any arithmetic on
     * them needs parsing by the caller, which must handle "" for a missing value before
     * converting.
     */
    public String getAmountNumber() {
        return AmountNumber == null ? "" : AmountNumber;
    }

    public void setAmountNumber(String amountNumber) {
        AmountNumber = amountNumber == null ? "" : amountNumber;
    }

    public String getAmountMoney() {
        return AmountMoney == null ? "" : AmountMoney;
    }

    public void setAmountMoney(String amountMoney) {
        AmountMoney = amountMoney == null ? "" : amountMoney;
    }

    public String getUseSumMoney() {
        return UseSumMoney == null ? "" : UseSumMoney;
    }

    public void setUseSumMoney(String useSumMoney) {
        UseSumMoney = useSumMoney == null ? "" : useSumMoney;
    }

    public String getUseSumNumber() {
        return UseSumNumber == null ? "" : UseSumNumber;
    }

    public void setUseSumNumber(String useSumNumber) {
        UseSumNumber = useSumNumber == null ? "" : useSumNumber;
    }

    public String getCustomerName() {
        return CustomerName == null ? "" : CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName == null ? "" : customerName;
    }

    public String getArea() {
        return Area == null ? "" : Area;
    }

    public void setArea(String area) {
        Area = area == null ? "" : area;
    }

    public String getVillage() {
        return Village == null ? "" : Village;
    }

    public void setVillage(String village) {
        Village = village == null ? "" : village;
    }

    public String getInstallAddr() {
        return InstallAddr == null ? "" : InstallAddr;
    }

    public void setInstallAddr(String installAddr) {
        InstallAddr = installAddr == null ? "" : installAddr;
    }

    public String getPriceType() {
        return PriceType == null ? "" : PriceType;
    }

    public void setPriceType(String priceType) {
        PriceType = priceType == null ? "" : priceType;
    }

    public String getMeterType() {
        return MeterType == null ? "" : MeterType;
    }

    public void setMeterType(String meterType) {
        MeterType = meterType == null ? "" : meterType;
    }

    public String getMeterName() {
        return MeterName == null ? "" : MeterName;
    }

    public void setMeterName(String meterName) {
        MeterName = meterName == null ? "" : meterName;
    }

    public String getMeterModel() {
        return MeterModel == null ? "" : MeterModel;
    }

    public void setMeterModel(String meterModel) {
        MeterModel = meterModel == null ? "" : meterModel;
    }

    /**
     * IsCanTriCol is a string, not a boolean, and its values are not checked here.
     */
    public String getIsCanTriCol() {
        return IsCanTriCol == null ? "" : IsCanTriCol;
    }

    public void setIsCanTriCol(String isCanTriCol) {
        IsCanTriCol = isCanTriCol == null ? "" : isCanTriCol;
    }

    public String getInsurance() {
        return Insurance == null ? "" : Insurance;
    }

    public void setInsurance(String insurance) {
        Insurance = insurance == null ? "" : insurance;
    }

    /**
     * InsurDate is stored as text in the reply's own format, with no date parsing.
     */
    public String getInsurDate() {
        return InsurDate == null ? "" : InsurDate;
    }

    public void setInsurDate(String insurDate) {
        InsurDate = insurDate == null ? "" : insurDate;
    }

    public String getOtherFee() {
        return OtherFee == null ? "" : OtherFee;
    }

    public void setOtherFee(String otherFee) {
        OtherFee = otherFee == null ? "" : otherFee;
    }

    /**
     * WorkModel, like MeterStatus, is a plain string code; this class attaches no meaning to its
     * values and does not check them.
     */
    public String getWorkModel() {
        return WorkModel == null ? "" : WorkModel;
    }

    public void setWorkModel(String workModel) {
        WorkModel = workModel == null ? "" : workModel;
    }
}
