// Stand-in for the Baidu search SDK (not served here): answers from PlaceTable: the places of the city whose name or address holds the keyword, paged; none gives RESULT_NOT_FOUND. Answers come on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches only the local table with no network request, unlike the real SDK's online search; a
 * page starts at pageNum × pageCapacity, so page 1 of 10 starts at the eleventh match.
 */
public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed) {
            return false;
        }
        String keyword = option.keyword == null ? "" : option.keyword;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo info : PlaceTable.inCity(option.city)) {
            if (info.name.contains(keyword) || info.address.contains(keyword)) {
                found.add(info);
            }
        }
        final PoiResult result = new PoiResult();
        int from = option.pageNum * option.pageCapacity;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = found.subList(from, Math.min(found.size(), from + option.pageCapacity));
        }
        main.post(() -> {
            if (listener != null && !destroyed) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
