/*
 * Groups one province name with its list of Res_CompanyInfo entries.
 */
package com.qs.userapp.http.model.res;

import java.util.List;

/**
 * 该类是：省份-公司的集合
 */
public class Res_ProviceCompany {

    private String province;
    private List<Res_CompanyInfo> companyInfoList;

    public String getProvince() {
        return province==null?"":province;
    }

    public void setProvince(String province) {
        this.province = province==null?"":province;
    }

    /**
     * Unlike getProvince, this has no null guard: it returns null until set, and otherwise the
     * same list object that was passed in.
     */
    public List<Res_CompanyInfo> getCompanyInfoList() {
        return companyInfoList;
    }

    public void setCompanyInfoList(List<Res_CompanyInfo> companyInfoList) {
        this.companyInfoList = companyInfoList;
    }
}
