/*
 * Section adapter that shows header rows with the check item name and item rows through a
 * CheckProjectBarView, and collects each row's result object as it is bound. The fragment's list
 * and the handling options arrive through the constructor. getCheckResult returns the collected
 * list, which grows only as rows get bound.
 */
package com.qs.userapp.widget.mzrq.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qs.userapp.R;
import com.qs.userapp.widget.mzrq.bean.CheckResultBean;
import com.qs.userapp.widget.mzrq.bean.ProjectList;
import com.qs.userapp.widget.mzrq.support.CheckProjectBarView;
import com.xuexiang.xutil.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CheckProjectListAdapter extends BaseSectionQuickAdapter<ProjectList, BaseViewHolder> {

    private List<CheckResultBean> checkResult=new ArrayList<>();
    private String[] handleTypes;

    public List<CheckResultBean> getCheckResult(){
        return checkResult;
    }

    public CheckProjectListAdapter(List<ProjectList> projectLists,String[] types) {
        super(R.layout.item_projec_item, R.layout.item_projec_name, projectLists);
        this.handleTypes=types;
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, ProjectList projectList) {
        baseViewHolder.setText(R.id.tv_name,projectList.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProjectList projectList) {
        CheckProjectBarView cpb = baseViewHolder.getView(R.id.cpb);
        CheckResultBean result = cpb.initData(projectList.t, handleTypes);
        // A bar view's result is tagged and collected only the first time that view is bound.
        if(cpb.getTag(R.id.result)==null){
            cpb.setTag(R.id.result,result);
            addData(result);
        }
    }

    private void addData(CheckResultBean bean) {
        // A result whose bill number equals one already collected is skipped, so each bill number
        // is kept once.
        for (CheckResultBean result : checkResult) {
             if(StringUtils.equals(result.getBillnumber(),bean.getBillnumber())){
                 return;
             }
        }
        checkResult.add(bean);

    }
}
