// Stand-in for the Baidu search SDK (not served here): whether an address was found (the app reads only that).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
