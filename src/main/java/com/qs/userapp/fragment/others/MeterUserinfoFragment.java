/*
 * Displays a meter customer's account, address and meter details in fixed text views, from a
 * Vo_MeterUserInfo that is passed as a fragment argument or set later. The static converters and
 * the no-argument factory build that object from the stored base user info, from meter read data
 * or from IC card read data, and they pass each value through validStr. bindView copies every
 * field into its view, then hides each optional row whose texts are all empty. When initViewpager
 * has been called first, initView also registers this fragment's root view with the pager at the
 * given position.
 */
package com.qs.userapp.fragment.others;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qs.userapp.R;
import com.qs.userapp.http.model.res.Res_HidReadInfo;
import com.qs.userapp.http.model.res.Res_IcReadInfo;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.model.vo.Vo_MeterUserInfo;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.widget.ViewPagerForScollview;
import com.xuexiang.xutil.common.StringUtils;

public class MeterUserinfoFragment extends MzBaseFragment {
	
	
	/**顶部*/
	@BindView(R.id.tv_top_1)
	TextView tv_top_1;
	@BindView(R.id.tv_top_2)
	TextView tv_top_2;
	@BindView(R.id.tv_top_title1)
	TextView tv_top_title1;
	@BindView(R.id.tv_top_title2)
	TextView tv_top_title2;
	/**用气信息*/
	@BindView(R.id.tv_meterid)
	TextView tv_meterid;
	@BindView(R.id.tv_baseno)
	TextView tv_baseno;
	@BindView(R.id.tv_areaname)
	TextView tv_areaname;
	@BindView(R.id.tv_village)
	TextView tv_village;
	@BindView(R.id.tv_installaddr)
	TextView tv_installaddr;
	
	/**户表信息*/
	@BindView(R.id.tv_o1_1)
	TextView tv_o1_1;
	@BindView(R.id.tv_o1_2)
	TextView tv_o1_2;
	@BindView(R.id.tv_o2_1)
	TextView tv_o2_1;
	@BindView(R.id.tv_o2_2)
	TextView tv_o2_2;
	@BindView(R.id.tv_o3_1)
	TextView tv_o3_1;
	@BindView(R.id.tv_o3_2)
	TextView tv_o3_2;
	
	@BindView(R.id.tv_o4_1)
	TextView tv_o4_1;
	@BindView(R.id.tv_o4_2)
	TextView tv_o4_2;
	
	@BindView(R.id.tv_o5_1)
	TextView tv_o5_1;
	@BindView(R.id.tv_o5_2)
	TextView tv_o5_2;
	
	@BindView(R.id.ll_o3)
	LinearLayout ll_o3;
	@BindView(R.id.ll_o4)
	LinearLayout ll_o4;
	@BindView(R.id.ll_o5)
	LinearLayout ll_o5;

	/**
	 * Slot in the pager; it is set by initViewpager and used by bindViewpager.
	 */
	private int position;
	private Vo_MeterUserInfo data;

