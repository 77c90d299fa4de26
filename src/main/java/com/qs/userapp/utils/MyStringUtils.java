/*
 * String helpers for display defaults, integer parsing and fee checks; the fee helpers read the
 * minimum fee from the company config stored by MySpUtil.
 */
package com.qs.userapp.utils;

import com.xuexiang.xutil.common.StringUtils;

public class MyStringUtils {
    /**
     *  如果左边字符串为空，返回空串；否则拼接左边字符串、中间字符串和右边字符串
     * @param left
     * @param mid
     * @param right
     * @return
     */
    public static String nullNotShow(String left,String mid, String right){
        String s ="";
            // A blank left (null, empty or only spaces) hides the whole text; otherwise a null or
            // empty right drops out, e.g. ("5", "元", null) gives "5元".
            if (left == null || "".equals(left.trim())){
                s = "";
            }else {
                s = (emptyDefault(left ,"") + mid + emptyDefault(right,""));
            }
        return s;
    }


    /**
     * 字符串为空或者null，默认为 "--"
     * @param str
     * @return
     */
    public static String emptyDefault(String str){
        return emptyDefault(str,"--");
    }

    public static String emptyDefault(String str, String empty){
        // Unlike nullNotShow, text of only spaces is returned as is.
        return (str == null || "".equals(str )) ? empty: str;
    }

    /**
     * 判断滴费用是否合法
     * @param value
     * @return
     */
    public static boolean feeValid(String value){
        if (StringUtils.isEmpty(value)){
            return false;
        }
        try {
            // Any exception from parsing or from reading the configured minimum makes the fee
            // invalid; e.g. "0.5" against a minimum of 1 is false.
            return Float.parseFloat(value) >= MySpUtil.getCompanyConfig().getPayConfig().getMinFee();
        }catch (Exception e){}
        return false;
    }

    public static int strToInt(String value){
        if (StringUtils.isEmpty(value)){
            return 0;
        }
        try {
            // Non-numeric or out-of-int-range text yields 0, same as empty input.
            return Integer.parseInt(value);
        }catch (Exception e){}
        return 0;
    }

    public static String minFeeHint(){
        return "请输入金额，最低 "+ MySpUtil.getCompanyConfig().getPayConfig().getMinFee() + " 元";
    }




}
