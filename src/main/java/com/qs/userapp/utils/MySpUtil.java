/*
 * Keeps the app's company list, company info, company config, login record and user base info as
 * JSON strings in MMKVUtils under the fixed keys below, converting with JsonUtil on each read and
 * write, so every getter returns a new object parsed from storage. Setters ignore null, so nothing
 * here removes a stored record; cleanLogin overwrites instead. hasLogin reads company info,
 * company config and login record in that order, and only when all three are filled does it point
 * XHttpSDK at the stored server through updateAppConfig.
 */
package com.qs.userapp.utils;

import com.google.gson.reflect.TypeToken;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_CompanyInfo;
import com.qs.userapp.http.model.res.Res_ProviceCompany;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.model.bo.Bo_LoginUserInfo;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.List;

/**
 * sharedPreference  公用工具类
 */
public class MySpUtil {
    /**
     * Storage keys; a value is read back only by the getter of the matching type, so renaming a
     * key leaves earlier stored data unreachable.
     */
    private static final String KEY_COMPANYLIST = "com.qs.userapp.ss.companyList";
    private static final String KEY_COMPANYINFO = "com.qs.userapp.ss.companyInfo";
    private static final String KEY_COMPANYCONFIG = "com.qs.userapp.ss.companyConfig";
    private static final String KEY_LOGINUSERINFO = "com.qs.userapp.ss.loginuserinfo";
    private static final String KEY_USERBASEINFO = "com.qs.userapp.ss.userbaseinfo";

    /**
     * 获取省份公司列表
     * @return
     */
    public static List<Res_ProviceCompany> getProviceCompanyList(){
      // Passes "[]" as the fallback so a missing list parses to an empty list; the TypeToken keeps
      // the element type for the generic list.
      return   JsonUtil.fromJson((String)MMKVUtils.get(KEY_COMPANYLIST ,"[]"),
              new TypeToken<List<Res_ProviceCompany>>(){}.getType()) ;
    }
    /**
     * 设置省份公司列表
     */
    public static void  setCompanyList(List<Res_ProviceCompany> list){
        if (list != null){
            MMKVUtils.put(KEY_COMPANYLIST ,JsonUtil.toJson(list));
        }
    }

    /**
     * 获取公司信息
     * @return
     */
    public static Res_CompanyInfo getCompanyInfo(){
        // The "{}" fallback parses to an object with unset fields, which hasLogin then treats as
        // not filled.
        return   JsonUtil.fromJson( (String)MMKVUtils.get(KEY_COMPANYINFO ,"{}"),
                Res_CompanyInfo.class) ;
    }
    /**
     * 设置公司信息
     */
    public static void  setCompanyInfo(Res_CompanyInfo companyInfo){
        if (companyInfo != null){
            MMKVUtils.put(KEY_COMPANYINFO ,JsonUtil.toJson(companyInfo));
        }
    }

    /**
     * 获取一个公司的配置信息
     * @return
     */
    public static Res_CompanyConfig getCompanyConfig(){
        return   JsonUtil.fromJson( (String)MMKVUtils.get(KEY_COMPANYCONFIG ,"{}"),
                Res_CompanyConfig.class) ;
    }

    /**
     * 设置一个公司的配置信息
     */
    public static void  setCompanyConfig(Res_CompanyConfig config){
        if (config != null){
            MMKVUtils.put(KEY_COMPANYCONFIG ,JsonUtil.toJson(config));
        }
    }
    /**
     * 获取登录信息
     * @return
     */
    public static Bo_LoginUserInfo getLoginUserInfo(){
        return  JsonUtil.fromJson((String)MMKVUtils.get(KEY_LOGINUSERINFO ,"{}"),
                Bo_LoginUserInfo.class) ;
    }
    /**
     * 设置登录信息
     */
    public static void setLoginUserInfo(Bo_LoginUserInfo loginUserInfo){
        if (loginUserInfo != null){
            MMKVUtils.put(KEY_LOGINUSERINFO ,JsonUtil.toJson(loginUserInfo));
        }
    }


    /**
     * 判断是否有登录过,初始化APP
     * @return
     */
    public static boolean hasLogin(){
        // Each check stops at the first missing piece, so updateAppConfig runs only when company
        // name, server ip, meter id and password are all non-empty.
        Res_CompanyInfo  companyInfo = getCompanyInfo();
        if (companyInfo == null || StringUtils.isEmpty(companyInfo.getComName())){
            return false;
        }

        Res_CompanyConfig config = getCompanyConfig();
        if (config == null || StringUtils.isEmpty(config.getIp())){
            return false;
        }

        Bo_LoginUserInfo info = getLoginUserInfo();
        if (info == null  || StringUtils.isEmpty(info.getMeterId())
                || StringUtils.isEmpty(info.getPassword())){
            return false;
        }

        //初始化APP
        updateAppConfig();
        return true;
    }

    /**
     * 清除登录信息
     */
    public static void cleanLogin(){
        // Writes a record built from two empty strings instead of removing the key, so
        // getLoginUserInfo still returns an object after logout.
        MMKVUtils.put(KEY_LOGINUSERINFO ,JsonUtil.toJson(new Bo_LoginUserInfo("","")));
    }

    /**
     * 更新APP缓存配置
     */
    public static void updateAppConfig(){
        Res_CompanyConfig config = MySpUtil.getCompanyConfig();
        XHttpSDK.setBaseUrl( "http://"+ config.getIp() +":"+ config.getPort());
    }

    /**
     * 获取用户信息
     * @return
     */
    public static Res_UserBaseInfo getUserBseInfo(){
        return  JsonUtil.fromJson((String)MMKVUtils.get(KEY_USERBASEINFO ,"{}"),
                Res_UserBaseInfo.class) ;
    }
    /**
     * 设置用户信息
     */
    public static void setUserBseInfo(Res_UserBaseInfo userBaseInfo){
        if (userBaseInfo != null){
            MMKVUtils.put(KEY_USERBASEINFO ,JsonUtil.toJson(userBaseInfo));
        }
    }






}