	private ViewPagerForScollview vp;
	
	
	 /**
     * 构建Fragment实例
     */
    public static MeterUserinfoFragment newInstance(Vo_MeterUserInfo data) {
    	MeterUserinfoFragment fragment = new MeterUserinfoFragment();
        Bundle bundle = new Bundle();
        // With null data no argument is stored, so onCreate leaves data null and bindView leaves
        // every view untouched.
        if(data!=null) {
        	bundle.putSerializable("data", data);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    public static MeterUserinfoFragment newInstance() {
    	MeterUserinfoFragment fragment = new MeterUserinfoFragment();
        Bundle bundle = new Bundle();
        
        // Builds the display from the user base info stored through MySpUtil. Rows o4 and o5 are
        // never set here.
        Res_UserBaseInfo user=MySpUtil.getUserBseInfo();
        Vo_MeterUserInfo data=new Vo_MeterUserInfo();
        
        data.setTv_top_title1("姓名：");
        data.setTv_top_title2("电话：");
        data.setTv_top_1(user.getCustomerName());
        data.setTv_top_2(user.getTelephone());
        
        data.setTv_meterid("缴费账号："+user.getMeterid());
        data.setTv_baseno("气表编号："+user.getBaseno());
        data.setTv_areaname("小区片区："+user.getArea());
        data.setTv_village("街道村镇："+user.getVillage());
        data.setTv_installaddr("安装地址："+user.getInstallAddr());
        
        // Values pass through validStr, so a blank entry appears as "用气人数：--". The address lines
        // above are concatenated directly.
        data.setTv_o1_1("用气人数："+validStr(user.getFamilynum()));
        data.setTv_o1_2("价格类型："+validStr(user.getPriceType()));
        
        data.setTv_o2_1("上次止数："+validStr(user.getStopNum())+"方");
        data.setTv_o2_2("上次止额："+validStr(user.getStopMoney())+"元");
        
        data.setTv_o3_1("上次余额："+validStr(user.getAmountMmoney())+"元");
		data.setTv_o3_2("城市垃圾处置费："+validStr(user.getOtherfee())+"元");
        
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    
    @Override
	protected int getParentViewId() {
		return R.layout.fragment_meteruserinfo;
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			data=(Vo_MeterUserInfo) getArguments().getSerializable("data");
        }
	}
	@Override
	protected void initView() {
		// Nothing is registered with the pager unless initViewpager ran before the view was
		// created, because vp is still null otherwise.
		bindViewpager();
		bindView();
	}
	private void bindView() {
		if(data!=null) {
			
			tv_top_title1.setText(data.getTv_top_title1());
			tv_top_1.setText(data.getTv_top_1());
			tv_top_title2.setText(data.getTv_top_title2());
			tv_top_2.setText(data.getTv_top_2());
				       
			tv_meterid.setText(data.getTv_meterid());
			tv_baseno.setText(data.getTv_baseno());
			tv_areaname.setText(data.getTv_areaname());
			tv_village.setText(data.getTv_village());
			tv_installaddr.setText(data.getTv_installaddr());
			tv_o1_1.setText(data.getTv_o1_1());
			tv_o1_2.setText(data.getTv_o1_2());
			tv_o2_1.setText(data.getTv_o2_1());
			tv_o2_2.setText(data.getTv_o2_2());
			tv_o3_1.setText(data.getTv_o3_1());
			tv_o3_2.setText(data.getTv_o3_2());
			tv_o4_1.setText(data.getTv_o4_1());
			tv_o4_2.setText(data.getTv_o4_2());
			tv_o5_1.setText(data.getTv_o5_1());
			tv_o5_2.setText(data.getTv_o5_2());
			
			// All three optional rows are hidden first, and showOrHideView then reveals only rows
			// that have visible text.
			ll_o3.setVisibility(View.GONE);
			ll_o4.setVisibility(View.GONE);
			ll_o5.setVisibility(View.GONE);
			
			showOrHideView(ll_o3,ll_o4,ll_o5);
		}
	}
	/**
	 * 根据内容显示隐藏view
	 * @param viewGroups
	 */
	private void showOrHideView(LinearLayout ... viewGroups) {
		// Each container's tag lists its child TextView tags, comma-separated. A row is visible if
		// any listed text is non-empty; empty children are hidden, the others shown. A null tag or
		// missing view is caught per row, so the remaining rows are still checked.
		for (LinearLayout vg : viewGroups) {
			try {
				String tag=(String) vg.getTag();
				
				int visibility=View.GONE;
				for (String t : tag.split(",")) {
					// The tag lookup searches the whole parent view, so each child tag must be
					// unique within the page. A missing tag makes vtv null, and the catch below
					// handles that.
					TextView vtv=mParentView.findViewWithTag(t);
					if(!StringUtils.isEmpty(vtv.getText().toString())) {
						vtv.setVisibility(View.VISIBLE);
						visibility=View.VISIBLE;
					}else {
						vtv.setVisibility(View.GONE);
					}
				}
				vg.setVisibility(visibility);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void bindViewpager() {
		// setObjectForPosition receives the root view and this fragment's slot.
		if(vp!=null) {
			vp.setObjectForPosition(mParentView, position);
		}
	}
	/**
	 * 初始化viewpager
	 */
	public void initViewpager(ViewPagerForScollview vp,int position) {
		this.vp=vp;
		this.position=position;
	}
	/**
	 * 设置数据
	 * @param data
	 */
	public void setData(Vo_MeterUserInfo data) {
		this.data=data;
		// setData rebinds at once, so it needs the views to be bound already; it must be called
		// after initView.
		bindView();
	}
	
	public static String validStr(String str) {
		// The input is trimmed before checking, so "  " gives "--" and " 3.5 " gives "3.5".
		if(StringUtils.isEmpty(str.trim())) {
			return "--";
		}
		return str.trim();
	}
	
	/**
	 * 用户户表信息转换
	 */
	public static Vo_MeterUserInfo convertVo(Res_HidReadInfo data) {
		// Null read info gives a null result rather than an empty display object.
		if(data==null)return null;
		Res_UserBaseInfo user=MySpUtil.getUserBseInfo();
        Vo_MeterUserInfo vo=new Vo_MeterUserInfo();
        
        vo.setTv_top_title1("姓名：");
        vo.setTv_top_title2("计量模式：");
        vo.setTv_top_1(validStr(data.getCustomerName()));
        vo.setTv_top_2(validStr(data.getWorkModel()));
        
        vo.setTv_meterid("缴费账号："+data.getAccountNumber());
        vo.setTv_baseno("价格类型："+validStr(data.getPriceType()));
        vo.setTv_areaname("小区片区："+data.getArea());
        vo.setTv_village("街道村镇："+data.getVillage());
        vo.setTv_installaddr("安装地址："+data.getInstallAddr());
        
        vo.setTv_o1_1("价格类型："+validStr(data.getPriceType()));
        vo.setTv_o1_2("气表类型："+validStr(data.getMeterType()));
        vo.setTv_o2_1("气表名称："+validStr(data.getMeterName()));
        vo.setTv_o2_2("气表型号："+validStr(data.getMeterModel()));
        
        vo.setTv_o3_1("累计气量："+validStr(data.getUseSumNumber())+"方");
        vo.setTv_o3_2("累计金额："+validStr(data.getUseSumMoney())+"元");
        
        vo.setTv_o4_1("剩余气量："+validStr(data.getAmountNumber())+"方");
        vo.setTv_o4_2("剩余金额："+validStr(data.getAmountMoney())+"元");
		
        vo.setTv_o5_1("气表状态："+validStr(data.getMeterStatus()));
		// The waste disposal fee comes from the stored user base info, not from the meter read
		// data.
		vo.setTv_o5_2("城市垃圾处置费："+validStr(user.getOtherfee())+"元");
        return vo;
	}
	
	/**
	 * IC卡用户户表信息转换
	 */
	public static Vo_MeterUserInfo convertVo(Res_IcReadInfo data) {
		if(data==null)return null;
		
        Vo_MeterUserInfo vo=new Vo_MeterUserInfo();
        
        vo.setTv_top_title1("姓名：");
        vo.setTv_top_title2("价格类型：");
        vo.setTv_top_1(validStr(data.getName()));
        vo.setTv_top_2(validStr(data.getUsetype()));
        
        vo.setTv_meterid("缴费账号："+data.getMeterid());
        vo.setTv_baseno("IC卡号："+validStr(data.getICCardnum()));
        vo.setTv_areaname("小区片区："+data.getAreaname());
        vo.setTv_village("街道村镇："+data.getVillage());
        vo.setTv_installaddr("安装地址："+data.getAddress());
        
        vo.setTv_o1_1("气表编号："+validStr(data.getIcbanseo()));
        
        // Each value uses the total purchase figure when present and falls back to the stop
        // figure. For example, an empty total with stopNum "120" shows "停气止数：120".
        vo.setTv_o2_1("停气止数："+validStr(StringUtils.isEmpty(data.getTotalbuynum())?data.getStopNum():data.getTotalbuynum()));
        vo.setTv_o2_2("停气止额："+validStr(StringUtils.isEmpty(data.getTotalbuymoney())?data.getStopmoney():data.getTotalbuymoney()));
		
        // The o2 row is replaced when either cumulative usage or cumulative money is non-empty.
        if(!(StringUtils.isEmpty(data.getUsesumnum())&&StringUtils.isEmpty(data.getUsesummoney()))) {
        	vo.setTv_o2_1("累计用量："+validStr(data.getUsesumnum()));
        	// Work model "1" shows the remaining money in 元; any other value shows the remaining
        	// quantity in 方. For example, model "1" with remaining money "12.5" gives "余额：12.5 元".
        	vo.setTv_o2_2("余额："+("1".equals(data.getWorkmodel())?validStr(data.getRemianmoney())+" 元":validStr(data.getRemainnum())+" 方"));
        }
		
        return vo;
	}
	
	
}
