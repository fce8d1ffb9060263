// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh), which no registry
// serves: the member the app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
