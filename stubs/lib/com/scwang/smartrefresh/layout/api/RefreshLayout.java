/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (library not served here): what the app's listeners do
   with the layout that is refreshing or loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {

    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
