/*
 * Fetches one meter record for the logged-in user and turns it into label and value rows for a
 * popup. httpGetWuLianInfo builds a signed GET URL from the stored base number, the previous index
 * and the stored password, then shows a loading state. On success it checks the server's error
 * info and parses the JSON array. It then picks one of two changeToList overloads from the first
 * record's packtype. Rows reach the listener through callBack with HTTP_WL_INFO; a transport error
 * sends a single placeholder row with a false flag.
 */
package com.qs.userapp.http.user;

import com.alibaba.fastjson.JSON;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.BaseHttp;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.MyHttpOptions;
import com.qs.userapp.http.model.res.nbiot.EP_NbIotMeterInfo;
import com.qs.userapp.http.model.res.nbiot.EP_NbIotMeterInfo_Other;
import com.qs.userapp.http.model.res.nbiot.RetContant_Other;
import com.qs.userapp.utils.CryptUtil;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.MyStringUtils;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.widget.pop.model.Bo_WuLianXpop;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.common.StringUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseHttp for showLoading, dismissLoading, getErrInfo, SUCCESS and callBack, which
 * carry results to the HttpCallBack given to the constructor.
 */
public class HttpWuLian extends BaseHttp {

    public HttpWuLian(HttpCallBack httpCallBack) {
        super(httpCallBack);
    }

    public HttpWuLian(HttpCallBack httpCallBack, BaseFragment baseFragment) {
        super(httpCallBack, baseFragment);
    }

