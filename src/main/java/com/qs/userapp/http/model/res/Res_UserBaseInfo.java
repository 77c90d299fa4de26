/*
 * Holds one user's meter and account details as strings, read and written through paired accessors
 * with no other logic between them. Every setter turns null into an empty string, and every getter
 * does the same for a field that is still null, so callers never get null back from a getter.
 * getAmountMmoney is the one accessor that also reshapes its value: it cuts the text to two places
 * after the first decimal point on each read.
 */
package com.qs.userapp.http.model.res;

/**
 * 用户基础数据实体类
 */
public class Res_UserBaseInfo {
	// 基本信息
	private String Meterid; // 表号
	private String CustomerName; // 姓名
	private String Area; // 小区名称
	private String Village; // 村庄地址
	private String InstallAddr; // 门牌号
	private String PriceType; // 价格类型
	private String MeterType; // 表类型
	private String MeterName; // 表名
	private String Baseno; // 表底
	private String Meterstate; // 账户状态
	private String ICCardnum; // IC卡号
	private String MeterModel; // 表型
	/**
	 * Shares its label with StopMoney, but only this field's getter trims decimals; StopMoney is
	 * returned exactly as stored.
	 */
	private String AmountMmoney; // 表累金额
	/**
	 * Has no label, unlike its neighbours; its accessors follow the same null-to-empty rule as the
	 * rest.
	 */
	private String Otherfee;
	private String WorkModel; // 工作模式
	private String StopNum; // 表累气量
	private String StopMoney; // 表累金额
	private String Familynum; // 家庭人数
	private String insurance; // 保险
	private String insurDate; // 保险时间
	private String telephone; // 电话
	/**
	 * Carries the same label as Meterstate, yet the two are separate fields with separate
	 * accessors, and Meterstate_1 holds the meter state.
	 */
	private String Acctstat; // 账户状态
	private String Meterstate_1; // 表状态
	private String nomediapay; // 是否无介质缴费
	private String factory; // 表厂家
	private String personid;
	private String paymentdate; // 缴费时间

	/**
	 * The null check covers an object whose setter was never called; once the setter has run, the
	 * field can no longer hold null.
	 */
	public String getMeterid() {
		return (Meterid == null) ? "" : Meterid;
	}

	public void setMeterid(String meterid) {
		Meterid = (meterid == null) ? "" : meterid;
	}

	public String getCustomerName() {
		return (CustomerName == null) ? "" : CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = (customerName == null) ? "" : customerName;
	}

	public String getArea() {
		return (Area == null) ? "" : Area;
	}

	public void setArea(String area) {
		Area = (area == null) ? "" : area;
	}

	public String getVillage() {
		return (Village == null) ? "" : Village;
	}

	public void setVillage(String village) {
		Village = (village == null) ? "" : village;
	}

	public String getInstallAddr() {
		return (InstallAddr == null) ? "" : InstallAddr;
	}

	public void setInstallAddr(String installAddr) {
		InstallAddr = (installAddr == null) ? "" : installAddr;
	}

	public String getPriceType() {
		return (PriceType == null) ? "" : PriceType;
	}

	public void setPriceType(String priceType) {
		PriceType = (priceType == null) ? "" : priceType;
	}

	public String getMeterType() {
		return (MeterType == null) ? "" : MeterType;
	}

	public void setMeterType(String meterType) {
		MeterType = (meterType == null) ? "" : meterType;
	}

	public String getMeterName() {
		return (MeterName == null) ? "" : MeterName;
	}

	public void setMeterName(String meterName) {
		MeterName = (meterName == null) ? "" : meterName;
	}

	public String getBaseno() {
		return (Baseno == null) ? "" : Baseno;
	}

	public void setBaseno(String baseno) {
		Baseno = (baseno == null) ? "" : baseno;
	}

	public String getMeterstate() {
		return (Meterstate == null) ? "" : Meterstate;
	}

	public void setMeterstate(String meterstate) {
		Meterstate = (meterstate == null) ? "" : meterstate;
	}

	public String getICCardnum() {
		return (ICCardnum == null) ? "" : ICCardnum;
	}

