// Stand-in for the Baidu search SDK (not served here): a Transit route answer (never asked for by the app).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
