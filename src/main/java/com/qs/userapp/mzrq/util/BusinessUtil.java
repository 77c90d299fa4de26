/*
 * Static helpers for screens: factories that build fixed option lists as SpinnerBean Key/Value
 * pairs or String arrays, wrappers that open XPopup dialogs, and a runtime permission check. The
 * popup wrappers report the selection through OnPopSelectListener and skip the call when the
 * listener is null. The plain list dialogs always hand back a null value, while the custom dialog
 * forwards whatever object CenterSelectPop reports. Each SpinnerBean factory returns a new
 * ArrayList, so callers may change it without affecting later calls.
 */
package com.qs.userapp.mzrq.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.qs.userapp.mzrq.bean.SpinnerBean;
import com.qs.userapp.mzrq.intface.OnPopSelectListener;
import com.qs.userapp.mzrq.widget.pop.CenterSelectPop;
import com.qs.userapp.mzrq.widget.pop.ConfirmCommonPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusinessUtil {
    /**
     * 数组转List
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> arrayToList(String[] data){
        // Arrays.asList gives a fixed-size list backed by data, so add or remove throws
        // UnsupportedOperationException and writes show through to the array. The double cast is
        // unchecked, so asking for a T other than String fails only when an element is read as T.
        return (List<T>) (List<?>) Arrays.asList(data);
    }

    public static List<SpinnerBean> initSecurityState(){
        // Key holds the label and Value a string code counting up from "0" in insertion order.
        List<SpinnerBean> list_xl3 = new ArrayList<>();
        list_xl3.add(new SpinnerBean("全部", "0"));
        list_xl3.add(new SpinnerBean("已提交", "1"));
        list_xl3.add(new SpinnerBean("未提交", "2"));
        return list_xl3;
    }


    public static List<SpinnerBean> initSecurityAera(){
        List<SpinnerBean> list_xl3 = new ArrayList<>();
        list_xl3.add(new SpinnerBean("全部", "0"));
        list_xl3.add(new SpinnerBean("地区一", "1"));
        list_xl3.add(new SpinnerBean("地区二", "2"));
        list_xl3.add(new SpinnerBean("地区三", "3"));
        list_xl3.add(new SpinnerBean("地区四", "4"));
        return list_xl3;
    }


    /**
     * 弹出Pop 单选
     */
    public static void showSelectPop(Context context, final String[] data, final OnPopSelectListener mOnPopSelectListener){
        // Uses an empty title, then behaves like the titled array overload.
        showSelectPop(context, "", data, mOnPopSelectListener);
    }

    /**
     * 弹出Pop 单选
     */
    public static void showSelectPop(Context context, String title, final String[] data, final OnPopSelectListener mOnPopSelectListener){
        // asCenterList reports the tapped row index and its text; the listener gets null as value
        // because plain strings carry no payload.
        new XPopup.Builder(context).asCenterList(title, data, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (mOnPopSelectListener != null) {
                    mOnPopSelectListener.onPopSelect(position, text, null);
                }
            }
        }).show();
    }

    /**
     * 弹出Pop 单选
     */
    public static void showSelectPop(Context context, String title, final List<String> data, final OnPopSelectListener mOnPopSelectListener){
        // Copies the list into an array of the same size, so later changes to data do not reach
        // the open dialog.
        new XPopup.Builder(context).asCenterList(title, data.toArray(new String[data.size()]), new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (mOnPopSelectListener != null) {
                    mOnPopSelectListener.onPopSelect(position, text, null);
                }
            }
        }).show();
    }

    /**
     * 自定义样式
     */
    public static void showCustomSelectPop(Context context, final List<SpinnerBean> data, final OnPopSelectListener mOnPopSelectListener) {
        // Passes a null title to the titled overload; how that is shown is up to CenterSelectPop.
        showCustomSelectPop(context, null, data, mOnPopSelectListener);
    }

    /**
     * 自定义样式
     */
    public static void showCustomSelectPop(Context context, String title,final List<SpinnerBean> data, final OnPopSelectListener mOnPopSelectListener){


        new XPopup.Builder(context)
                .asCustom(new CenterSelectPop(context, title, data, new OnPopSelectListener() {
                    @Override
                    public void onPopSelect(int position, String text, Object object) {
                        if (mOnPopSelectListener != null) {
                            mOnPopSelectListener.onPopSelect(position, text, object);
                        }
                    }
                }))
                .show();
    }


    /**
     * 自定义样式
     */
    public static void showCustomSelectPop_StringList(Context context, String title, final List<String> data, final OnPopSelectListener mOnPopSelectListener){

        List<SpinnerBean> spinnerBeanList = new ArrayList<>();

        // Each string becomes both Key and Value, so either field of the chosen item returns the
        // original string; a null data list throws NullPointerException here.
        for(String str : data) {
            spinnerBeanList.add(new SpinnerBean(str, str));
        }

        showCustomSelectPop(context, title, spinnerBeanList, mOnPopSelectListener);
    }


    /**
     * 初始化诉求类型
     */
    public static String[] initAppealTypesArray(){
        return new String[]{"全部", "咨询", "投诉", "投诉", "报修", "报险", "回访", "派工", "安检", "抄表"};
    }

    /**
     * 日程类型
     */
    public static List<SpinnerBean> initScheduleTypes(){

        List<SpinnerBean> list = new ArrayList<>();
        list.add(new SpinnerBean("客户诉求", "0"));
        list.add(new SpinnerBean("诉求分拣", "1"));
        list.add(new SpinnerBean("响应派工", "2"));
        list.add(new SpinnerBean("派工回执", "3"));
        list.add(new SpinnerBean("回访客户", "4"));
        return list;

    }

    /**
     * 报装类型
     */
    public static List<SpinnerBean> initBZTypes(){

        // Builds the same five label/code pairs as initScheduleTypes, in the same order.
        List<SpinnerBean> list = new ArrayList<>();
        list.add(new SpinnerBean("客户诉求", "0"));
        list.add(new SpinnerBean("诉求分拣", "1"));
        list.add(new SpinnerBean("响应派工", "2"));
        list.add(new SpinnerBean("派工回执", "3"));
        list.add(new SpinnerBean("回访客户", "4"));
        return list;

    }

    /**
     * 动态申请权限
     */
    public static boolean askForPerssion(Activity activity, String perssion, int requestCode){
        // Wraps the single permission in an array so the loop and request below work on a list of
        // names.
        String[] permissions = {
                perssion
        };
        List<String> mPermissionList = new ArrayList<>();
        // Starts true so that below API 23, where permissions are granted at install time, the
        // method reports success without checking.
        boolean isHasAllPerssion = true;
        if (Build.VERSION.SDK_INT >= 23) {//如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            for (int i = 0; i < permissions.length; i++) {
                if (activity.checkSelfPermission(
                        permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                    isHasAllPerssion = false;
                }
            }
            //如果没有权限
            if (mPermissionList.size() > 0) {
                String[] permissions_arr = mPermissionList.toArray(new String[mPermissionList.size()]);
                // The request is asynchronous: the user's answer arrives in the activity's
                // onRequestPermissionsResult with requestCode, so a false return only means the
                // permission was missing at the time of this call.
                activity.requestPermissions(permissions_arr, requestCode);
            }
        }
        return isHasAllPerssion;
    }

    /**
     * 表读方式
     */
    public static List<SpinnerBean> initMeterReadType(){

        List<SpinnerBean> list = new ArrayList<>();
        // Key and Value are the same text here, so the chosen label is also the stored value.
        list.add(new SpinnerBean("见表实抄", "见表实抄"));
        list.add(new SpinnerBean("用户自报", "用户自报"));
        list.add(new SpinnerBean("远程遥读", "远程遥读"));
        list.add(new SpinnerBean("网络表传", "网络表传"));
        list.add(new SpinnerBean("媒体带回", "媒体带回"));
        return list;

    }

    /**
     * 表读备注
     */
    public static List<SpinnerBean> initMeterReadRemark(){

        List<SpinnerBean> list = new ArrayList<>();
        list.add(new SpinnerBean("正常", "正常"));
        list.add(new SpinnerBean("私拉乱接", "私拉乱接"));
        list.add(new SpinnerBean("漏气", "漏气"));
        list.add(new SpinnerBean("表体锈蚀", "表体锈蚀"));
        list.add(new SpinnerBean("表箱锈蚀", "表箱锈蚀"));
        list.add(new SpinnerBean("钢管锈蚀", "钢管锈蚀"));
        list.add(new SpinnerBean("抄表困难", "抄表困难"));
        list.add(new SpinnerBean("长期未用", "长期未用"));
        return list;

    }

    public static List<SpinnerBean> initMeterQueryType(){

        List<SpinnerBean> list = new ArrayList<>();
        // Codes run "1" to "7" in list order, so a picked position p maps to code p+1; for
        // example, position 4 gives "5".
        list.add(new SpinnerBean("缴费账号", "1"));
        list.add(new SpinnerBean("客户编号", "2"));
        list.add(new SpinnerBean("气表编号", "3"));
        list.add(new SpinnerBean("身份证号", "4"));
        list.add(new SpinnerBean("IC卡号", "5"));
        list.add(new SpinnerBean("电话号码", "6"));
        list.add(new SpinnerBean("地址", "7"));
        return list;

    }

    /**
     * 工程费用：查询方式
     */
    public static List<SpinnerBean> initGCFYType(){

        List<SpinnerBean> list = new ArrayList<>();
        list.add(new SpinnerBean("缴费账号", "1"));
        list.add(new SpinnerBean("用户姓名", "2"));
        list.add(new SpinnerBean("工程号", "3"));
        list.add(new SpinnerBean("身份证号", "4"));
        return list;

    }

    /**
     * 查询方式：用户姓名、工程号
     */
    public static List<SpinnerBean> initGCFYType2(){

        List<SpinnerBean> list = new ArrayList<>();
        // Keeps the codes "2" and "3" that initGCFYType uses for the same labels, so a code means
        // the same field in both lists even though positions differ.
        list.add(new SpinnerBean("用户姓名", "2"));
        list.add(new SpinnerBean("工程号", "3"));
        return list;

    }

    /**
     * 表号
     */
    public static String[] initMeterNum(){
        // A one-element array; arrayToList over it gives a fixed-size list that cannot grow.
        return new String[]{"全部"};
    }

    public static List<SpinnerBean> initChaoBiaoState(){
        List<SpinnerBean> list_xl2 = new ArrayList<>();
        // The same first three pairs as initSecurityState, plus a fourth with code "3".
        list_xl2.add(new SpinnerBean("全部", "0"));
        list_xl2.add(new SpinnerBean("已提交", "1"));
        list_xl2.add(new SpinnerBean("未提交", "2"));
        list_xl2.add(new SpinnerBean("未抄表", "3"));
        return list_xl2;
    }

    public static void showConfrimPop(Context context, String title, String content, ConfirmCommonPop.OnConfirmListener onConfirmListener){

        // Builds the ConfirmCommonPop with the given texts and listener and shows it at once
        // through XPopup; what confirm and cancel do is up to that popup.
        new XPopup.Builder(context)
                .asCustom(new ConfirmCommonPop(context, title, content, onConfirmListener))
                .show();

    }


}
