package com.qs.userapp.utils.lzy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 通用小工具
 * <ul>
 * <li>GetDate()：当前本地时间，格式 "yyyyMMddHHmmss"</li>
 * <li>computePersonId(personId)：按 GB 11643 由身份证号前 17 位数字计算校验码：
 * 各位依次乘以权重 7,9,10,5,8,4,2,1,6,3,7,9,10,5,8,4,2 求和，和对 11 取余，
 * 以余数为下标取 "10X98765432" 中的字符；前 17 位不全是数字（或不足 17 位）时返回 ""</li>
 * </ul>
 */
public class MyUtil {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 获取当前时间，格式 yyyyMMddHHmmss
     */
    public static String GetDate() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * 计算身份证号的校验码
     *
     * @param personId 身份证号（至少前 17 位为数字）
     * @return 校验码（0-9 或 X），不合法时返回 ""
     */
    public static String computePersonId(String personId) {
        if (personId == null || personId.length() < 17) {
            return "";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = personId.charAt(i);
            if (c < '0' || c > '9') {
                return "";
            }
            sum += (c - '0') * ID_WEIGHTS[i];
        }
        return String.valueOf(ID_CHECK_CODES.charAt(sum % 11));
    }
}
