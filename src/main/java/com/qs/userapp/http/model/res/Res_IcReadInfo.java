/*
 * Holds one IC-card read record as a flat set of String fields, each with its own getter and
 * setter that turn null into the empty string. No accessor reads or changes any other field, so
 * calls can come in any order and every field stands alone. Callers fill the object through the
 * setters, or by direct field access from the same package, and read it back through the getters,
 * which never return null. Values that look like numbers or dates stay as text, so any parsing or
 * checking is left to the calling code.
 */
package com.qs.userapp.http.model.res;

/**
 * Has no explicit constructor, so the default one leaves every field null until a setter runs;
 * each getter covers that case by returning "" instead.
 */
public class Res_IcReadInfo
{
    /**
     * The fields have no access modifier, so any class in the same package can assign them
     * directly, even to null. Only the setters normalize on write, but the getters normalize again
     * on read, so a direct null assignment still reads back as "".
     */
    String readiccommand;
    String icwritedata;
    String baseno;
    String meterbeginnum;
    String icmemo;
    String usesummoney;
    String usesumnum;
    String icbanseo;
    String remainnum;
    String remianmoney;
    String stopmoney;
    String usetype;
    String meterid;
    String contract;
    /**
     * Several fields start with a capital letter while their setter parameters start in lowercase.
     * Java treats these as different identifiers, so setContractVaildDate writes
     * this.ContractVaildDate from contractVaildDate without any shadowing.
     */
    String ContractVaildDate;
    String PriceVaildDate;
    String quantity;
    String fee;
    String maxbuytimes;
    String minbuytimes;
    String StopNum;
    String metertype;
    String PreBuyGas;
    String address;
    String PayMedia;
    String Specs;
    String Model;
    String MeterSole;
    String metername;
    String ICCardnum;
    String MeterStrMoney;
    String due;
    String paymodel;
    String Village;
    String DataType;
    String IcPatchNo;
    String IsCanTricol;
    String ICWorkeModel;
    String ThMtPayNo;
    String icData1;
    String icData2;
    String CanAdjPriceDiff;
    String ICWriterMark;
    String paymentdate;
    String orderno;
    String buymoney;
    String buynum;
    /**
     * totalyuynum and totalbuynum are two separate fields with separate accessors; writing one
     * never updates the other.
     */
    String totalyuynum;
    String totalbuynum;
    String totalbuymoney;
    String repeatread;
    String backsuccessinfo;
    String name;
    String telephone;
    String customermark;
    String inputyesno;
    String workmodel;
    String sICCardNo;
    String areaname;
    String installaddr;

    /**
     * Returns the stored text, or "" while the field is still null, so callers can call equals or
     * isEmpty on the result without a null check; on a fresh object getReadiccommand().isEmpty()
     * is true.
     */
    public String getReadiccommand() {
        return readiccommand == null?"":readiccommand;
    }

    /**
     * Stores "" in place of null, so after any setter call the field is non-null. Passing null and
     * passing "" leave the same state, and no later getter can tell which one happened.
     */
    public void setReadiccommand(String readiccommand) {
        this.readiccommand = readiccommand == null?"":readiccommand;
    }

    public String getIcwritedata() {
        return icwritedata == null?"":icwritedata;
    }

    public void setIcwritedata(String icwritedata) {
        this.icwritedata = icwritedata == null?"":icwritedata;
    }

    /**
     * As with every accessor here, the value is not trimmed or format-checked: " 01" is stored and
     * returned with its leading space.
     */
    public String getMeterid() {
        return meterid == null?"":meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid == null?"":meterid;
    }

    /**
     * Kept as plain text. Any flag meaning has to be tested by the caller as a string comparison,
     * because nothing here converts it to a boolean.
     */
    public String getRepeatread() {
        return repeatread == null?"":repeatread;
    }

    public void setRepeatread(String repeatread) {
        this.repeatread = repeatread == null?"":repeatread;
    }

    /**
     * Whitespace-only text is returned unchanged and is not treated as empty; only null is
     * replaced.
     */
    public String getName() {
        return name == null?"":name;
    }

