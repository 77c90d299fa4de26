/*
 * Models one fee, arrears or meter-reading record from the server, plus two local-only fields,
 * payType and canDownDzfp, that steer how a record is shown. Unlike the other response models
 * here, most accessors return fields as stored, null included; only Address is null-mapped, and
 * getStrRecordDate trims its value. The static helpers work on lists. addBillAndSort appends the
 * yucunList records to the fee list and sorts the merged list newest first by PayDate through
 * FeeBillSortClass. convertToSimpleListItem then turns each record into a list row whose layout
 * depends on payType.
 */
package com.qs.userapp.http.model.res;

import com.qs.userapp.adapter.entity.SimpleListItem;
import com.qs.userapp.utils.MyStringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 缴费记录 欠费记录 抄表记录
 */
public class Res_UserFeeBill {
	// 缴费记录 欠费记录 两个通用
	private String UseTag;
	private String Meterid;
	private String StrRecordDate; // 起始抄表时间
	private String EndRecordDate; // 本次抄表时间
	private String BeginNumber; // 起始读数
	private String EndNumber; // 本次读数
	private String Num; // 用气量
	private String Price;
	private String Deposit;
	private String Cashonhand;
	private String HisCashon;
	private String Fee;
	private String LateFee;
	private String Debit; // 金额
	private String GasFee; // 气费
	private String PriceName; // 阶梯-价格名称
	private String TriCollectionID; // 交易号
	private String TriBillnumber; // 发票号
	private String Address; // 地址
	private String CustomerName; // 用户名
	private String MeterModel;
	private String BuyTimes;
	private String MeterName;
	private String MeterType;
	private String PriceIsZero;
	private String PayDate; // 时间
	private String PayNo; // 批次号
	// 本地业务逻辑，用来控制显示，0为缴费，其他为预存
	private int payType;

	/**
	 * 是否可以下载电子发票
	 */
	private boolean canDownDzfp;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public boolean getCanDownDzfp() {
		return canDownDzfp;
	}

	public void setCanDownDzfp(boolean canDownDzfp) {
		this.canDownDzfp = canDownDzfp;
	}

	public String getUseTag() {
		return UseTag;
	}

	public void setUseTag(String useTag) {
		UseTag = useTag;
	}

	public String getMeterid() {
		return Meterid;
	}

	public void setMeterid(String meterid) {
		Meterid = meterid;
	}

	public String getPriceName() {
		return PriceName;
	}

	public void setPriceName(String priceName) {
		PriceName = priceName;
	}

