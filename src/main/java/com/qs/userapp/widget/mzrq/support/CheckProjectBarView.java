/*
 * Shows one inspection item as a title, a qualified checkbox and a tappable processing-type label,
 * and records the user's choices in a CheckResultBean. The constructor inflates the layout,
 * applies the XML attributes and attaches the listeners. initData then copies a Bean_CheckSeet
 * into the bean and refreshes the widgets. Ticking the box writes the mark or "" into the bean's
 * result. Tapping the label works only while the box is ticked; it opens a list of the strings in
 * data, and the choice updates both the label and the bean's needprocess. Until initData runs the
 * bean is null, so the listeners record nothing.
 */
package com.qs.userapp.widget.mzrq.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.qs.userapp.R;
import com.qs.userapp.utils.XToastUtils;
import com.qs.userapp.widget.mzrq.bean.Bean_CheckSeet;
import com.qs.userapp.widget.mzrq.bean.CheckResultBean;
import com.xuexiang.xutil.common.StringUtils;

public class CheckProjectBarView extends RelativeLayout {

    private TextView mTitle;
    private TextView mTvHandleType;
    private RelativeLayout mRelativeLayout;
    private CheckBox mCkQualified;
    /**
     * Initial checked state from the cpbChecked attribute. initData sets the checkbox directly and
     * does not update this field.
     */
    private boolean isChecked;
    private Context mContext;
    private CheckResultBean mCheckResultBean;
    /**
     * Options shown by the processing-type popup. The array starts empty rather than null and is
     * replaced by initData or setData.
     */
    private String[] data = new String[0];

    public CheckResultBean getCheckResultBean() {
        return mCheckResultBean;
    }

    public CheckProjectBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.layout_check_item_bar, this);

        mTitle = findViewById(R.id.tv_title);
        mTvHandleType = findViewById(R.id.tv_handle_type);
        mCkQualified = findViewById(R.id.ck_qualified);
        mRelativeLayout = findViewById(R.id.rel_item_title_content);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckProjectBarView);
        // getDimension gives pixels; the default is 14sp in pixels.
        float textSize = typedArray.getDimension(R.styleable.CheckProjectBarView_cpbTitleSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        int textColor = typedArray.getColor(R.styleable.CheckProjectBarView_cpbTitleColor, ContextCompat.getColor(context, R.color.text_color_info));
        String text = typedArray.getString(R.styleable.CheckProjectBarView_cpbTitle);
        String process_type = typedArray.getString(R.styleable.CheckProjectBarView_cpbProcessType);
        isChecked = typedArray.getBoolean(R.styleable.CheckProjectBarView_cpbChecked, false);
        boolean is_show_process_type = typedArray.getBoolean(R.styleable.CheckProjectBarView_cpbShowProcessType, true);
        mTitle.setText(text);
        mTitle.setTextColor(textColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvHandleType.setText(process_type);
        mCkQualified.setChecked(isChecked);
        mTvHandleType.setVisibility(is_show_process_type ? View.VISIBLE : View.INVISIBLE);
        // The listeners are attached after the XML default is applied, so that initial setChecked
        // does not reach the change listener.
        initLinster();
        // The TypedArray is released only after every attribute has been read from it.
        typedArray.recycle();
    }

    public void setData(String[] data) {
        this.data = data;
    }

    /**
     * This overload replaces the popup options with an empty array.
     */
    public CheckResultBean initData(Bean_CheckSeet result) {
        return initData(result, new String[]{});
    }

    public CheckResultBean initData(Bean_CheckSeet result, String[] data) {

        // The bean is created once and then reused. A second initData call overwrites fields in
        // the same instance that an earlier caller may still hold.
        if (mCheckResultBean == null) {
            mCheckResultBean = new CheckResultBean();
        }
        String needprocess;
        boolean isChecl = false;

        // A missing needprocess is shown and stored as "无".
        if (StringUtils.isEmpty(result.getNeedprocess())) {
            needprocess = "无";
        } else {
            needprocess = result.getNeedprocess();
        }

        if (StringUtils.isEmpty(result.getCheckresult())) {
            isChecl = false;
        } else {
            isChecl = true;
        }

        mCheckResultBean.setBillnumber(result.getBillnumber());
        mCheckResultBean.setCheckcontant(result.getCheckcontant());
        mCheckResultBean.setCheckitem(result.getCheckitem());
        mCheckResultBean.setChecktype(result.getChecktype());
        // mdbillnumber is copied from the sheet's billnumber.
        mCheckResultBean.setMdbillnumber(result.getBillnumber());
        mCheckResultBean.setCheckmethod(result.getCheckmethod());
        mCheckResultBean.setResultselect(result.getResultselect());
        mCheckResultBean.setNeedprocess(needprocess);
        setData(data);

        mTitle.setText(result.getCheckcontant());
        mCkQualified.setText(result.getResultselect());
        // setChecked fires the change listener only when the state changes, and that listener is
        // the only thing here that writes checkresult. If the box already matches, checkresult
        // keeps its old value, which is null on a fresh bean.
        mCkQualified.setChecked(isChecl);
        mTvHandleType.setText(needprocess);

        return mCheckResultBean;

    }

    private void initLinster() {
        mCkQualified.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mCheckResultBean != null) {
                    // Writes the same mark that Bean_CheckSeet.ChECKRESUL holds, as a literal.
                    mCheckResultBean.setCheckresult(b ? "☑" : "");
                }
            }
        });

        mTvHandleType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picking a processing type is refused with a toast until the item is ticked.
                if (!mCkQualified.isChecked()) {
                    XToastUtils.info("请先勾选");
                    return;
                }
                new XPopup.Builder(mContext)
                        .asCenterList("", data, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The chosen text goes to both the label and the bean, so what is
                                // shown stays the same as what is saved.
                                mTvHandleType.setText(text);
                                if (mCheckResultBean != null) {
                                    mCheckResultBean.setNeedprocess(text);
                                }
                            }
                        }).show();
            }
        });
    }
}