    public void setName(String name) {
        this.name = name == null?"":name;
    }

    public String getAddress() {
        return address == null?"":address;
    }

    public void setAddress(String address) {
        this.address = address == null?"":address;
    }

    public String getTelephone() {
        return telephone == null?"":telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone == null?"":telephone;
    }

    public String getPaymodel() {
        return paymodel == null?"":paymodel;
    }

    public void setPaymodel(String paymodel) {
        this.paymodel = paymodel == null?"":paymodel;
    }

    public String getCustomermark() {
        return customermark == null?"":customermark;
    }

    public void setCustomermark(String customermark) {
        this.customermark = customermark == null?"":customermark;
    }

    public String getUsetype() {
        return usetype == null?"":usetype;
    }

    public void setUsetype(String usetype) {
        this.usetype = usetype == null?"":usetype;
    }

    public String getMeterbeginnum() {
        return meterbeginnum == null?"":meterbeginnum;
    }

    public void setMeterbeginnum(String meterbeginnum) {
        this.meterbeginnum = meterbeginnum == null?"":meterbeginnum;
    }

    /**
     * ICCardnum and sICCardNo are separate fields. Setting one leaves the other as it was, so code
     * reading a card number must use the accessor that matches the field it filled.
     */
    public String getICCardnum() {
        return ICCardnum == null?"":ICCardnum;
    }

    public void setICCardnum(String ICCardnum) {
        this.ICCardnum = ICCardnum == null?"":ICCardnum;
    }

    /**
     * The accessor names keep the field's lowercase leading s, which gives getsICCardNo and
     * setsICCardNo.
     */
    public String getsICCardNo() {
        return sICCardNo == null?"":sICCardNo;
    }

    public void setsICCardNo(String sICCardNo) {
        this.sICCardNo = sICCardNo == null?"":sICCardNo;
    }

