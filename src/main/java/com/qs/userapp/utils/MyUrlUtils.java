/*
 * Builds, parses and signs URL query strings. getUrlParams splits a query into a key-value map
 * that feeds the getSignString overloads, which concatenate chosen parameter values in a given
 * order; getSignature takes that order from MyHttpOptions for an API name and passes the result to
 * CryptUtil. The other methods build query strings from maps, with formatUrlMap and formatUrlMap1
 * sorting entries by key first.
 */
package com.qs.userapp.utils;

import com.qs.userapp.http.MyHttpOptions;
import com.xuexiang.xutil.common.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Url 转义工具类
 */
public class MyUrlUtils {

    /**
     * Joins each entry as key=value& using toString on the value, drops the final '&', then adds
     * the params after '&' if the url already has a '?', else after '?'; e.g. "a?x=1" with {y=2}
     * gives "a?x=1&y=2".
     */
    private static String appendUrl(String url,Map<String, Object> map){
        StringBuffer sb = new StringBuffer();
        Iterator iterator = map.keySet().iterator();
        while(iterator.hasNext()){
            String key = (String)iterator.next();
            String value = map.get(key).toString();
            sb.append(key+ "=" + value+"&");
        }
        String params = sb.toString();
        params = params.substring(0,params.length()-1);
        if (url.indexOf("?")>=0 ){
            url +="&" + params  ;
        }else {
            url +="?" + params  ;
        }
        return url;
    }

