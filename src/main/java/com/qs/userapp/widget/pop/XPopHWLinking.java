/*
 * Shows a bottom sheet telling the user how to link a device, choosing a prompt title and picture
 * in onCreate from the DeviceType given to the constructor. The close row starts hidden and is
 * made visible only for NFC. setPopTitle and setPopMemo write into views that onCreate looks up.
 */
package com.qs.userapp.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.qs.userapp.R;
import com.qs.userapp.utils.device.DeviceType;

public class XPopHWLinking extends BottomPopupView {
    public XPopHWLinking(Context context, DeviceType deviceType) {
        super(context);
        this.deviceType = deviceType;
    }

    /**
     * Read once in onCreate, so changing it after the popup was created does not change what is
     * shown.
     */
    DeviceType deviceType;
    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_xpop_hw_linking_title);
        tv_memo = findViewById(R.id.tv_xpop_hw_linking_memo);
        iv_img = findViewById(R.id.tv_xpop_hw_linking_img);
        ll_close = findViewById(R.id.ll_xpop_hw_linking_close);
        ll_close.setVisibility(View.GONE);
        // HD and SCQ get the same title and picture; a type with no case here keeps the layout's
        // own text and image and a hidden close row.
        switch (deviceType){
            case HD:
                setPopTitle("请打开手持器后-与红盾对准");
                iv_img.setImageResource(R.mipmap.qs_op_shouchi);
                break;
            case QB:
                setPopTitle("请用红盾对准气表");
                iv_img.setImageResource(R.mipmap.qs_op_qibiao);
                break;
            case SCQ:
                setPopTitle("请打开手持器后-与红盾对准");
                iv_img.setImageResource(R.mipmap.qs_op_shouchi);
                break;
            case NFC:
                setPopTitle("请用手机NFC靠近气表字轮区域");
                iv_img.setImageResource(R.mipmap.qs_op_nfc);
                ll_close.setVisibility(View.VISIBLE);
                break;
            case IC:
                setPopTitle("请插好IC-注意卡方向");
                iv_img.setImageResource(R.mipmap.qs_op_ic);
                break;
        }
        // The listener is attached for every type, but the row it belongs to can only be tapped
        // when it is visible, which happens only for NFC.
        ll_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    /**
     * Works only after onCreate has run, since tv_title is null until then; the same holds for
     * setPopMemo and tv_memo.
     */
    public void setPopTitle(String item) {
        tv_title.setText(item);
    }
    public void setPopMemo(String item) {
        tv_memo.setText(item);
    }
    TextView tv_title;
    TextView tv_memo;
    ImageView iv_img;
    LinearLayout ll_close;
    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_hw_linking; // 返回自定义弹窗的布局
    }
}