	public void setICCardnum(String iCCardnum) {
		ICCardnum = (iCCardnum == null) ? "" : iCCardnum;
	}

	public String getMeterModel() {
		return (MeterModel == null) ? "" : MeterModel;
	}

	public void setMeterModel(String meterModel) {
		MeterModel = (meterModel == null) ? "" : meterModel;
	}

	/**
	 * Trims on read rather than on write, so the full text stays stored and each call redoes the
	 * cut.
	 */
	public String getAmountMmoney() {
		try {
			if (AmountMmoney == null)
				return "";
			// For "12.3456" the point is at index 2, so the end index is 5 and the result is
			// "12.34"; the non-null test repeats the check just above.
			if (AmountMmoney != null && AmountMmoney.contains(".")) {
				return AmountMmoney.substring(0,
						AmountMmoney.indexOf(".") + 3);
			}
		} catch (Exception e) {
			// With fewer than two digits after the point, as in "12.3", the end index 5 passes the
			// length 4, substring throws, the trace is printed and the value comes back unchanged.
			e.printStackTrace();
		}
		// Reached for values with no decimal point, which come back whole, and after a caught
		// exception.
		return AmountMmoney;
	}

	/**
	 * No rounding or trimming happens here; the two-place cut is left to the getter.
	 */
	public void setAmountMmoney(String amountMmoney) {
		AmountMmoney = (amountMmoney == null) ? "" : amountMmoney;
	}

	public String getOtherfee() {
		return (Otherfee == null) ? "" : Otherfee;
	}

	public void setOtherfee(String otherfee) {
		Otherfee = (otherfee == null) ? "" : otherfee;
	}

	public String getWorkModel() {
		return (WorkModel == null) ? "" : WorkModel;
	}

	public void setWorkModel(String workModel) {
		WorkModel = (workModel == null) ? "" : workModel;
	}

	public String getStopNum() {
		return (StopNum == null) ? "" : StopNum;
	}

	public void setStopNum(String stopNum) {
		StopNum = (stopNum == null) ? "" : stopNum;
	}

	public String getStopMoney() {
		return (StopMoney == null) ? "" : StopMoney;
	}

	public void setStopMoney(String stopMoney) {
		StopMoney = (stopMoney == null) ? "" : stopMoney;
	}

	public String getFamilynum() {
		return (Familynum == null) ? "" : Familynum;
	}

	public void setFamilynum(String familynum) {
		Familynum = (familynum == null) ? "" : familynum;
	}

	public String getInsurance() {
		return (insurance == null) ? "" : insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = (insurance == null) ? "" : insurance;
	}

	public String getInsurDate() {
		return (insurDate == null) ? "" : insurDate;
	}

	public void setInsurDate(String insurDate) {
		this.insurDate = (insurDate == null) ? "" : insurDate;
	}

	public String getTelephone() {
		return (telephone == null) ? "" : telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = (telephone == null) ? "" : telephone;
	}

	public String getAcctstat() {
		return (Acctstat == null) ? "" : Acctstat;
	}

	public void setAcctstat(String acctstat) {
		Acctstat = (acctstat == null) ? "" : acctstat;
	}

	public String getMeterstate_1() {
		return (Meterstate_1 == null) ? "" : Meterstate_1;
	}

	public void setMeterstate_1(String meterstate_1) {
		Meterstate_1 = (meterstate_1 == null) ? "" : meterstate_1;
	}

	public String getNomediapay() {
		return (nomediapay == null) ? "" : nomediapay;
	}

	public void setNomediapay(String nomediapay) {
		this.nomediapay = (nomediapay == null) ? "" : nomediapay;
	}

	public String getFactory() {
		return (factory == null) ? "" : factory;
	}

	public void setFactory(String factory) {
		this.factory = (factory == null) ? "" : factory;
	}

	public String getPersonid() {
		return (personid == null) ? "" : personid;
	}

	public void setPersonid(String personid) {
		this.personid = (personid == null) ? "" : personid;
	}

	public String getPaymentdate() {
		return (paymentdate == null) ? "" : paymentdate;
	}

	public void setPaymentdate(String paymentdate) {
		this.paymentdate = (paymentdate == null) ? "" : paymentdate;
	}

}
