/*
 * Holds a preview result for one meter (price, quantity, fee, dates and saleable amount) as
 * strings, and implements Parcelable so it can travel in a Parcel, such as inside an Intent or
 * Bundle. All setters except setOtDrawupfee store an empty string for null, and all getters return
 * an empty string for a null field. writeToParcel and CREATOR must handle the fields in the same
 * order, since a Parcel carries no field names.
 */
package com.qs.userapp.http.model.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 预览返回数据实体类
 */
public class Res_YuLan implements Parcelable {
	private String Meterid;
	private String Price;
	private String Num;
	private String GasFee;
	private String StrCalDate;
	private String GasNum;
	private String CanSaleMoney;
	// 提示收费
	private String OtDrawupfee;

	public String getOtDrawupfee() {
		return OtDrawupfee == null ? "" : OtDrawupfee;
	}

	/**
	 * Unlike the other setters, this one keeps null as given; getOtDrawupfee still returns "" for
	 * it.
	 */
	public void setOtDrawupfee(String otDrawupfee) {
		OtDrawupfee = otDrawupfee;
	}

	public String getMeterid() {
		return Meterid == null ? "" : Meterid;
	}

	public void setMeterid(String meterid) {
		Meterid = (meterid == null) ? "" : meterid;
	}

	public String getPrice() {
		return Price == null ? "" : Price;
	}

	public void setPrice(String price) {
		Price = (price == null) ? "" : price;
	}

	public String getNum() {
		return Num == null ? "" : Num;
	}

	public void setNum(String num) {
		Num = (num == null) ? "" : num;
	}

	public String getGasFee() {
		return GasFee == null ? "" : GasFee;
	}

	public void setGasFee(String gasFee) {
		GasFee = (gasFee == null) ? "" : gasFee;
	}

	public String getStrCalDate() {
		return StrCalDate == null ? "" : StrCalDate;
	}

	public void setStrCalDate(String strCalDate) {
		StrCalDate = (strCalDate == null) ? "" : strCalDate;
	}

	public String getGasNum() {
		return GasNum == null ? "" : GasNum;
	}

	public void setGasNum(String gasNum) {
		GasNum = (gasNum == null) ? "" : gasNum;
	}

	public String getCanSaleMoney() {
		return CanSaleMoney == null ? "" : CanSaleMoney;
	}

	public void setCanSaleMoney(String canSaleMoney) {
		CanSaleMoney = (canSaleMoney == null) ? "" : canSaleMoney;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written as stored, in this order, so a field never set goes out as null
		// rather than "". CREATOR takes the eight strings in the same order.
		dest.writeString(Meterid);
		dest.writeString(Price);
		dest.writeString(Num);
		dest.writeString(GasFee);
		dest.writeString(StrCalDate);
		dest.writeString(GasNum);
		dest.writeString(CanSaleMoney);
		dest.writeString(OtDrawupfee);

	}

	/**
	 * Adding a field means adding a writeString in writeToParcel and a readString here, both at
	 * the same position.
	 */
	public static final Creator<Res_YuLan> CREATOR = new Creator<Res_YuLan>() {
		@Override
		public Res_YuLan createFromParcel(Parcel in) {
			// Fields are assigned directly, bypassing the setters, so a null read from the parcel
			// stays null in the field, and the getters then show it as an empty string.
			Res_YuLan yuLan = new Res_YuLan();
			yuLan.Meterid = in.readString();
			yuLan.Price = in.readString();
			yuLan.Num = in.readString();
			yuLan.GasFee = in.readString();
			yuLan.StrCalDate = in.readString();
			yuLan.GasNum = in.readString();
			yuLan.CanSaleMoney = in.readString();
			yuLan.OtDrawupfee = in.readString();
			return yuLan;
		}

		@Override
		public Res_YuLan[] newArray(int size) {
			return new Res_YuLan[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 declares that the object holds no file descriptors; only strings are written.
		return 0;
	}
}
