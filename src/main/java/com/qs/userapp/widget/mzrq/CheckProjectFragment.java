/*
 * Shows the inspection entries passed in as fragment arguments in a full-height list, grouped
 * under one header row per check item. onCreate reads the serialized list. initView, which
 * BaseFragment calls from onCreateView, first registers the root view with a ViewPagerForScollview
 * if initViewpager supplied one, then creates the adapter over the shared projectLists, then fills
 * that list. getProjectResult later reads back the results the adapter collected while binding
 * rows, and normalizes their check result marks.
 */
package com.qs.userapp.widget.mzrq;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.qs.userapp.R;
import com.qs.userapp.widget.ViewPagerForScollview;
import com.qs.userapp.widget.mzrq.adapter.CheckProjectListAdapter;
import com.qs.userapp.widget.mzrq.bean.Bean_CheckSeet;
import com.qs.userapp.widget.mzrq.bean.CheckResultBean;
import com.qs.userapp.widget.mzrq.bean.ProjectList;
import com.xuexiang.xutil.common.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 监察项目
 */
public class CheckProjectFragment extends BaseFragment {

    /**
     * The list is stored in the bundle through a Serializable cast, so the caller must pass a
     * serializable List implementation such as ArrayList, or the cast fails.
     */
    public static CheckProjectFragment newInstance(List<Bean_CheckSeet> bean_checkSeets) {
        CheckProjectFragment fragment = new CheckProjectFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA, (Serializable) bean_checkSeets);
        fragment.setArguments(args);
        return fragment;
    }

    public static final String DATA = "data";

    @BindView(R.id.recyclerView)
    FullRecyleView mRecyclerView;

    private CheckProjectListAdapter mAdapter;
    /**
     * The adapter holds this same list object, so the update methods change it in place rather
     * than replacing it.
     */
    private List<ProjectList> projectLists=new ArrayList<>();
    /**
     * Taken from the adapter on the first getProjectResult call and reused by later calls.
     */
    private List<CheckResultBean> resultList=null;
    private int position;
    private ViewPagerForScollview vp;
    /**
     * Handling options handed to the adapter, which passes them to each row's bar view.
     */
    String [] processMethods={"无需处理","现场整改","派工","停气整改","自行整改","委托整改"};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            bean_checkSeetList= (List<Bean_CheckSeet>) getArguments().getSerializable(DATA);
        }
    }

    @Override
    protected void initView() {
        bindViewpager();
        initAdapter();
        createData();
    }
    /**
     * Replaced in onCreate when arguments exist; otherwise it stays empty and no rows are shown.
     */
    List<Bean_CheckSeet> bean_checkSeetList = new ArrayList<>();

    private void createData() {

        updateListView1(bean_checkSeetList);
    }

    /**
     * Splits entries by index parity. Even indices go under a header named after entry 0's check
     * item, and odd indices go under a header named after entry 1's. For example, A0,B1,A2 gives
     * header A, A0, A2, header B, B1. It reads get(1), so a non-empty input needs at least two
     * entries.
     */
    private void updateListView(List<Bean_CheckSeet> bean_checkSeetList) {
        projectLists.clear();
        List<ProjectList> header=new ArrayList<>();
        List<ProjectList> footer=new ArrayList<>();
        if(bean_checkSeetList!=null && bean_checkSeetList.size()>0){

            for (int i = 0; i < bean_checkSeetList.size() ; i++) {
                if (i % 2 == 0) {
                    header.add(new ProjectList(bean_checkSeetList.get(i)));
                }
                else {
                    footer.add(new ProjectList(bean_checkSeetList.get(i)));
                }
            }
            projectLists.add(new ProjectList(true,bean_checkSeetList.get(0).getCheckitem()));
            projectLists.addAll(header);
            projectLists.add(new ProjectList(true,bean_checkSeetList.get(1).getCheckitem()));
            projectLists.addAll(footer);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts the input in place and walks it. A header row is emitted whenever an entry's check
     * item differs from the previous entry's, followed by the entry's own row. For example, sorted
     * A,A,B gives header A, A, A, header B, B. Entries with equal check items must sort next to
     * each other, or the same item gets several headers.
     */
    private void updateListView1(List<Bean_CheckSeet> bean_checkSeetList) {
        projectLists.clear();
        if(bean_checkSeetList!=null && bean_checkSeetList.size()>=1){
            Collections.sort(bean_checkSeetList);  //必须先排序一次
            Bean_CheckSeet headerTemp=bean_checkSeetList.get(0);
            // The first header is added before the loop, and the first comparison is against that
            // same entry, so no duplicate header is added.
            projectLists.add(new ProjectList(true,bean_checkSeetList.get(0).getCheckitem()));
            for (int i = 0; i < bean_checkSeetList.size() ; i++) {
                if (!StringUtils.equals(bean_checkSeetList.get(i).getCheckitem(),headerTemp.getCheckitem())){
                    projectLists.add(new ProjectList(true,bean_checkSeetList.get(i).getCheckitem()));
                }
                projectLists.add(new ProjectList(bean_checkSeetList.get(i)));
                headerTemp=bean_checkSeetList.get(i);
            }
        }
    }

    private void initAdapter() {
        mAdapter = new CheckProjectListAdapter(projectLists,processMethods);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int getParentViewId() {
        return R.layout.fragment_checkitem_listview;
    }


    private void bindViewpager() {
        // vp is set only if initViewpager ran before the view was created; otherwise no
        // registration happens.
        if (vp !=null){
            vp.setObjectForPosition(mParentView,position);
        }
    }
    /**
     * Must be called before the fragment's view is created, so that bindViewpager can pass the
     * root view and page position to the pager.
     */
    public void initViewpager(ViewPagerForScollview viewPager, int position) {
        this.vp =viewPager;
        this.position=position;
    }

    /**
     * 查询是否已完成监察
     */
    public List<CheckResultBean> getProjectResult() {
        if(resultList==null){
            // This keeps the adapter's own list object, so results the adapter adds later also
            // appear here.
            resultList=mAdapter.getCheckResult();
        }

        // An empty result also clears the need-process value. Any non-empty result is overwritten
        // with the checked-box mark, so the original result text is gone after the first call.
        for (int i = 0; i < resultList.size(); i++) {
            if(StringUtils.isEmpty(resultList.get(i).getCheckresult())){
                resultList.get(i).setCheckresult("");
                resultList.get(i).setNeedprocess("");
            }
            else {
                resultList.get(i).setCheckresult("☑");
            }
        }
        return resultList;
    }


}
