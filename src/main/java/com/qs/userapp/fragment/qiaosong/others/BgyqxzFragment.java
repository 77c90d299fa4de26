/*
 * A form page for applying to change a user's gas use type. It collects the applicant's name,
 * person id, phone, old and new use type and a reason, plus up to eight pictures. initViews shows
 * a MeterUserinfoFragment, sets up the picture grid, and requests the user's info and any existing
 * application. All results return through httpCallBack, which fills the form and then either keeps
 * a bill number or disables submitting. Submitting builds reqBgyqxz and posts it; the perform
 * result either finishes the flow or starts the picture upload.
 */
package com.qs.userapp.fragment.qiaosong.others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.fragment.others.MeterUserinfoFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.req.ReqBgyqxz;
import com.qs.userapp.http.model.res.ResBgyqxzSuccess;
import com.qs.userapp.http.model.res.Res_BgyqxzList;
import com.qs.userapp.http.model.res.Res_CompanyConfig;
import com.qs.userapp.http.model.res.Res_UseType;
import com.qs.userapp.http.model.res.Res_UserBaseInfo;
import com.qs.userapp.http.model.res.Res_UserInfo;
import com.qs.userapp.http.user.HttpBgyqxz;
import com.qs.userapp.mzrq.intface.OnPopSelectListener;
import com.qs.userapp.mzrq.util.BusinessUtil;
import com.qs.userapp.utils.MySpUtil;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.xui.ImageSelectUtil;
import com.qs.userapp.widget.TitleEditTextBarView;
import com.qs.userapp.widget.imgselector.ImageSelectGridAdapter;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 变更用气性质
 */
@Page(name="变更用气性质")
public class BgyqxzFragment extends BaseFragment  implements ImageSelectGridAdapter.OnAddPicClickListener {


    public BgyqxzFragment() {
        // Required empty public constructor
    }

    @BindView(R.id.tv_bgyqxz_username)
    TitleEditTextBarView tv_username ;

    @BindView(R.id.tv_bgyqxz_personid)
    TitleEditTextBarView tv_personid ;

    @BindView(R.id.tv_bgyqxz_tel)
    TitleEditTextBarView tv_tel ;

    @BindView(R.id.tv_bgyqxz_oldusetype)
    TitleEditTextBarView tv_oldusetype ;

    @BindView(R.id.tv_bgyqxz_chgtousetype)
    TitleEditTextBarView tv_chgtousetype ;

    @BindView(R.id.tv_bgyqxz_reason)
    TitleEditTextBarView tv_reason ;

    @BindView(R.id.img_recycler_view)
    RecyclerView img_recycler_view;

    @BindView(R.id.btn_perform)
    SuperButton btn_perform;


    private ImageSelectGridAdapter mAdapter;
    /**
     * The adapter holds this same list; onActivityResult replaces it and hands the new list to the
     * adapter, and both the preview and the upload read from it.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();


    /**
     * These are read from MySpUtil once, when the fragment object is constructed, not each time
     * its views are created.
     */
    Res_UserBaseInfo userLogin = MySpUtil.getUserBseInfo() ;
    Res_CompanyConfig companyConfig = MySpUtil.getCompanyConfig() ;

    /**
     * Holds the pricetype of each Res_UseType from the list result; while it is empty, tapping the
     * new-use-type field fetches the list instead of showing a picker.
     */
    List<String> listUseType = new ArrayList<>();
    private Context mContext ;

