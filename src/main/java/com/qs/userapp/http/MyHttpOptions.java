/*
 * Central table of server addresses and API path constants, plus the field name used when signing
 * a request. The QS_ entries are complete URLs on one host; the rest are path suffixes, most with
 * a leading slash. Most fields are mutable statics; only the safety-check paths and
 * GETNBIOTMETERINFO are final.
 */
package com.qs.userapp.http;

public class MyHttpOptions {


    /**
     * Uses a different port from the other QS_ URLs and already includes its path.
     */
    public static String QS_CompanyIP_DNS = "http://203.0.113.10:5787/GETDOMAINIP";
    /**
     * Root with no trailing slash, so paths that begin with one can follow it directly.
     */
    public static String QS_BaseServiceUrl = "http://203.0.113.10:58888";
    /**
     * This URL and the two page URLs below sit under /QsAppDown/appuser/ on the base host and
     * port.
     */
    public static String QS_AppVersionUrl = "http://203.0.113.10:58888/QsAppDown/appuser/appversion.html";
    public static String QS_CompanyURL = "http://203.0.113.10:58888/QsAppDown/appuser/company.html";


    public static String CHANGEPRICETYPE = "CHANGEPRICETYPE";


    public static String QS_PrivacyURL = "http://203.0.113.10:58888/QsAppDown/appuser/yinsi-new.html";

    /**
     * Safety-check endpoints; these six are final, unlike most paths here.
     */
    public static final String GETSAFECHECKBILLMODEL = "/GETSAFECHECKBILLMODEL";
    public static final String GETSAFECHECKTASKQRY = "/GETSAFECHECKTASKQRY";
    public static final String PUTSAFECHECKHEAD = "/PUTSAFECHECKHEAD";
    public static final String PUTSAFECHECKHITEM = "/PUTSAFECHECKHITEM";
    public static final String PUTSAFECHECKIAMGE = "/PUTSAFECHECKIAMGE";
    public static final String GETSAFECHECKPLANSET = "/GETSAFECHECKPLANSET";


    /**
     * GETTRICOL_ endpoints; GETTRICOL_CSBASEINFO is the one tag that getUrlSignOrder recognises.
     */
    public static String GETTRICOL_CSBASEINFO = "/GETTRICOL_CSBASEINFO";
    public static String GETTRICOL_QRYDEPOSITBILL = "/GETTRICOL_QRYDEPOSITBILL";
    public static String PUTTRICOL_DEPOSITAFF = "/PUTTRICOL_DEPOSITAFF";

    public static String USBKEY_IDENTITY = "/USBKEY_IDENTITY";
    public static String TRANSFERACC = "/TRANSFERACC";

    public static final String GETNBIOTMETERINFO = "/GETNBIOTMETERINFO";

    public static String GETE_INVOPDF = "/GETE_INVOPDF";
    public static String GETINVOICEPDFFILE = "/GETINVOICEPDFFILE";
    public static String GETE_BLUEINVO = "/GETE_BLUEINVO";
    public static String ONLINEPAY_QRYNOAFFBILL = "/ONLINEPAY_QRYNOAFFBILL";
    public static String ONLINEPAY_DMPAYORDER = "/ONLINEPAY_DMPAYORDER";
    public static String ONLINEPAY_IRPAYORDER = "/ONLINEPAY_IRPAYORDER";
    /**
     * The path text (WEXINPAYQRYORDER) differs from the constant name, so search by value when
     * tracing it.
     */
    public static String ONLINEPAY_WEIXINQRYORDER = "/ONLINEPAY_WEXINPAYQRYORDER";
    public static String ONLINEPAY_ALIPAYQRYORDER = "/ONLINEPAY_ALIPAYQRYORDER";
    public static String ONLINEPAY_DEPSOITORDER = "/ONLINEPAY_DEPSOITORDER";
    public static String WEIXIN_DMPAYORDER = "/WEIXIN_DMPAYORDER";
    public static String WEIXIN_DEPSOITORDER = "/WEIXIN_DEPSOITORDER";
    public static String WEIXIN_IRPAYORDER = "/WEIXIN_IRPAYORDER";

    public static String GETUSER_CHGONLINEPAYPSW = "/GETUSER_CHGONLINEPAYPSW";

    public static String GETUSER_USBKEYAUDIT = "/GETUSER_USBKEYAUDIT";
    public static String GETAREAVILLAGE = "/GETAREAVILLAGE";
    public static String IE_StartUseApp = "/IE_StartUseApp";
    public static String GETIE_ENGTYPE = "/GETIE_ENGTYPE";
    public static String IE_ENGAPP = "/IE_ENGAPP";

    public static String GETTRICOL_GASFEEPAYBILL = "/GETTRICOL_GASFEEPAYBILL";
    public static String GETTRICOL_OTHERFEEPAYBILL = "GETTRICOL_OTHERFEEPAYBILL";
    public static String GETTRICOL_DMBEFOREPAYQRY = "/GETTRICOL_DMBEFOREPAYQRY";
    public static String PUTTRICOL_DMPAYFEAFF = "/PUTTRICOL_DMPAYFEAFF";

    public static String GETTRICOL_IMBFCHARGEVIEW = "/GETTRICOL_IMBFCHARGEVIEW";

    public static String PUT_CS_APPEAL = "PUT_CS_APPEAL";
    public static String IE_PERSONIDIMAGE = "/IE_PERSONIDIMAGE";


    /***
     * 获取接口签名所用的字段名
     *
     * @param tag
     * @return
     */
    public static String getUrlSignOrder(String tag) {
        // Compares against the current value of GETTRICOL_CSBASEINFO, so only that exact path,
        // slash included, maps to meterid; every other tag, null included, gives an empty string.
        if (GETTRICOL_CSBASEINFO.equals(tag)) {
            return "meterid";
        } else {
            return "";
        }
    }


}
