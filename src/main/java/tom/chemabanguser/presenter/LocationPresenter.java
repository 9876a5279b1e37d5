/*
 * Wraps the Baidu location and map search SDKs for a location-picking view. location() registers a
 * listener on the app-wide LocationService and starts it; the first usable fix goes to the view,
 * and later fixes are ignored until setFistLoc(true). geoCode() reverse-geocodes the view's
 * coordinate into a nearby POI list, and poi_search() runs a keyword search in the view's city.
 * clean() unregisters the listener, stops the service and destroys the GeoCoder and PoiSearch; it
 * needs location() to have run first, since locationService is only assigned there.
 */
package tom.chemabanguser.presenter;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import tom.chemabanguser.App;
import tom.chemabanguser.interfaces.view.ILocationView;
import tom.chemabanguser.service.LocationService;

public class LocationPresenter extends BasePresenter<ILocationView>{

    private GeoCoder mGerCode = GeoCoder.newInstance();
    private PoiSearch poiSearch = PoiSearch.newInstance();
    /**
     * Static, so it is shared by all instances; location() assigns it the service held by App each
     * time.
     */
    private static LocationService locationService;
    private BDAbstractLocationListener listener=new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only network, offline and GPS fix types count. A null location or any other type is
            // logged as a failure and never reaches the view.
            if (bdLocation != null && (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
                    || bdLocation.getLocType() == BDLocation.TypeOffLineLocation
                    || bdLocation.getLocType() == BDLocation.TypeGpsLocation)) {
                // The flag turns false on the first accepted fix, so the view gets one location
                // per reset through setFistLoc(true).
                if (isFistLoc){
                    isFistLoc = !isFistLoc;
                    view.location(bdLocation);
                }

            }else {
                Log.e("devlog","定位失败!");
            }
        }
    };
    private OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
           if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR){

           }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR){
                view.onFailMsg("没有结果!");
                return;
            }
            view.addressList(reverseGeoCodeResult.getPoiList());
            // The geocoder is destroyed after each successful reverse lookup and a fresh one takes
            // its place, for later geoCode() calls and for clean().
            mGerCode.destroy();
            mGerCode = GeoCoder.newInstance();
        }
    };
    private OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR){
                view.poiList(poiResult.getAllPoi());
            }else {
                view.poiList(null);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    private boolean isFistLoc = true;

    public LocationPresenter(ILocationView view) {
        super(view);
    }

    public void setFistLoc(boolean fistLoc) {
        isFistLoc = fistLoc;
    }

    //定位
    public void location(){
        locationService = App.getInstance().locationService;
        locationService.registerListener(listener);
        locationService.start();
    }

    //地址=>定位
    public void geoCode(){
        // getLat() supplies the coordinate for the reverse lookup; a null value means there is no
        // fix yet, so no search starts.
        if (view.getLat() == null){
            view.onFailMsg("定位失败!");
            return;
        }else {
            // The forward geocode is issued before the listener is set. The listener is in place
            // for reverseGeoCode(), whose result fills the address list.
            mGerCode.geocode(new GeoCodeOption().city(view.getCity()).address(view.getAddress()));
            mGerCode.setOnGetGeoCodeResultListener(geoCoderResultListener);
            mGerCode.reverseGeoCode(new ReverseGeoCodeOption().location(view.getLat()));
        }
    }

    public void poi_search(){
        if (view.getLat() == null){
            view.onFailMsg("定位失败!");
        }else {
            poiSearch.setOnGetPoiSearchResultListener(poiListener);
            // Only the first page of up to 50 results is requested. A null or error result sends
            // null to poiList().
            poiSearch.searchInCity((new PoiCitySearchOption())
                    .city(view.getCity())
                    .keyword(view.getKeyword())
                    .pageCapacity(50)
                    .pageNum(0));
        }
    }

    public void clean(){
        locationService.unregisterListener(listener);
        locationService.stop();
        mGerCode.destroy();
        poiSearch.destroy();
    }


}
