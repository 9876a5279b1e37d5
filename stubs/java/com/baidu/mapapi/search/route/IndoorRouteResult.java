// Stand-in for the Baidu search SDK (not served here): a Indoor route answer (never asked for by the app).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class IndoorRouteResult extends SearchResult {
}
