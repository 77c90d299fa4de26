/*
 * Binds each item into an item_text row by setting the text of tv_name: a SpinnerBean shows its
 * GetKey() value, and a String shows itself.
 */
package com.qs.userapp.mzrq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qs.userapp.R;
import com.qs.userapp.mzrq.bean.SpinnerBean;

import java.util.List;

public class TextAdapter <T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public TextAdapter(List<T> data) {
        super(R.layout.item_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Any other type, or a null item, matches neither test and leaves the text of the view
        // unchanged.
        if(item instanceof SpinnerBean){
            SpinnerBean bean = (SpinnerBean) item;
            helper.setText(R.id.tv_name, bean.GetKey());
        }else if(item instanceof String){
            helper.setText(R.id.tv_name, (String) item);
        }
    }
}
