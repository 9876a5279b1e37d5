// Stand-in for the Baidu search SDK (not served here): a Walking route answer (never asked for by the app).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
