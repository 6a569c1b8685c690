// Replacement for SmartRefreshLayout 1.x's RefreshLayout written for this app: the served
// interface (com.scwang.smart.refresh) plus the 1.x names the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled);
}