    public String getMeterStrMoney() {
        return MeterStrMoney == null?"":MeterStrMoney;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * through this. targets MeterStrMoney.
     */
    public void setMeterStrMoney(String meterStrMoney) {
        this.MeterStrMoney = meterStrMoney == null?"":meterStrMoney;
    }

    public String getWorkmodel() {
        return workmodel == null?"":workmodel;
    }

    public void setWorkmodel(String workmodel) {
        this.workmodel = workmodel == null?"":workmodel;
    }

    public String getMetertype() {
        return metertype == null?"":metertype;
    }

    public void setMetertype(String metertype) {
        this.metertype = metertype == null?"":metertype;
    }

    public String getMetername() {
        return metername == null?"":metername;
    }

    public void setMetername(String metername) {
        this.metername = metername == null?"":metername;
    }

    public String getBaseno() {
        return baseno == null?"":baseno;
    }

    public void setBaseno(String baseno) {
        this.baseno = baseno == null?"":baseno;
    }

    public String getIcbanseo() {
        return icbanseo == null?"":icbanseo;
    }

    public void setIcbanseo(String icbanseo) {
        this.icbanseo = icbanseo == null?"":icbanseo;
    }

    public String getPayMedia() {
        return PayMedia == null?"":PayMedia;
    }

    public void setPayMedia(String payMedia) {
        this.PayMedia = payMedia == null?"":payMedia;
    }

    public String getSpecs() {
        return Specs == null?"":Specs;
    }

    public void setSpecs(String specs) {
        this.Specs = specs == null?"":specs;
    }

    public String getModel() {
        return Model == null?"":Model;
    }

    public void setModel(String model) {
        this.Model = model == null?"":model;
    }

    public String getMeterSole() {
        return MeterSole == null?"":MeterSole;
    }

    public void setMeterSole(String meterSole) {
        this.MeterSole = meterSole == null?"":meterSole;
    }

    /**
     * Kept as text, so callers doing arithmetic must parse it themselves. Because an unset value
     * reads as "", Double.parseDouble(getQuantity()) on a fresh object throws
     * NumberFormatException rather than giving 0.
     */
    public String getQuantity() {
        return quantity == null?"":quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity == null?"":quantity;
    }

    public String getDue() {
        return due == null?"":due;
    }

    public void setDue(String due) {
        this.due = due == null?"":due;
    }

    public String getFee() {
        return fee == null?"":fee;
    }

    public void setFee(String fee) {
        this.fee = fee == null?"":fee;
    }

    /**
     * maxbuytimes and minbuytimes are stored independently, and no ordering between them is
     * enforced here.
     */
    public String getMaxbuytimes() {
        return maxbuytimes == null?"":maxbuytimes;
    }

    public void setMaxbuytimes(String maxbuytimes) {
        this.maxbuytimes = maxbuytimes == null?"":maxbuytimes;
    }

    public String getMinbuytimes() {
        return minbuytimes == null?"":minbuytimes;
    }

    public void setMinbuytimes(String minbuytimes) {
        this.minbuytimes = minbuytimes == null?"":minbuytimes;
    }

    public String getPreBuyGas() {
        return PreBuyGas == null?"":PreBuyGas;
    }

    public void setPreBuyGas(String preBuyGas) {
        this.PreBuyGas = preBuyGas == null?"":preBuyGas;
    }

    /**
     * StopNum and stopmoney are separate fields that differ in more than case; each has its own
     * accessor pair.
     */
    public String getStopNum() {
        return StopNum == null?"":StopNum;
    }

    public void setStopNum(String stopNum) {
        this.StopNum = stopNum == null?"":stopNum;
    }

    public String getStopmoney() {
        return stopmoney == null?"":stopmoney;
    }

    public void setStopmoney(String stopmoney) {
        this.stopmoney = stopmoney == null?"":stopmoney;
    }

    /**
     * Dates are kept as the text that was set, with no format applied or checked, so comparing two
     * of them with compareTo compares strings character by character.
     */
    public String getPaymentdate() {
        return paymentdate == null?"":paymentdate;
    }

    public void setPaymentdate(String paymentdate) {
        this.paymentdate = paymentdate == null?"":paymentdate;
    }

    public String getDataType() {
        return DataType == null?"":DataType;
    }

    public void setDataType(String dataType) {
        this.DataType = dataType == null?"":dataType;
    }

    public String getIcmemo() {
        return icmemo == null?"":icmemo;
    }

    public void setIcmemo(String icmemo) {
        this.icmemo = icmemo == null?"":icmemo;
    }

    public String getAreaname() {
        return areaname == null?"":areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname == null?"":areaname;
    }

    public String getVillage() {
        return Village == null?"":Village;
    }

    public void setVillage(String village) {
        this.Village = village == null?"":village;
    }

    public String getInstalladdr() {
        return installaddr == null?"":installaddr;
    }

    public void setInstalladdr(String installaddr) {
        this.installaddr = installaddr == null?"":installaddr;
    }

    public String getIcPatchNo() {
        return IcPatchNo == null?"":IcPatchNo;
    }

    public void setIcPatchNo(String icPatchNo) {
        this.IcPatchNo = icPatchNo == null?"":icPatchNo;
    }

    public String getIsCanTricol() {
        return IsCanTricol == null?"":IsCanTricol;
    }

    public void setIsCanTricol(String isCanTricol) {
        this.IsCanTricol = isCanTricol == null?"":isCanTricol;
    }

    public String getPriceVaildDate() {
        return PriceVaildDate == null?"":PriceVaildDate;
    }

    public void setPriceVaildDate(String priceVaildDate) {
        this.PriceVaildDate = priceVaildDate == null?"":priceVaildDate;
    }

    public String getThMtPayNo() {
        return ThMtPayNo == null?"":ThMtPayNo;
    }

    public void setThMtPayNo(String thMtPayNo) {
        this.ThMtPayNo = thMtPayNo == null?"":thMtPayNo;
    }

    /**
     * ICWorkeModel, workmodel and paymodel are three independent fields; setting one never fills
     * another.
     */
    public String getICWorkeModel() {
        return ICWorkeModel == null?"":ICWorkeModel;
    }

    public void setICWorkeModel(String ICWorkeModel) {
        this.ICWorkeModel = ICWorkeModel == null?"":ICWorkeModel;
    }

    public String getContract() {
        return contract == null?"":contract;
    }

    public void setContract(String contract) {
        this.contract = contract == null?"":contract;
    }

    public String getContractVaildDate() {
        return ContractVaildDate == null?"":ContractVaildDate;
    }

    public void setContractVaildDate(String contractVaildDate) {
        this.ContractVaildDate = contractVaildDate == null?"":contractVaildDate;
    }

    public String getCanAdjPriceDiff() {
        return CanAdjPriceDiff == null?"":CanAdjPriceDiff;
    }

    public void setCanAdjPriceDiff(String canAdjPriceDiff) {
        this.CanAdjPriceDiff = canAdjPriceDiff == null?"":canAdjPriceDiff;
    }

    public String getICWriterMark() {
        return ICWriterMark == null?"":ICWriterMark;
    }

    public void setICWriterMark(String ICWriterMark) {
        this.ICWriterMark = ICWriterMark == null?"":ICWriterMark;
    }

    public String getOrderno() {
        return orderno == null?"":orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno == null?"":orderno;
    }

    /**
     * A value comes back exactly as it was set, so an equals comparison treats "12.50" and "12.5"
     * as different even if both stand for the same amount.
     */
    public String getBuymoney() {
        return buymoney == null?"":buymoney;
    }

    public void setBuymoney(String buymoney) {
        this.buymoney = buymoney == null?"":buymoney;
    }

    public String getBuynum() {
        return buynum == null?"":buynum;
    }

    public void setBuynum(String buynum) {
        this.buynum = buynum == null?"":buynum;
    }

    public String getTotalyuynum() {
        return totalyuynum == null?"":totalyuynum;
    }

    public void setTotalyuynum(String totalyuynum) {
        this.totalyuynum = totalyuynum == null?"":totalyuynum;
    }

    public String getTotalbuynum() {
        return totalbuynum == null?"":totalbuynum;
    }

    public void setTotalbuynum(String totalbuynum) {
        this.totalbuynum = totalbuynum == null?"":totalbuynum;
    }

    public String getTotalbuymoney() {
        return totalbuymoney == null?"":totalbuymoney;
    }

    public void setTotalbuymoney(String totalbuymoney) {
        this.totalbuymoney = totalbuymoney == null?"":totalbuymoney;
    }

    /**
     * Free text with no length or content limit applied here.
     */
    public String getBacksuccessinfo() {
        return backsuccessinfo == null?"":backsuccessinfo;
    }

    public void setBacksuccessinfo(String backsuccessinfo) {
        this.backsuccessinfo = backsuccessinfo == null?"":backsuccessinfo;
    }

    public String getInputyesno() {
        return inputyesno == null?"":inputyesno;
    }

    public void setInputyesno(String inputyesno) {
        this.inputyesno = inputyesno == null?"":inputyesno;
    }

    public String getUsesumnum() {
        return usesumnum == null?"":usesumnum;
    }

    public void setUsesumnum(String usesumnum) {
        this.usesumnum = usesumnum == null?"":usesumnum;
    }

    public String getRemainnum() {
        return remainnum == null?"":remainnum;
    }

    public void setRemainnum(String remainnum) {
        this.remainnum = remainnum == null?"":remainnum;
    }

    public String getUsesummoney() {
        return usesummoney == null?"":usesummoney;
    }

    public void setUsesummoney(String usesummoney) {
        this.usesummoney = usesummoney == null?"":usesummoney;
    }

    public String getRemianmoney() {
        return remianmoney == null?"":remianmoney;
    }

    public void setRemianmoney(String remianmoney) {
        this.remianmoney = remianmoney == null?"":remianmoney;
    }

    /**
     * icData1 and icData2 are two independent slots; each accessor reads or writes only its own
     * field.
     */
    public String getIcData1() {
        return icData1 == null?"":icData1;
    }

    public void setIcData1(String icData1) {
        this.icData1 = icData1 == null?"":icData1;
    }

    public String getIcData2() {
        return icData2 == null?"":icData2;
    }

    public void setIcData2(String icData2) {
        this.icData2 = icData2 == null?"":icData2;
    }
}
