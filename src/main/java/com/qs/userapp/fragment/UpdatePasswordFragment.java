/*
 * Lets a user set a new password from the login side. The account and name fields start with the
 * last saved user's values, and the two password fields must match. The request goes through
 * HttpCommon, and the page closes itself only when the callback reports a successful password
 * update.
 */
package com.qs.userapp.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.common.HttpCommon;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.common.StringUtils;

/**
 * 修改用户密码（登录前打开）：缴费账号、户名（开户姓名，作为加密密钥与身份核对）、新密码两次；
 * 账号和户名预填上次登录用户的信息
 */
@Page(name = "修改用户密码")
public class UpdatePasswordFragment extends BaseFragment {

    @BindView(R.id.et_pwd_meterid)
    MaterialEditText et_pwd_meterid;
    @BindView(R.id.et_pwd_username)
    MaterialEditText et_pwd_username;
    @BindView(R.id.et_pwd_new)
    MaterialEditText et_pwd_new;
    @BindView(R.id.et_pwd_confirm)
    MaterialEditText et_pwd_confirm;

    private HttpCommon httpCommon;

    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean isSuccess, Object data) {
            // Any other callback type, or a failed update, leaves the page open with the user's
            // input in place.
            if (type == HttpCallBackType.HTTP_NM_USERPSWUPDATE && isSuccess) {
                popToBack();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_password;
    }

    @Override
    protected void initArgs() {
        // Created in initArgs, which runs before the views exist, so the request helper is ready
        // before any click.
        httpCommon = new HttpCommon(httpCallBack, this);
    }

    @Override
    protected void initViews() {
        Res_UserBaseInfo lastUser = MySpUtil.getUserBseInfo();
        if (lastUser != null) {
            et_pwd_meterid.setText(lastUser.getMeterid());
            et_pwd_username.setText(lastUser.getCustomerName());
        }
    }

    @SingleClick
    @OnClick(R.id.btn_pwd_submit)
    public void onViewClicked(View view) {
        String meterId = et_pwd_meterid.getEditValue();
        String userName = et_pwd_username.getEditValue();
        String pwd = et_pwd_new.getEditValue();
        if (StringUtils.isEmpty(meterId) || StringUtils.isEmpty(userName) || StringUtils.isEmpty(pwd)) {
            XToastUtils.warning("请输入 账号、户名和新密码");
            return;
        }
        // This runs after the empty check, so an empty confirmation with a filled new password
        // reports a mismatch, not a missing field.
        if (!pwd.equals(et_pwd_confirm.getEditValue())) {
            XToastUtils.warning("两次输入的新密码不一致");
            return;
        }
        httpCommon.userPswUpdate(meterId, userName, pwd);
    }
}
