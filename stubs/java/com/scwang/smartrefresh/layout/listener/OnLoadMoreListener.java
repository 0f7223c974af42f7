// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not on any reachable
// registry: called when the list is pulled up at its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
