/*
 * Carries a meter id, pay number, invoice print number, invoice code and number, and a PDF URL,
 * all as strings. Each getter returns "" for a null field while each setter stores its argument
 * unchanged, so a field can hold null but no getter ever returns it.
 */
package com.qs.userapp.http.model.res;

public class Res_Dzfp_Dsf {
    private String meterid;
    private String PayNo;
    private String InvoPrtNo;
    private String InvoiceCode;
    private String InvoiceNumber;
    private String PDFUrl;

    public String getMeterid() {
        return meterid == null ? "" : meterid;
    }

    public void setMeterid(String meterid) {
        this.meterid = meterid;
    }

    public String getPayNo() {
        return PayNo == null ? "" : PayNo;
    }

    public void setPayNo(String payNo) {
        PayNo = payNo;
    }

    public String getInvoPrtNo() {
        return InvoPrtNo == null ? "" : InvoPrtNo;
    }

    public void setInvoPrtNo(String invoPrtNo) {
        InvoPrtNo = invoPrtNo;
    }

    public String getInvoiceCode() {
        return InvoiceCode == null ? "" : InvoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        InvoiceCode = invoiceCode;
    }

    public String getInvoiceNumber() {
        return InvoiceNumber == null ? "" : InvoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        InvoiceNumber = invoiceNumber;
    }

    public String getPDFUrl() {
        return PDFUrl == null ? "" : PDFUrl;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to assign the field rather
     * than the parameter itself.
     */
    public void setPDFUrl(String PDFUrl) {
        this.PDFUrl = PDFUrl;
    }
}
