/*
 * Shows up to three price tiers, each a gas amount and a unit price, from a list of Res_YuLan
 * entries. The list comes from the fragment's arguments or later through setData. The base class
 * inflates the layout and binds the views; initView then hides all tiers, hands the root view to
 * an optional pager and fills the tiers. Entries are matched to tiers by index: entry 0 fills tier
 * 1, entry 1 fills tier 2, entry 2 fills tier 3, and any further entries are ignored.
 */
package com.qs.userapp.fragment.others;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.qs.userapp.R;
import com.qs.userapp.http.model.res.Res_YuLan;
import com.qs.userapp.utils.MyStringUtils;
import com.qs.userapp.widget.ViewPagerForScollview;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserYuLanFragment extends MzBaseFragment {

    @BindView(R.id.ll_useyulan_root)
    LinearLayout ll_useyulan_root;

    @BindView(R.id.ll_useryulan_jiet1)
    LinearLayout ll_jieti1;

    @BindView(R.id.ll_useryulan_jiet2)
    LinearLayout ll_jieti2;

    @BindView(R.id.ll_useryulan_jiet3)
    LinearLayout ll_jieti3;

    @BindView(R.id.tv_useryulan_usenum1)
    TextView tv_usenum1;

    @BindView(R.id.tv_useryulan_usenum2)
    TextView tv_usenum2;

    @BindView(R.id.tv_useryulan_usenum3)
    TextView tv_usenum3;

    @BindView(R.id.tv_useryulan_price1)
    TextView tv_price1;

    @BindView(R.id.tv_useryulan_price2)
    TextView tv_price2;

    @BindView(R.id.tv_useryulan_price3)
    TextView tv_price3;

    private List<Res_YuLan> data;
    /**
     * Set only by the two factory methods; it is a plain field, not stored in the arguments.
     */
    public boolean isFlash;

    /**
     * A null list adds no "data" key, so onCreate leaves data null and no tier is shown.
     */
    public static UserYuLanFragment newInstance(ArrayList<Res_YuLan> data) {
        UserYuLanFragment myFag = new UserYuLanFragment();
        Bundle args = new Bundle();
        if (data != null)
            args.putParcelableArrayList("data", data);
        myFag.setArguments(args);
        myFag.isFlash = false;
        return myFag;
    }

    public static UserYuLanFragment newInstance_flash(ArrayList<Res_YuLan> data) {
        UserYuLanFragment myFag = new UserYuLanFragment();
        Bundle args = new Bundle();
        if (data != null)
            args.putParcelableArrayList("data", data);
        myFag.setArguments(args);
        myFag.isFlash = true;
        return myFag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Left null when the fragment has no arguments or no "data" key.
            data = (ArrayList<Res_YuLan>) getArguments().getSerializable("data");
        }
    }

    @Override
    protected int getParentViewId() {
        return R.layout.fragment_useryulan;
    }

    @Override
    protected void initView() {
        // All tiers start hidden, and bindView turns on only those with data.
        ll_jieti1.setVisibility(View.GONE);
        ll_jieti2.setVisibility(View.GONE);
        ll_jieti3.setVisibility(View.GONE);

        bindViewpager();
        bindView();

    }

    private void bindView() {
        // Null or empty data keeps every tier hidden.
        if(data==null||data.size()==0){
            return;
        }
        // Tiers fall through so that every lower tier is shown as well
        switch (data.size()) {
            // With three entries, case 3 shows tier 3 from index 2, then falls into case 2 for
            // index 1 and case 1 for index 0. With two entries, tier 3 stays hidden. A list of
            // eight or more entries matches no case, so nothing is shown.
            case 7:
            case 6:
            case 5:
            case 4:
            case 3:
                ll_jieti3.setVisibility(View.VISIBLE);
                tv_usenum3.setText("购用量：" + MyStringUtils.emptyDefault(data.get(2).getGasNum()) + " m³");
                tv_price3.setText("单价：" + MyStringUtils.emptyDefault(data.get(2).getPrice()) + " 元");
            case 2:
                ll_jieti2.setVisibility(View.VISIBLE);
                tv_usenum2.setText("购用量：" + MyStringUtils.emptyDefault(data.get(1).getGasNum()) + " m³");
                tv_price2.setText("单价：" + MyStringUtils.emptyDefault(data.get(1).getPrice()) + " 元");
            case 1:
                ll_jieti1.setVisibility(View.VISIBLE);
                tv_usenum1.setText("购用量：" + MyStringUtils.emptyDefault(data.get(0).getGasNum()) + " m³");
                tv_price1.setText("单价：" + MyStringUtils.emptyDefault(data.get(0).getPrice()) + " 元");

                break;
        }
    }

    private int position;
    private ViewPagerForScollview vp;

    private void bindViewpager() {
        // This runs once from initView, so vp is null unless initViewpager ran before the view was
        // created. A later initViewpager call does not reach the pager until the view is created
        // again.
        if (vp != null) {
            vp.setObjectForPosition(mParentView, position);
        }
    }

    /**
     * Only stores the pager and position; call it before the fragment's view is created for them
     * to take effect.
     */
    public void initViewpager(ViewPagerForScollview viewPager, int position) {
        this.vp = viewPager;
        this.position = position;
    }

    /**
     * Touches the bound views, so it needs a live view. The tiers are hidden first, so only as
     * many as the new data has entries show again.
     */
    public void setData(ArrayList<Res_YuLan> data) {
        this.data = data;
        ll_jieti1.setVisibility(View.GONE);
        ll_jieti2.setVisibility(View.GONE);
        ll_jieti3.setVisibility(View.GONE);
        // A null or empty list leaves all three tiers hidden.
        bindView();
    }

    /**
     * str must not be null, since trim is called on it first. Blank input such as "  " gives "--",
     * and other input gives its trimmed form.
     */
    public String validStr(String str) {
        if (StringUtils.isEmpty(str.trim())) {
            return "--";
        } else {
            return str.trim();
        }
    }
}