    HttpBgyqxz httpBgyqxz ;
    MeterUserinfoFragment meterUserinfoFragment ;
    /**
     * Rebuilt on every submit click; the perform result case reads it, so it is null until the
     * first submit.
     */
    ReqBgyqxz reqBgyqxz ;
    /**
     * Set only when the loaded application is at step "1"; otherwise the empty string is what
     * httpPerformPost receives.
     */
    private String billNo = "" ;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bgyqxz;
    }

    @Override
    protected void initViews() {
        mContext = getContext();
        // The client must exist before the two requests below; both answer through httpCallBack.
        httpBgyqxz = new HttpBgyqxz(httpCallBack,this);
        initUserInfo();
        initLinster();
        initImagePicker();
        // Both result cases write the same four fields, so whichever response arrives last decides
        // what the name, id, phone and old type show.
        httpBgyqxz.httpGetUserInfo();
        httpBgyqxz.httpGetSQD();



    }

    @Override
    protected void initListeners() {
        tv_chgtousetype.OnItemClickListener(new TitleEditTextBarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // First tap with no list: the list result case fills listUseType and clicks the
                // field again, which then takes the else branch and shows the picker.
                if(listUseType == null || listUseType.size() == 0){
                    httpBgyqxz.httpGetUseTypeList(); 
                }else {
                    BusinessUtil.showCustomSelectPop_StringList(mContext, "请选择 报装类型",
                            listUseType, new OnPopSelectListener() {
                                @Override
                                public void onPopSelect(int position, String mPopSelectStr, Object mPopSelectObject) {
                                    // The chosen string becomes the field content, which
                                    // onViewClicked reads into chgtousetype.
                                    tv_chgtousetype.setContent(mPopSelectStr);
                                }
                            });

                }


            }
        });
    }

    private void initUserInfo(){
        meterUserinfoFragment =  MeterUserinfoFragment.newInstance();
        replaceFragment(meterUserinfoFragment , R.id.fg_userinfo);
    }

    private void replaceFragment(Fragment fragment , int layoutId) {
        //开启事务
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        //替换
        ft.replace(layoutId, fragment);
        //提交事务
        ft.commit();
    }

    private void initImagePicker() {
        // Four columns, so the eight-picture limit set below fills at most two rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        img_recycler_view.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(getActivity(), this);
        img_recycler_view.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(8);
        // Tapping a picture opens the library's full-screen preview at that position over the
        // whole current selection.
        mAdapter.setOnItemClickListener((position, v) -> PictureSelector.create(BgyqxzFragment.this)
                .themeStyle(R.style.XUIPictureStyle)
                .openExternalPreview(position, mSelectList));
    }

    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType typeResult, boolean success, Object object) {
            switch (typeResult){
                case HTTP_NM_DOWNMETERINFO:             //搜索出用户
                    // On failure the form keeps its current contents.
                    if (!success) {
                        break;
                    }
                    Res_UserInfo resultUserInfo = (Res_UserInfo) object ;
                    tv_username.setContent(resultUserInfo.getName());
                    tv_personid.setContent(resultUserInfo.getPersonid());
                    tv_tel.setContent(resultUserInfo.getTelephone());
                    tv_oldusetype.setContent(resultUserInfo.getUsetype());
                    break;
                case HTTP_WY_BGYQXZ_GET_SQD:             //获取已提申请单
                    // This case has no success check and casts the payload directly.
                    Res_BgyqxzList resBgyqxzList = (Res_BgyqxzList) object ;
                    tv_username.setContent(resBgyqxzList.getAppMan());
                    tv_personid.setContent(resBgyqxzList.getAppPersonID());
                    tv_tel.setContent(resBgyqxzList.getAppTelephone());
                    tv_oldusetype.setContent(resBgyqxzList.getOldUseType());
                    tv_chgtousetype.setContent(resBgyqxzList.getChgToUseType());
                    // Step "1" keeps the bill number so the submit refers to that application; any
                    // other step disables submitting and shows an error toast.
                    if("1".equals(resBgyqxzList.getStep())){
                        billNo = resBgyqxzList.getBillno() ;
                    }else {
                        btn_perform.setEnabled(false);
                        XToastUtils.error("您已经申请过了");
                    }
                    break;

                case HTTP_WY_BGYQXZ_GET_YQXZ_LIST:             //获取用气性质列表
                    List<Res_UseType> listResult = (List<Res_UseType>) object;
                    // The list is cleared first, so repeated results replace the entries instead
                    // of adding duplicates.
                    listUseType.clear();
                    for (Res_UseType item : listResult){
                        listUseType.add(item.getPricetype());
                    }
                    // This clicks the field's content view from code; with listUseType now filled,
                    // a click that reaches the item listener takes the else branch.
                    tv_chgtousetype.getContentView().callOnClick();
                    break;
                case HTTP_WY_BGYQXZ_GET_YQXZ_PERFORM:              //执行变更用气性质申请成功
                    // With no images picked, or once httpSaveImg has uploaded them (it sets
                    // piccount), the submission is complete. Otherwise the returned bill number and
                    // the request built on the last click are used to upload the images.
                    if(mSelectList.size() < 1 || !reqBgyqxz.getPiccount().isEmpty()){
                        XToastUtils.success("提交成功！");
                        btn_perform.setEnabled(false);
                    }else {
                        // The bill number returned by this perform result keys the picture upload.
                        ResBgyqxzSuccess bgyqxzSuccess = (ResBgyqxzSuccess)object ;
                        httpBgyqxz.httpSaveImg(bgyqxzSuccess.getBillno(),reqBgyqxz ,mSelectList);
                    }

                    break;
            }
        }
    };

    private void initLinster() {

    }

    @SingleClick
    @OnClick({R.id.btn_perform } )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case  R.id.btn_perform :
                // A new request on each click picks up the current field contents; it is kept in a
                // field because the perform result case reads its piccount.
                reqBgyqxz = new ReqBgyqxz();
                reqBgyqxz.setAppman(tv_username.getContent());
                reqBgyqxz.setApppersonid(tv_personid.getContent());
                reqBgyqxz.setApptelephone(tv_tel.getContent());
                reqBgyqxz.setOldusetype(tv_oldusetype.getContent());
                reqBgyqxz.setChgtousetype(tv_chgtousetype.getContent());
                reqBgyqxz.setReason(tv_reason.getContent());
                httpBgyqxz.httpPerformPost("1" , reqBgyqxz , billNo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the selection unchanged.
        if (resultCode == Activity.RESULT_OK ) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:                   //选择图片
                    // The whole selection is replaced, not appended to, because onAddPicClick
                    // opens the picker with the current pictures already selected.
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    mAdapter.setSelectList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onAddPicClick() {
        // Passing mSelectList preselects the chosen pictures; the result comes back to
        // onActivityResult under CHOOSE_REQUEST.
        ImageSelectUtil.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