	public String getPrice() {
		return Price;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public String getGasFee() {
		return GasFee;
	}

	public void setGasFee(String gasFee) {
		GasFee = gasFee;
	}

	public String getDebit() {
		return Debit;
	}

	public void setDebit(String debit) {
		Debit = debit;
	}

	public String getLateFee() {
		return LateFee;
	}

	public void setLateFee(String lateFee) {
		LateFee = lateFee;
	}

	public String getFee() {
		return Fee;
	}

	public void setFee(String fee) {
		Fee = fee;
	}

	public String getHisCashon() {
		return HisCashon;
	}

	public void setHisCashon(String hisCashon) {
		HisCashon = hisCashon;
	}

	public String getCashonhand() {
		return Cashonhand;
	}

	public void setCashonhand(String cashonhand) {
		Cashonhand = cashonhand;
	}

	public String getDeposit() {
		return Deposit;
	}

	public void setDeposit(String deposit) {
		Deposit = deposit;
	}

	public String getBeginNumber() {
		return BeginNumber;
	}

	public void setBeginNumber(String beginNumber) {
		BeginNumber = beginNumber;
	}

	public String getEndNumber() {
		return EndNumber;
	}

	public void setEndNumber(String endNumber) {
		EndNumber = endNumber;
	}

	/**
	 * Drops the last slash and everything after it, so "a/b/c" becomes "a/b".
	 */
	public String getStrRecordDate() {
		try {
			return StrRecordDate.substring(0, StrRecordDate.lastIndexOf("/"));
		} catch (Exception e) {
			// With no slash, lastIndexOf gives -1 and substring throws, so the raw value is
			// returned; a null field also lands here and comes back as null.
			return StrRecordDate;
		}
	}

	public void setStrRecordDate(String strRecordDate) {
		StrRecordDate = strRecordDate;
	}

	public String getEndRecordDate() {
		return EndRecordDate;
	}

	public void setEndRecordDate(String endRecordDate) {
		EndRecordDate = endRecordDate;
	}

	public String getPayNo() {
		return PayNo;
	}

	public void setPayNo(String payNo) {
		PayNo = payNo;
	}

	public String getPayDate() {
		return PayDate;
	}

	public void setPayDate(String payDate) {
		PayDate = payDate;
	}

	public String getPriceIsZero() {
		return PriceIsZero;
	}

	public void setPriceIsZero(String priceIsZero) {
		PriceIsZero = priceIsZero;
	}

	public String getMeterType() {
		return MeterType;
	}

	public void setMeterType(String meterType) {
		MeterType = meterType;
	}

	public String getMeterName() {
		return MeterName;
	}

	public void setMeterName(String meterName) {
		MeterName = meterName;
	}

	public String getBuyTimes() {
		return BuyTimes;
	}

	public void setBuyTimes(String buyTimes) {
		BuyTimes = buyTimes;
	}

	public String getMeterModel() {
		return MeterModel;
	}

	public void setMeterModel(String meterModel) {
		MeterModel = meterModel;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}

	public String getTriBillnumber() {
		return TriBillnumber;
	}

	public void setTriBillnumber(String triBillnumber) {
		this.TriBillnumber = triBillnumber;
	}

	public String getTriCollectionID() {
		return TriCollectionID;
	}

	public void setTriCollectionID(String triCollectionID) {
		this.TriCollectionID = triCollectionID;
	}

	public String getAddress() {
		return (Address == null) ? "" : Address;
	}

	public void setAddress(String address) {
		Address = (address == null) ? "" : address;
	}

	// 将原有信息，转换成列表显示
	public static List<SimpleListItem> convertToSimpleListItem(
			List<Res_UserFeeBill> billList) {
		// A null input yields a new empty list, so the caller always gets a non-null list back.
		List<SimpleListItem> list = new ArrayList<SimpleListItem>();
		if (billList == null)
			return list;
		SimpleListItem list_item;
		for (Res_UserFeeBill bill : billList) {
			// A fresh item per record keeps rows from sharing state, even though the variable is
			// reused.
			list_item = new SimpleListItem();
			// The 缴费 layout fills MidText1 to 5, 7 and 8, leaving 6 unset; any other payType takes
			// the shorter 预存 layout.
			if (bill.getPayType() == 0) {
				list_item.setTopTitle("缴费");
				list_item.setMidText1("价格名称："
						+ MyStringUtils.emptyDefault(bill.getPriceName()));
				list_item.setMidText2("单价："
						+ MyStringUtils.emptyDefault(bill.getPrice()) + "元");
				list_item
						.setMidText3("用气量："
								+ MyStringUtils.emptyDefault(bill.getNum())
								+ "方");
				list_item.setMidText4("气费："
						+ MyStringUtils.emptyDefault(bill.getGasFee()) + "元");
				list_item.setMidText5("抄表时间："
						+ MyStringUtils.emptyDefault(bill.getEndRecordDate()));
				list_item.setMidText7("缴费金额："
						+ MyStringUtils.emptyDefault(bill.getFee()) + "元");
				list_item.setMidText8("缴费时间："
						+ MyStringUtils.emptyDefault(bill.getPayDate()));
			} else {
				// Only MidText1 and MidText3 are filled for this layout, so the other text slots
				// stay at whatever SimpleListItem starts with.
				list_item.setTopTitle("预存");
				list_item.setMidText1("金额："
						+ MyStringUtils.emptyDefault(bill.getFee()) + "元");
				list_item.setMidText3("预存时间："
						+ MyStringUtils.emptyDefault(bill.getPayDate()));
			}
			list.add(list_item);
		}

		return list;
	}

	/*
	 * 合并预存记录和缴费记录,并按日期排序
	 */
	public static void addBillAndSort(List<Res_UserFeeBill> feeList,
			List<Res_UserFeeBill> yucunList) {
		// If either list is null, the method returns before adding or sorting, so feeList keeps
		// its original order.
		if (feeList == null || yucunList == null)
			return;
		for (Res_UserFeeBill yucun : yucunList) {
			// feeList is changed in place and must accept add; yucunList itself is not modified.
			feeList.add(yucun);
		}
		// Collections.sort is stable, so records that compare equal keep their merged order, with
		// fee entries ahead of yucunList entries.
		Collections.sort(feeList, new FeeBillSortClass());
	}

	/** 按日期排序用的内部类，日期新的在前 */
	static class FeeBillSortClass implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			Res_UserFeeBill feeInfo1 = (Res_UserFeeBill) o1;
			Res_UserFeeBill feeInfo2 = (Res_UserFeeBill) o2;
			if (feeInfo1.getPayDate().contains("2012/8/5")) {

			} else if (feeInfo2.getPayDate().contains("2012/8/5")) {

			}
			// compare_date returns only -1, 0 or 1, so negating it cannot overflow and simply
			// flips the order; a PayDate in a later year gives 1, which becomes -1 and puts that
			// record first.
			return -compare_date(feeInfo1.getPayDate(),
					feeInfo2.getPayDate());
		}

		public int compare_date(String DATE1, String DATE2) {

			// DateFormat.parse stops once the day is read, so any time text that follows is
			// ignored and entries on the same day compare as equal.
			DateFormat df = new SimpleDateFormat("yyyy/MM/dd");

			try {
				Date dt1 = df.parse(DATE1);
				Date dt2 = df.parse(DATE2);
				if (dt1.getTime() > dt2.getTime()) {
					return 1;
				} else if (dt1.getTime() < dt2.getTime()) {
					return -1;
				} else {
					return 0;
				}
			} catch (Exception exception) {
				// An unparsable or null date is printed here and then treated as equal to whatever
				// it is compared with, instead of stopping the sort.
				exception.printStackTrace();
			}
			return 0;
		}
	}
}