    public static String getParamByUrl(String url , String name){
        // The match needs '?' or '&' before the name, allows one '#', and takes only letters and
        // digits up to the next '&', so a value like "1-2" is not matched and null can be
        // returned.
        String regx = "(\\?|&){1}#{0,1}" + name + "=[a-zA-Z0-9]*(&{1})";
        // The added '&' lets the last parameter match, e.g. "p?id=12" becomes "p?id=12&", matched
        // as "?id=12&", returning "12".
        url = url + "&";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            System.out.println(matcher.group(0));
            return matcher.group(0).split("=")[1].replace("&","");
        }else {
            return null;
        }
    }

    /**
     * 解析出url参数中的键值对
     * 如 "index.jsp?Action=del&id=123"，解析出Action:del,id:123存入map中
     * @param URL  url地址
     * @return  url请求参数部分
     */
    public static Map<String, String> getUrlParams(String URL, boolean toLower) {
        // Empty input returns null, while a URL with nothing after '?' returns an empty map; only
        // the text after the first '?' is parsed.
        if (URL.isEmpty()) return null;

        if (URL.contains("?")){
            URL = URL.substring(URL.indexOf("?")+1);
        }
        Map<String, String> mapRequest = new HashMap<String, String>(0);
        if (StringUtils.isEmpty(URL)) return mapRequest;

        String[] arrSplit=null;
        String[] arrSplitEqual=null;

        //每个键值为一组
        arrSplit=URL.split("&");
        for(int i=0;i<arrSplit.length;i++) {
            arrSplitEqual=arrSplit[i].split("=");
            //解析出键值
            if(arrSplitEqual.length==2) {
                if (toLower){
                    mapRequest.put(arrSplitEqual[0].toLowerCase(), arrSplitEqual[1]);
                }else {
                    mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
                }
            }
        }
        return mapRequest;
    }

    public static String getUrlParamsByMap(Map<String, Object> map) {
        // A null map gives ""; entries follow map iteration order and values are appended
        // unencoded, a null value as the text "null".
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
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
     * @描述 对列表进行排序，并返回query形式的字符串。字段名和字段值用=链接，每对字段用&链接。字段值按URLEncoder.encode()进行转义
     */
    public static String formatUrlMap(Map<String, String> paraMap, boolean isUrlEncode, boolean toLower) {
        try {
            List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(paraMap.entrySet());
            // 对所有传入参数按照字段名的 ASCII 码从小到大排序（字典序）
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1,
                                   Map.Entry<String, String> o2) {
                    // Ordering is String.compareTo on the original keys, so uppercase sorts first;
                    // with toLower, keys "B" and "a" come out as "b=..&a=..".
                    return (o1.getKey().toString().compareTo(o2.getKey()));
                }
            });

            // 构造URL 键值对的格式
            StringBuilder buf = new StringBuilder();
            for (Map.Entry<String, String> item : entries) {
                // Entries with an empty key are skipped, and each value is encoded with UTF-8 only
                // after sorting.
                if (!StringUtils.isEmpty(item.getKey())) {
                    String key = item.getKey();
                    String val = item.getValue();
                    if (isUrlEncode) {
                        val = URLEncoder.encode(val, "utf-8");
                    }
                    if (toLower){
                        buf.append(key.toLowerCase() + "=" + val);
                    }else {
                        buf.append(key + "=" + val);
                    }
                    buf.append("&");
                }
            }
            String buff = buf.toString();
            if (!buff.isEmpty()) {
                buff = buff.substring(0, buff.length() - 1);
            }
            return buff;
        } catch (Exception e) {
            return null;
        }
    }

    public static List<Map.Entry<String, String>> formatUrlMap1(Map<String, String> paraMap, boolean isUrlEncode, boolean toLower) {

        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(paraMap.entrySet());

        try {

            // 对所有传入参数按照字段名的 ASCII 码从小到大排序（字典序）
            Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1,
                                   Map.Entry<String, String> o2) {
                    return (o1.getKey().toString().compareTo(o2.getKey()));
                }
            });

        } catch (Exception e) {
            return null;
        }
        return entries;
    }

    public static String getSignString(List<String> paramNames, Map<String, String> params){
        // Values are concatenated in paramNames order with no separator, missing names add
        // nothing; e.g. names [b, a] over {a=1, b=2} give "21".
        if (paramNames == null || paramNames.size() <1 || params==null || params.size()<1 ) return "";
        String val = "";
        for (String key : paramNames){
            val += (params.get(key)==null) ? "" : params.get(key);
        }
        return val;
    }

    public static String getSignString(List<String> paramNames, String url){
        if (paramNames == null || paramNames.size()<1 || StringUtils.isEmpty(url) ) return "";
        // Keys keep their case here, so names must match the URL's spelling exactly.
        Map<String, String> params = getUrlParams(url, false);
        String val = "";
        for (String key : paramNames){
            val += (params.get(key)==null) ? "" : params.get(key);
        }

        return val;
    }

    public static String getSignString(String paramNamesStr, String separator, String url){
        if (StringUtils.isEmpty(paramNamesStr) ||  StringUtils.isEmpty(separator) ||  StringUtils.isEmpty(url) ) return "";
        // Turning "=null" into "=" makes those parameters parse as "k=", which getUrlParams drops,
        // so they add nothing to the result.
        url = url.replaceAll("=null", "=");
        // separator is a regular expression for split, which is why getSignature passes "\\+" to
        // split on a literal plus.
        String[] names = paramNamesStr.split(separator);
        Map<String, String> params = getUrlParams(url,true);
        if (params==null || params.size()<1 ) return "";
        String val = "";
        for (String key : names){
            // URL keys and requested names are both lowercased, so matching ignores case; e.g.
            // "A+b" over "p?b=2&a=1" gives "12".
            val += (params.get(key.toLowerCase())==null) ? "" : params.get(key.toLowerCase());
        }

        return val;
    }

    /**
     *
     * @param paramNamesStr
     * @param separator
     * @param url
     * @param toLower  是否转小写。
     * @return
     */
    public static String getSignString(String paramNamesStr, String separator, String url, boolean toLower){
        if (StringUtils.isEmpty(paramNamesStr) ||  StringUtils.isEmpty(separator) ||  StringUtils.isEmpty(url) ) return "";
        url = url.replaceAll("=null", "=");
        String[] names = paramNamesStr.split(separator);
        Map<String, String> params = getUrlParams(url,toLower);
        if (params==null || params.size()<1 ) return "";
        String val = "";
        for (String key : names){
                // Same steps as the three-argument overload, but case folding happens only when
                // toLower is set.
                String name = toLower ? key.toLowerCase() : key;
                val += (params.get(name) == null) ? "" : params.get(name);
            }

        return val;
    }

    public static String getSignature(String apiName,String url){
        // Returns whatever CryptUtil.Encrypt_sha512_key gives for the ordered value string with an
        // empty second argument; an empty name list or URL passes the empty string.
        return CryptUtil.Encrypt_sha512_key(getSignString(MyHttpOptions.getUrlSignOrder(apiName),"\\+", url), "");
    }
}
