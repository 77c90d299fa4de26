package com.qs.userapp.fragment;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.model.res.Res_CompanyInfo;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.PrivacyUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.util.Calendar;

/**
 * 关于：版本号、燃气公司与隐私政策、版权信息
 */
@Page(name = "关于")
public class AboutFragment extends BaseFragment {

    @BindView(R.id.tv_version)
    TextView mVersionTextView;
    @BindView(R.id.about_list)
    XUIGroupListView mAboutGroupListView;
    @BindView(R.id.tv_copyright)
    TextView mCopyrightTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initViews() {
        mVersionTextView.setText("版本号：" + getVersionName());

        // Null company info leaves the company row out; the privacy row is added in every case.
        Res_CompanyInfo companyInfo = MySpUtil.getCompanyInfo();
        if (companyInfo != null) {
            mAboutGroupListView.addView(new SuperTextView(getContext())
                    .setLeftString("燃气公司").setRightString(companyInfo.getComName()));
        }
        SuperTextView privacy = new SuperTextView(getContext()).setLeftString("隐私政策");
        privacy.setOnClickListener(v -> PrivacyUtils.goWeb(getContext()));
        mAboutGroupListView.addView(privacy);

        // The year comes from the device clock each time the view is built.
        mCopyrightTextView.setText("Copyright © " + Calendar.getInstance().get(Calendar.YEAR)
                + " " + getString(R.string.app_name));
    }

    private String getVersionName() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the label shows only its prefix, followed by an empty version.
            return "";
        }
    }
}
