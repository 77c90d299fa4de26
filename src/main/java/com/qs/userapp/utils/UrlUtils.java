/*
 * Converts between query strings and key/value maps and builds signature strings by joining
 * parameter values. Parsing goes through getUrlParams, and the url-based getSignString overloads
 * read values from its map. Building joins entries in map order, or in formatUrlMap sorts the keys
 * first and can URL-encode the values. All methods are static and keep no state.
 */
package com.qs.userapp.utils;

import com.xuexiang.xutil.common.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * http请求参数处理工具类
 */
public class UrlUtils {
    /**
     * 在已有url基础上添加参数
     * @param url
     * @param params
     * @return
     */
    private static String appendUrl(String url, Map<String, Object> params) {
        StringBuffer sb = new StringBuffer();
        for (String key : params.keySet()) {
            sb.append(key + "=" + params.get(key).toString() + "&");
        }
        String p = sb.toString();
        p = p.substring(0, p.length() - 1);
        // The separator depends on whether a query already exists: "a?x=1" with {y:2} gives
        // "a?x=1&y=2", while "a" gives "a?y=2".
        if (url.indexOf("?") >= 0) {
            url = url + "&" + p;
        } else {
            url = url + "?" + p;
        }

        return url;
    }

    /**
     * 根据参数名称在url中模糊获取某个参数值
     * @param url
     * @param paramName
     * @return
     */
    public static String getParamByUrl(String url, String paramName) {
        // The pattern needs a closing "&", so one is appended to let the last parameter match.
        url = url + "&";
        String value = null;
        // The value runs up to the next "&", and a "#" may sit before the name. For
        // "x?id=42" the match is "?id=42&" and the result is "42". With no match, null is
        // returned.
        Pattern p = Pattern.compile("(\\?|&){1}#{0,1}" + paramName + "=[^&]*(&{1})");
        Matcher m = p.matcher(url);

        if (m.find()) {
            System.out.println(m.group(0));
            // The second piece of the split on "=" is taken, and the closing "&" is dropped;
            // "x?id=" matches "?id=&" and yields the empty string. Because the name must follow
            // "?" or "&", "id" is not found in "x?myid=1".
            value = m.group(0).split("=")[1].replace("&", "");
        }

        return value;
    }

