package tom.chemabanguser.interfaces.view;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * View for picking a location on the map: the current fix, nearby points of interest and keyword
 * results.
 */
public interface ILocationView extends IBaseView {

    /**
     * Location.
     *
     * @param bdLocation the bd location
     */
    void location(BDLocation bdLocation);

    /**
     * Poi list.
     *
     * @param list the list
     */
    void poiList(List<PoiInfo> list);

    /**
     * Get lat lat lng.
     *
     * @return the lat lng
     */
    LatLng getLat();

    /**
     * Get city string.
     *
     * @return the string
     */
    String getCity();

    /**
     * Gets keyword.
     *
     * @return the keyword
     */
    String getKeyword();

    /**
     * Gets address.
     *
     * @return the address
     */
    String getAddress();

    /**
     * Address list.
     *
     * @param list the list
     */
    void addressList(List<PoiInfo> list);
}
