/*
 * Drives a two-request check flow, then saves the check results together with photos. initViews
 * mounts the user info child fragment, hides the item and photo sections, and asks for the user's
 * check record. The shared httpCallBack stores that record and requests the check items for its
 * check type. When the items arrive, it mounts a CheckProjectFragment with them and reveals the
 * hidden sections. The save click sends the stored record, the item results and mSelectList
 * together. mSelectList is shared by the photo grid, the preview and the picker, and is swapped
 * for the picker's list when the picker returns.
 */
package com.qs.userapp.fragment.qiaosong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.qs.userapp.http.model.req.ReqBaoZhuangSave;
import com.qs.userapp.http.model.res.Res_CheckBatch;
import com.qs.userapp.http.user.HttpCheckBatch;
import com.qs.userapp.http.user.HttpUserWork;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.utils.xui.ImageSelectUtil;
import com.qs.userapp.widget.imgselector.ImageSelectGridAdapter;
import com.qs.userapp.widget.mzrq.CheckProjectFragment;
import com.qs.userapp.widget.mzrq.bean.Bean_CheckSeet;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 自助安检
 * 加载安检项目
 * 图片上传
 */
@Page(name = "自助安检")
public class UseCheckFragment extends BaseFragment implements ImageSelectGridAdapter.OnAddPicClickListener {

    @BindView(R.id.img_recycler_view)
    RecyclerView img_recycler_view;//照片view
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.btn_savebaozhuang)
    SuperButton btn_save;

    private ImageSelectGridAdapter mAdapter;
    private Context mContext;
    /**
     * Current photo picks. onActivityResult replaces this with a new list, so code must read the
     * field each time rather than keep a reference to an older list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    MeterUserinfoFragment meterUserinfoFragment;
    /**
     * Created only when the check items arrive. onViewClicked reads its results, so saving needs
     * that response first.
     */
    CheckProjectFragment mProjectFragment;
    HttpUserWork httpUserWork;
    HttpCheckBatch httpCheckBatch;
    ReqBaoZhuangSave req = new ReqBaoZhuangSave();
    /**
     * Set only by the HTTP_CHECKBACH_ONEBILL success branch and passed as is to the save, so it is
     * null until the check record has arrived.
     */
    Res_CheckBatch res_checkBatch;
    List<Bean_CheckSeet> checkSeetList = new ArrayList<>();
    List<String> listEngType = new ArrayList<>();
    /**
     * Shared by both HTTP helpers created in initViews. The type tag picks the branch, and object
     * is cast to that branch's payload type.
     */
    HttpCallBack httpCallBack = new HttpCallBack() {
        @Override
        public void handleHttp(HttpCallBackType type, boolean success, Object object) {
            switch (type) {
                case HTTP_CHECKBACH_DOWNSEET:
                    // On failure only a toast is shown and the sections stay hidden, so the user
                    // never reaches the item list.
                    if (success) {
                        checkSeetList = (List<Bean_CheckSeet>) object;
                        // Each successful download replaces any earlier item fragment in
                        // fg_checkitem with one built from the new list.
                        mProjectFragment = CheckProjectFragment.newInstance(checkSeetList);
                        replaceFragment(mProjectFragment, R.id.fg_checkitem);
                        // The sections hidden in initViews appear only now, together with the item
                        // list.
                        ll_bottom_layout.setVisibility(View.VISIBLE);
                        ll_img.setVisibility(View.VISIBLE);
                    } else
                        XToastUtils.error("您的安检已经完成了.");
                    break;
                case HTTP_CHECKBACH_ONEBILL:
                    if (success) {
                        res_checkBatch = (Res_CheckBatch) object;
                        // Second request of the chain: the record's check type selects which items
                        // to download, and the answer comes back as HTTP_CHECKBACH_DOWNSEET.
                        httpCheckBatch.httpGetUserCheckItem(res_checkBatch.getCheckType());
                    } else
                        XToastUtils.error("您的安检已经完成了");

                    break;
                case HTTP_CHECKBACH_SAVESUCCESS:
                    // Disabling the button after a successful save stops a second submission of
                    // the same record.
                    btn_save.setEnabled(false);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercheck;
    }

    @Override
    protected void initViews() {
        mContext = this.getContext();
        this.httpUserWork = new HttpUserWork(httpCallBack, this);
        this.httpCheckBatch = new HttpCheckBatch(httpCallBack, this);

        // Mounted straight away, independent of the HTTP chain.
        meterUserinfoFragment = MeterUserinfoFragment.newInstance();
        replaceFragment(meterUserinfoFragment, R.id.fg_userinfo);
        initImagePicker();

        //初始化的时候不显示图片
        ll_bottom_layout.setVisibility(View.GONE);
        ll_img.setVisibility(View.GONE);
        // Starts the chain. The views above must be set up first, because the callback shows the
        // sections and mounts fragments into them.
        httpCheckBatch.httpGetUserCheckInfo();

    }


    @Override
    protected void initListeners() {
    }

    /**
     * This uses the child manager, as the containers are in this fragment's layout. The commit is
     * asynchronous, so the new fragment is not attached when this method returns; it may come
     * from an HTTP callback after the state was saved.
     */
    private void replaceFragment(Fragment fragment, int id) {
        //获取FragmentManager对象
        FragmentManager fragmentManager = getChildFragmentManager();
        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //第一个参数是容器的id，第二个参数是替换的Fragment
        transaction.replace(id, fragment);
        //提交事务
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAddPicClick() {
        // The request code must match onActivityResult's check. Passing mSelectList shows
        // the current picks as already selected.
        ImageSelectUtil.getPictureSelector(this)
                .selectionMedia(mSelectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void initImagePicker() {


        // Four columns, so the cap of eight set below fills at most two rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        img_recycler_view.setLayoutManager(manager);
        mAdapter = new ImageSelectGridAdapter(getActivity(), UseCheckFragment.this);
        img_recycler_view.setAdapter(mAdapter);
        mAdapter.setSelectList(mSelectList);
        mAdapter.setSelectMax(8);

        // The lambda reads the mSelectList field at click time, so the preview follows the list
        // swapped in by onActivityResult.
        mAdapter.setOnItemClickListener((position, viewType) -> {
            PictureSelector.create(UseCheckFragment.this)
                    .themeStyle(R.style.XUIPictureStyle)
                    .openExternalPreview(position, mSelectList);

        });

    }


    @SingleClick
    @OnClick({R.id.btn_savebaozhuang, R.id.btn_saveimage})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_savebaozhuang:
                // Needs both res_checkBatch and mProjectFragment from the callback chain; the
                // photos go as the current mSelectList.
                httpCheckBatch.httpSaveItem(res_checkBatch, mProjectFragment.getProjectResult(), mSelectList);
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


}