    /**
     * 获取http请求url中所有的参数
     * @param url
     * @param isSensitive 为true时参数名转为小写
     * @return
     */
    public static Map<String, String> getUrlParams(String url, boolean isSensitive) {
        // An empty url yields null, but a url with nothing after "?" yields an empty map, so
        // callers must handle both.
        if (url.isEmpty()) {
            return null;
        }

        // Everything through the first "?" is dropped; a string without "?" is parsed as a bare
        // query string.
        if (url.contains("?")) {
            url = url.substring(url.indexOf("?") + 1);
        }

        Map<String, String> param = new HashMap<>(0);
        if (StringUtils.isEmpty(url)) {
            return param;
        }

        String[] params = url.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] pair = params[i].split("=");
            // Only pieces with exactly two parts are kept: "a", "a=" (split drops the trailing
            // empty part) and "a=b=c" are skipped. A repeated key keeps its last value.
            if (pair.length == 2) {
                // Keys differing only in case collapse here: "ID=5&id=6" gives {id=6}.
                if (isSensitive) {
                    param.put(pair[0].toLowerCase(), pair[1]);
                } else {
                    param.put(pair[0], pair[1]);
                }
            }
        }

        return param;
    }

    /**
     * 根据map集合生成url
     * @param map
     * @return
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        // Null and empty maps both give ""; values are not encoded, so a null value is written as
        // "null".
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 根据map字典生成Url串
     * @param urlMap 字典
     * @param valueUrlEncode 是否需要Url编码
     * @param isKeySensitive 为true时参数名转为小写
     * @return 出错时返回null
     */
    public static String formatUrlMap(Map<String, String> urlMap, boolean valueUrlEncode, boolean isKeySensitive) {
        String urlparamstr = "";
        try {
            List<Map.Entry<String, String>> urlParamsList = new ArrayList<Map.Entry<String, String>>(urlMap.entrySet());//转换为集合空间
            // String.compareTo orders by character code, so uppercase keys sort first: "B" comes
            // before "a".
            Collections.sort(urlParamsList, new Comparator<Map.Entry<String, String>>() {

                //按key升序排序
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().toString().compareTo(o2.getKey());
                }
            });
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> param : urlParamsList) {
                if (StringUtils.isEmpty(param.getKey())) {
                    continue;
                }

                String key = param.getKey();
                String value = param.getValue();
                if (valueUrlEncode) {
                    value = URLEncoder.encode(value, "utf-8");
                }
                // Lowercasing comes after sorting, so the order follows the original case: {b:1,
                // A:2} gives "a=2&b=1".
                if (isKeySensitive) {
                    sb.append(key.toLowerCase() + "=" + value);
                } else {
                    sb.append(key + "=" + value);
                }

                sb.append("&");
            }

            urlparamstr = sb.toString();
            if (!urlparamstr.isEmpty()) {
                urlparamstr = urlparamstr.substring(0, urlparamstr.length() - 1);
            }
        } catch (Exception ex) {
            // Any exception while sorting or encoding, such as a null value given to URLEncoder,
            // discards the partial string.
            return null;
        }
        return urlparamstr;
    }

    /**
     * 将map字典按key排序后返回
     * @param urlMap 字典
     * @param valueUrlEncode
     * @param isKeySensitive
     * @return 出错时返回null
     */
    public static List<Map.Entry<String, String>> formatUrlMap1(Map<String, String> urlMap, boolean valueUrlEncode, boolean isKeySensitive) {
        // This line sits outside the try, so a null map throws instead of returning null.
        List<Map.Entry<String, String>> urlParamsList = new ArrayList<Map.Entry<String, String>>(urlMap.entrySet());
        try {
            Collections.sort(urlParamsList, new Comparator<Map.Entry<String, String>>() {

                //按key升序排序
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().toString().compareTo(o2.getKey());
                }
            });
            return urlParamsList;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 根据参数名称列表build获取对应签名字符串sign
     * @param keyNames
     * @param urlParams
     * @return
     */
    public static String getSignString(List<String> keyNames,Map<String,String> urlParams){
        // Values are joined in keyNames order with no separator; a missing key adds nothing, so
        // [a, b] with {b=2} gives "2".
        String signStr = "";
        if(keyNames == null || keyNames.size() < 1 || urlParams == null || urlParams.size() < 1){
            return signStr;
        }
        for (String key: keyNames) {
            signStr += urlParams.get(key) == null ? "" : urlParams.get(key);
        }
        return signStr;
    }

    /**
     * 根据参数名称列表生成签名字符串sign
     * @param keyNames
     * @param url
     * @return
     */
    public static String getSignString(List<String> keyNames,String url){
        String signStr = "";
        if(keyNames == null || keyNames.size() < 1 || StringUtils.isEmpty(url)){
            return signStr;
        }
        // Keys keep their case here, so matching against keyNames is case-sensitive.
        Map<String,String> urlParams = UrlUtils.getUrlParams(url,false);
        for (String key: keyNames) {
            signStr += urlParams.get(key) == null ? "" : urlParams.get(key);
        }
        return signStr;
    }

    /***
     *
     * @param keyNames 屏蔽大小写
     * @param separator
     * @param url 其中的"=null"会被替换为"="，例如Channel=null&ChannelNum=null
     * @return
     */
   public static String getSignString(String keyNames, String separator, String url){
       String signStr = "";
       if(StringUtils.isEmpty(keyNames)
       || StringUtils.isEmpty(separator)
       || StringUtils.isEmpty(url)) {
            return signStr;
       }
       // Without this, "Channel=null" would add "null"; "Channel=" has one part, is skipped by
       // getUrlParams and adds nothing.
       url = url.replaceAll("=null","=");
       // split treats separator as a regular expression, so "|" or "." must be escaped to split
       // literally.
       String[] keys = keyNames.split(separator);
       Map<String,String> map = UrlUtils.getUrlParams(url,true);
       if(map == null || map.size()<1) {
           return signStr;
       }
       // Both sides are lowercased: "Id,Amt" with "," and url "x?ID=5&amt=10&Channel=null" give
       // "510".
       for(String key : keys) {
           signStr += (map.get(key.toLowerCase()) == null ? "" : map.get(key.toLowerCase()));
       }

       return signStr;
   }
}
