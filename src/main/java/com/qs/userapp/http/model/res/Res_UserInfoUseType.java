/*
 * Carries the same nine user fields as Res_UserInfo, with the same accessor behaviour: setters
 * keep null, and getters hand back an empty string instead. Nothing in the class itself reads
 * usetype.
 */
package com.qs.userapp.http.model.res;

/**
 * 用户表具信息，包含用户类型，用于跳转不同的页面
 */
public class Res_UserInfoUseType {

	private String name; // 姓名
	private String personid; // 身份证
	private String telephone; // 电话
	private String usetype; // 用户类型 0--民用 1--工用 2--商用
	private String baseno; // 表底
	private String customerid; // 客户id
	private String areaname; // 区域名称
	private String Village; // 村庄
	private String installaddr; // 用户地址

	public String getName() {
		return name == null ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPersonid() {
		return personid == null ? "" : personid;
	}

	public void setPersonid(String personid) {
		this.personid = personid;
	}

	public String getTelephone() {
		return telephone == null ? "" : telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getUsetype() {
		// Returned as stored text rather than a number, so callers compare against the string
		// codes listed at the field; a missing value reads as "", which matches none of them.
		return usetype == null ? "" : usetype;
	}

	public void setUsetype(String usetype) {
		// Null is stored as is here; only getUsetype maps it, so the field may still be null
		// internally.
		this.usetype = usetype;
	}

	public String getBaseno() {
		return baseno == null ? "" : baseno;
	}

	public void setBaseno(String baseno) {
		this.baseno = baseno;
	}

	public String getCustomerid() {
		return customerid == null ? "" : customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getAreaname() {
		return areaname == null ? "" : areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getVillage() {
		return Village == null ? "" : Village;
	}

	public void setVillage(String village) {
		Village = village;
	}

	public String getInstalladdr() {
		return installaddr == null ? "" : installaddr;
	}

	public void setInstalladdr(String installaddr) {
		this.installaddr = installaddr;
	}

}
