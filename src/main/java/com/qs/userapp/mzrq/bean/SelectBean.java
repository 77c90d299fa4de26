/*
 * Holds the state of one titled selection field: a title, a list of SpinnerBean options, an
 * optional parallel String array, the chosen index and an expanded flag. The index defaults to 0
 * when not passed, strData stays null unless passed, and isExpand starts false. Callers change
 * fields through setters, and cleanAndAddData refills the options list in place.
 */
package com.qs.userapp.mzrq.bean;

import java.util.List;

public class SelectBean {

    private String title;
    private int selectIndex;
    private List<SpinnerBean> data;

    private String[] strData;

    private boolean isExpand;

    public SelectBean(String title, List<SpinnerBean> data) {
        this.title = title;
        this.selectIndex = 0;
        this.data = data;
    }

    public SelectBean(String title, int selectIndex, List<SpinnerBean> data) {
        this.title = title;
        this.selectIndex = selectIndex;
        this.data = data;
    }

    public SelectBean(String title, List<SpinnerBean> data, String[] strData) {
        this.title = title;
        this.selectIndex = 0;
        this.data = data;
        this.strData = strData;
    }

    public SelectBean(String title, int selectIndex, List<SpinnerBean> data, String[] strData) {
        this.title = title;
        this.data = data;
        this.selectIndex = selectIndex;
        this.strData = strData;
    }

    public List<SpinnerBean> getData() {
        return data;
    }

    public void setData(List<SpinnerBean> data) {
        this.data = data;
    }

    /**
     * Refills the existing list object, so other holders of that reference see the new items. It
     * needs data already set to a mutable list. Passing that same list leaves it empty, because
     * clear runs before the copy.
     */
    public void cleanAndAddData(List<SpinnerBean> data) {
        this.data.clear();
        for (SpinnerBean spinnerBean : data) {
            this.data.add(spinnerBean);
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String[] getStrData() {
        return strData;
    }

    public void setStrData(String[] strData) {
        this.strData = strData;
    }
}
