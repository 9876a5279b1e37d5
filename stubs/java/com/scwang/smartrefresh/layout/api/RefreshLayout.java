// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh, not served here): the layout a refresh listener is handed.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares only finishRefresh; the library's RefreshLayout has many more methods.
 */
public interface RefreshLayout {
    void finishRefresh();
}
