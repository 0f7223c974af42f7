// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), not on any reachable
// registry: the layout as the listeners receive it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
