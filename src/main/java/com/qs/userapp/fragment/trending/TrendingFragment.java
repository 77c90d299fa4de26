/*
 * Page fragment that inflates fragment_trending, supplies no title bar because initTitle returns
 * null, and sets up no views.
 */
package com.qs.userapp.fragment.trending;

import com.qs.userapp.R;
import com.qs.userapp.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * CoreAnim.none opens and closes this page with no transition animation.
 */
@Page(anim = CoreAnim.none)
public class TrendingFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trending;
    }

    @Override
    protected TitleBar initTitle() {
        return null;
    }

    @Override
    protected void initViews() {


    }

}
