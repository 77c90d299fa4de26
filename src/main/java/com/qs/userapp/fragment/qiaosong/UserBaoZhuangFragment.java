/*
 * Collects an application form and optional photos, and submits them in two steps. The engtype
 * field loads its choices from the server on first use, sending the entered ID number, then offers
 * them in a popup. The save click copies the six form fields into the shared req and sends it. The
 * shared httpCallBack then either reports success at once or, when photos are picked, copies the
 * returned application id into req and uploads the photos. mSelectList is shared by the photo
 * grid, preview and picker.
 */
package com.qs.userapp.fragment.qiaosong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.qs.userapp.http.HttpCallBack;
import com.qs.userapp.http.HttpCallBackType;
import com.qs.userapp.http.model.req.ReqBaoZhuangSave;
import com.qs.userapp.http.model.res.Res_EngType;
import com.qs.userapp.http.model.res.Res_SaveBaoZhuangSuccess;
import com.qs.userapp.http.user.HttpUserWork;
import com.qs.userapp.mzrq.intface.OnPopSelectListener;
import com.qs.userapp.mzrq.util.BusinessUtil;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.xui.ImageSelectUtil;
import com.qs.userapp.widget.TitleEditTextBarView;
import com.qs.userapp.widget.imgselector.ImageSelectGridAdapter;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报装申请
 * 填写客户信息
 * 图片上传
 */
@Page(name = "我要报装")
public class UserBaoZhuangFragment extends BaseFragment implements ImageSelectGridAdapter.OnAddPicClickListener {

    @BindView(R.id.img_recycler_view)
    RecyclerView img_recycler_view;//照片view
    @BindView(R.id.tv_userbaozhuang_engtype)
    TitleEditTextBarView tv_engtype;
    @BindView(R.id.tv_userbaozhuang_username)
    TitleEditTextBarView tv_username;
    @BindView(R.id.tv_userbaozhuang_personid)
    TitleEditTextBarView tv_personid;
    @BindView(R.id.tv_userbaozhuang_address)
    TitleEditTextBarView tv_address;
    @BindView(R.id.tv_userbaozhuang_tel)
    TitleEditTextBarView tv_tel;
    @BindView(R.id.tv_userbaozhuang_usenum)
    TitleEditTextBarView tv_usenum;
    private ImageSelectGridAdapter mAdapter;
    private Context mContext;
    private List<LocalMedia> mSelectList = new ArrayList<>();
    HttpUserWork httpUserWork;
    /**
     * Reused for the form submit and the later photo upload, so the app id set in HTTP_BZ_SAVE
     * goes out with the form values already stored.
     */
    ReqBaoZhuangSave req = new ReqBaoZhuangSave();
    /**
     * Cache of type choices, filled only by HTTP_BZ_ENGTYPE. Only an empty list triggers a fetch,
     * so changing the ID number later keeps the old choices.
     */
    List<String> listEngType = new ArrayList<>();
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean success, Object object) {
            switch (type) {
                case HTTP_BZ_ENGTYPE:
                    List<Res_EngType> list = (List<Res_EngType>) object;
                    // Cleared first so a repeated response does not duplicate entries. An empty
                    // response leaves the list empty, so the next click fetches again.
                    listEngType.clear();
                    for (Res_EngType engType : list)
                        listEngType.add(engType.getEngType());
                    // Replays a click on the field's content view so the choices can be offered
                    // right after they load. If that click reaches the item listener below, the
                    // list is now filled and the popup branch runs.
                    tv_engtype.getContentView().callOnClick();
                    break;
                case HTTP_BZ_SAVE:
                    Res_SaveBaoZhuangSuccess res = (Res_SaveBaoZhuangSuccess) object;
                    // With no photos the flow ends here with a success toast. Otherwise the upload
                    // is a second step, keyed by the application id from this response.
                    if (mSelectList == null || mSelectList.size() == 0) {
                        XToastUtils.success("报装申请成功！");

                    } else {
                        req.setAppId(res.getAppID());
                        httpUserWork.httpSaveImage(req, mSelectList);
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_userbaozhuang;
    }

    @Override
    protected void initViews() {
        mContext = this.getContext();
        // The shared callback is where both the type list and the save response arrive.
        this.httpUserWork = new HttpUserWork(httpCallBack, this);
        initImagePicker();
    }


    @Override
    protected void initListeners() {
        tv_personid.getContentView().setOnFocusChangeListener((v, hasFocus) -> {


        });
        tv_engtype.OnItemClickListener(new TitleEditTextBarView.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // On first use the ID number is required and is sent to fetch the choices; once
                // the list is cached, clicks open the popup directly.
                if (listEngType == null || listEngType.size() == 0) {
                    if (StringUtils.isEmpty(tv_personid.getContent()))
                        XToastUtils.error("请先填写身份证号码");
                    else//先获取列表，拿到列表再进去弹窗
                        httpUserWork.httpGetEngType(tv_personid.getContent());
                } else//列表有了，直接弹窗
                {
                    BusinessUtil.showCustomSelectPop_StringList(mContext, "请选择 报装类型", listEngType, new OnPopSelectListener() {
                        @Override
                        public void onPopSelect(int checkedId, String item, Object extra) {
                            // Only the chosen text is kept; checkedId and extra are ignored, and
                            // this text is what the save sends as engtype.
                            tv_engtype.setContent(item);
                        }
                    });

                }
            }
        });
    }

    private void initImagePicker() {


        // Four columns, so the cap of eight set below fills at most two rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        img_recycler_view.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(getActivity(), UserBaoZhuangFragment.this);
        img_recycler_view.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(8);
        // The lambda reads the mSelectList field at click time, so the preview follows the list
        // swapped in by onActivityResult.
        mAdapter.setOnItemClickListener((position, viewType) -> {
            PictureSelector.create(UserBaoZhuangFragment.this)
                    .themeStyle(R.style.XUIPictureStyle)
                    .openExternalPreview(position, mSelectList);

        });

    }

    @SingleClick
    @OnClick({R.id.btn_savebaozhuang, R.id.btn_saveimage})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_savebaozhuang:
                // Each submit overwrites these six values in req. An app id set by an earlier save
                // stays in req, since none of these setters touch it.
                req.setAddress(tv_address.getContent());
                req.setEngtype(tv_engtype.getContent());
                req.setPersonid(tv_personid.getContent());
                req.setTel(tv_tel.getContent());
                req.setUsenum(tv_usenum.getContent());
                req.setUsername(tv_username.getContent());
                httpUserWork.httpSaveBZ(req, "0");
                break;
            case R.id.btn_saveimage:
                // Appends one entry with a fixed remote path to the selection and redraws the
                // grid. Each click adds another entry, and this method does not check the cap of
                // eight.
                LocalMedia local = new LocalMedia();
                local.setPath("https://gimg2.baidu.com/image_search/src=http%3A%2F%2F5b0988e595225.cdn.sohucs.com%2Fimages%2F20190122%2F9903e7691c5b43869f01fdb621afb927.jpeg&refer=http%3A%2F%2F5b0988e595225.cdn.sohucs.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1632983499&t=eb78f55d0c9a932b1e37e06dc942b288");
                mSelectList.add(local);
                mAdapter.setSelectList(mSelectList);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks leave the current selection untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            mSelectList = PictureSelector.obtainMultipleResult(data);
            // The field now refers to the picker's list, so the adapter must be given it again, or
            // it keeps drawing the previous list.
            mAdapter.setSelectList(mSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddPicClick() {
        // The request code must match onActivityResult's check. Current picks are passed in
        // so they show as already selected.
        ImageSelectUtil.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