    /**
     * Reads the password and base number from MySpUtil, so a login and base info must already be
     * stored; a missing one would fail here, before any request is sent.
     */
    public void httpGetWuLianInfo(int previous) {
        // Negative values are clamped to 0 so the query parameter and the signed text carry the
        // same number.
        if (previous <= 0) {
            previous = 0;
        }
        String key = MySpUtil.getLoginUserInfo().getPassword();
        String baseno = MySpUtil.getUserBseInfo().getBaseno();
        // The signed text is plain concatenation in the same order as the query fields: baseno
        // "1001", previous 0 and key "k" give "10010k". Reordering or reformatting any part
        // changes the signature.
        String source = baseno + previous + key;
        String signature = CryptUtil.Encrypt_sha512(source, null);
        String url = MyHttpOptions.GETNBIOTMETERINFO;
        url += ("?baseno=" + baseno);
        url += ("&previous=" + previous);
        url += ("&signature=" + signature);

        // Each callback branch calls dismissLoading first, so the loading state is always cleared
        // whichever way the request ends.
        showLoading();
        // keepJson(true) hands back the raw response string, which is needed because it may be
        // parsed twice below; onMainThread(true) lets the toasts and callBack touch the UI
        // directly.
        XHttp.get(url)
                .keepJson(true)
                .onMainThread(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        // getErrInfo returns SUCCESS when the response carries no error. Otherwise
                        // its message is only shown as a toast and the listener is not called at
                        // all.
                        String errInfo = getErrInfo(response, Err_Type_BackErrorInfo);
                        if (!SUCCESS.equals(errInfo)) {
                            XToastUtils.error(errInfo);
                        } else {

                            List<EP_NbIotMeterInfo> list = JSON.parseArray(response, EP_NbIotMeterInfo.class);
                            // An empty array also ends in a toast with no callBack, so the
                            // listener hears nothing in this case either.
                            if (list.size() == 0) {
                                XToastUtils.error("没有查到物联表数据");
                            } else {

                                List<Bo_WuLianXpop> listModel = null;

                                // Only the first record decides the format: a null or empty
                                // packtype, or one containing "乔松", uses the first layout; any
                                // other value re-parses the whole response as the other model.
                                if (list.get(0).getRetContant().getPacktype() == null || StringUtils.isEmpty(list.get(0).getRetContant().getPacktype())
                                        || list.get(0).getRetContant().getPacktype().contains("乔松")) {
                                    listModel = changeToList(list.get(0));
                                } else {
                                    //解析另一种类型的数据
                                    List<EP_NbIotMeterInfo_Other> meterInfoOthers = JSON.parseArray(response, EP_NbIotMeterInfo_Other.class);
                                    // As in the first branch, only element 0 is used, so later
                                    // records in the array are ignored.
                                    EP_NbIotMeterInfo_Other other = meterInfoOthers.get(0);
                                    listModel = changeToList(other);
                                }

                                // listModel is set by one of the two branches above, so the
                                // success callback never receives null.
                                callBack(HttpCallBackType.HTTP_WL_INFO, true, listModel);

                            }

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoading();
                        // The placeholder row tells the listener that no data came.
                        callBack(HttpCallBackType.HTTP_WL_INFO, false, changeToList((EP_NbIotMeterInfo) null));
                    }
                });

    }

    /**
     * Builds the rows for the first layout. A null model yields one "--" placeholder row, which is
     * what onError sends. getRetContant() and getWorkModel() are dereferenced without checks, so
     * both must be present.
     */
    private List<Bo_WuLianXpop> changeToList(EP_NbIotMeterInfo model) {
        List<Bo_WuLianXpop> list = new ArrayList<>();
        if (model == null) {
            list.add(new Bo_WuLianXpop("--", "没有获取到数据"));
            return list;
        }
        // The unit follows workModel: "1" gives 元, "0" gives 方, and any other value leaves it
        // empty.
        String danwei = "";
        if (model.getRetContant().getWorkModel().equals("1")) {
            danwei = "元";
        } else if (model.getRetContant().getWorkModel().equals("0")) {
            danwei = "方";
        }
        list.add(new Bo_WuLianXpop("账号", MyStringUtils.emptyDefault(model.getMeterid())));
        list.add(new Bo_WuLianXpop("表号", MyStringUtils.emptyDefault(model.getBaseno())));
        list.add(new Bo_WuLianXpop("上报时间", MyStringUtils.emptyDefault(model.getOpDate())));
        list.add(new Bo_WuLianXpop("信号质量", MyStringUtils.emptyDefault(model.getRetContant().getCSQ())));
        list.add(new Bo_WuLianXpop("通讯公司", MyStringUtils.emptyDefault(model.getRetContant().getTelecomOperators())));
        list.add(new Bo_WuLianXpop("电池电压", MyStringUtils.emptyDefault(model.getRetContant().getBatteryvol())));
        // The unit is appended before emptyDefault, so that call always receives a non-empty
        // string and its default never applies to these two rows.
        list.add(new Bo_WuLianXpop("累计气量", MyStringUtils.emptyDefault(model.getRetContant().getUsesum() + "方")));
        list.add(new Bo_WuLianXpop("累计金额", MyStringUtils.emptyDefault(model.getRetContant().getUseSumMoney() + "元")));
        String buysum = "";
        // workModel "1" reports the money total, e.g. buyMoneySum "50" gives "50元"; every other
        // mode reports buyNumSum with whatever unit was chosen above, possibly none.
        if (model.getRetContant().getWorkModel().equals("1")) {
            buysum = model.getRetContant().getBuyMoneySum() + danwei;
        } else {
            buysum = model.getRetContant().getBuyNumSum() + danwei;
        }
        list.add(new Bo_WuLianXpop("购气总和", MyStringUtils.emptyDefault(buysum)));
        list.add(new Bo_WuLianXpop("剩余", MyStringUtils.emptyDefault(model.getRetContant().getAmountnum())));
        list.add(new Bo_WuLianXpop("抄读日期", MyStringUtils.emptyDefault(model.getRetContant().getMeterdatetime())));
        // getPriceTable() is dereferenced directly, so this layout also needs a price table in the
        // response.
        list.add(new Bo_WuLianXpop("当前气价", MyStringUtils.emptyDefault(model.getRetContant().getPriceTable().getCurPrice())));
        list.add(new Bo_WuLianXpop("气表状态", MyStringUtils.emptyDefault(model.getRetContant().getMeterstatus())));
        list.add(new Bo_WuLianXpop("安全状态", MyStringUtils.emptyDefault(model.getRetContant().getSafestatus())));
        list.add(new Bo_WuLianXpop("安全参数", MyStringUtils.emptyDefault(model.getRetContant().getSafePara())));
        list.add(new Bo_WuLianXpop("ICCID", MyStringUtils.emptyDefault(model.getRetContant().getIccid())));
        list.add(new Bo_WuLianXpop("IMEI", MyStringUtils.emptyDefault(model.getRetContant().getImei())));
        list.add(new Bo_WuLianXpop("IMSI", MyStringUtils.emptyDefault(model.getRetContant().getImsi())));
        list.add(new Bo_WuLianXpop("停气止数", MyStringUtils.emptyDefault(model.getRetContant().getStopNum())));
        list.add(new Bo_WuLianXpop("缴费止数", MyStringUtils.emptyDefault(model.getRetContant().getCtrStopNum())));
        list.add(new Bo_WuLianXpop("透支量", MyStringUtils.emptyDefault(model.getRetContant().getCtrOverNum())));
        // The price row is added only when priceInfo is non-empty, so the row count can differ by
        // one between responses.
        if (!StringUtils.isEmpty(model.getRetContant().getPriceInfo())) {
            list.add(new Bo_WuLianXpop("价格信息", model.getRetContant().getPriceInfo()));
        }
        return list;
    }


    /**
     * Builds the rows for the second layout, with the same null placeholder as the first overload.
     */
    private List<Bo_WuLianXpop> changeToList(EP_NbIotMeterInfo_Other other) {
        List<Bo_WuLianXpop> list = new ArrayList<>();
        if (other == null) {
            list.add(new Bo_WuLianXpop("--", "没有获取到数据"));
            return list;
        }
        // A missing retContant is replaced by an empty RetContant_Other so the getters below have
        // an object to call; its own fields may still be null.
        if (other.getRetContant() == null) {
            other.setRetContant(new RetContant_Other());
        }
        list.add(new Bo_WuLianXpop("缴费账号", MyStringUtils.emptyDefault(other.getMeterid())));
        list.add(new Bo_WuLianXpop("表号", MyStringUtils.emptyDefault(other.getBaseno())));
        // Here the unit is appended after emptyDefault, so the default value is shown with the
        // unit as well.
        list.add(new Bo_WuLianXpop("余额", MyStringUtils.emptyDefault(other.getRetContant().getRemainmoney()) + "元"));
        list.add(new Bo_WuLianXpop("余量", MyStringUtils.emptyDefault(other.getRetContant().getRemainnum()) + "方"));

        // workmodel "1" shows the money bought in 元; any other value shows the quantity in 方.
        String str = other.getRetContant().getWorkmodel().equals("1") ? other.getRetContant().getBuymoney() + "元" : other.getRetContant().getBuynum() + "方";
        list.add(new Bo_WuLianXpop("本次购气", MyStringUtils.emptyDefault(str)));

        list.add(new Bo_WuLianXpop("累计用量", MyStringUtils.emptyDefault(other.getRetContant().getUsesumnum() + "方")));
        list.add(new Bo_WuLianXpop("累计金额", MyStringUtils.emptyDefault(other.getRetContant().getUsesummoney() + "元")));
        list.add(new Bo_WuLianXpop("停供金额", MyStringUtils.emptyDefault(other.getRetContant().getTotalbuymoney() + "元")));
        list.add(new Bo_WuLianXpop("停供数量", MyStringUtils.emptyDefault(other.getRetContant().getTotalbuynum() + "方")));

        list.add(new Bo_WuLianXpop("上报时间", MyStringUtils.emptyDefault(other.getOpDate())));
        list.add(new Bo_WuLianXpop("上报结果", MyStringUtils.emptyDefault(other.getRetContant().getLastret())));
        list.add(new Bo_WuLianXpop("信号强度", MyStringUtils.emptyDefault(other.getRetContant().getSignalstrength())));
        list.add(new Bo_WuLianXpop("电池电压", MyStringUtils.emptyDefault(other.getRetContant().getBatteryvol())));
        // The valve reads 开 only when the status text contains "OPEN"; every other value,
        // including "CLOSE", shows 关.
        list.add(new Bo_WuLianXpop("阀门状态", other.getRetContant().getValvestatus().contains("OPEN") ? "开" : "关"));
        list.add(new Bo_WuLianXpop("ICCID", MyStringUtils.emptyDefault(other.getRetContant().getIccid())));
        list.add(new Bo_WuLianXpop("IMEI", MyStringUtils.emptyDefault(other.getRetContant().getImei())));
        list.add(new Bo_WuLianXpop("IMSI", MyStringUtils.emptyDefault(other.getRetContant().getImsi())));
        list.add(new Bo_WuLianXpop("价格信息", MyStringUtils.emptyDefault(other.getRetContant().getPriceInfo())));
        // Both fields are URL-decoded before display with the single-argument decode, which uses
        // the platform default charset.
        list.add(new Bo_WuLianXpop("气表状态", MyStringUtils.emptyDefault(URLDecoder.decode(other.getRetContant().getMeterstatus()))));
        list.add(new Bo_WuLianXpop("下载表控制参数", MyStringUtils.emptyDefault(URLDecoder.decode(other.getRetContant().getDownparactrl()))));

        return list;
    }


}
