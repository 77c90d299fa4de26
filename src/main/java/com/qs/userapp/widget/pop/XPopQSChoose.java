/*
 * Centre popup offering two or three choices, each an image with a name, under a title. The
 * constructor stores the listener and arrays, and onCreate fills the rows from imgSrc and names by
 * index. Each row is wired so a tap first dismisses the popup and then passes that row's image
 * view to the caller's listener. Each image view carries its drawable resource id as its tag, so
 * the listener can tell the choices apart by reading the tag.
 */
package com.qs.userapp.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.qs.userapp.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.common.StringUtils;

public class XPopQSChoose extends CenterPopupView {
    private String title;
    private String[] names;
    private int[] imgSrc;
    private View.OnClickListener clickListener;
    /**
     * names and imgSrc are read by position and must hold at least two entries; when names has
     * three, imgSrc needs three as well.
     */
    public XPopQSChoose(Context context, View.OnClickListener listener, String title, int[] imgSrc, String[] names) {
        super(context);
        this.clickListener = listener;
        this.imgSrc = imgSrc;
        this.names = names;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_title = findViewById(R.id.tv_pop_qs_choose_title);
        // A null or empty title falls back to a default prompt.
        tv_title.setText(StringUtils.isEmpty(title)?"请选择":title);
        LinearLayout ll_btn1 = findViewById(R.id.ll_pop_hw_choose_btn1);
        RadiusImageView iv_btn1 = findViewById(R.id.iv_pop_qs_choose_btn1);
        TextView tv_btn1 = findViewById(R.id.tv_pop_qs_choose_name_1);
        iv_btn1.setTag(imgSrc[0]);
        iv_btn1.setImageResource(imgSrc[0]);
        tv_btn1.setText(names[0]);
        LinearLayout ll_btn2 = findViewById(R.id.ll_pop_hw_choose_btn2);
        RadiusImageView iv_btn2 = findViewById(R.id.iv_pop_qs_choose_btn2);
        TextView tv_btn2 = findViewById(R.id.tv_pop_qs_choose_name_2);
        iv_btn2.setTag(imgSrc[1]);
        iv_btn2.setImageResource(imgSrc[1]);
        tv_btn2.setText(names[1]);
        LinearLayout ll_btn3 = findViewById(R.id.ll_pop_hw_choose_btn3);
        RadiusImageView iv_btn3 = findViewById(R.id.iv_pop_qs_choose_btn3);
        TextView tv_btn3 = findViewById(R.id.tv_pop_qs_choose_name_3);
        // Only a length of exactly three shows the third row; with two names (or four) the third
        // row is hidden and any extra entries are ignored.
        if(names.length==3) {
            iv_btn3.setTag(imgSrc[2]);
            iv_btn3.setImageResource(imgSrc[2]);
            tv_btn3.setText(names[2]);
        } else {
            ll_btn3.setVisibility(GONE);
        }
        // dismiss runs before the callback, so a listener that opens another popup does so after
        // this one has started closing.
        ll_btn1.setOnClickListener(v->{
            dismiss();
            clickListener.onClick(iv_btn1);
        });
        ll_btn2.setOnClickListener(v->{
            dismiss();
            clickListener.onClick(iv_btn2);
        });
        // Wired even when the row is hidden, but a GONE view receives no taps.
        ll_btn3.setOnClickListener(v->{
            dismiss();
            clickListener.onClick(iv_btn3);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_hw_chooselink; // 返回自定义弹窗的布局
    }
}
