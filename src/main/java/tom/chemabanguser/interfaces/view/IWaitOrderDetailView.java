/*
 * View contract for an order detail screen. It provides the order id, start and end coordinates
 * and the BaiduMap instance, and receives detail data, republish results and cancel notices, plus
 * loading and error state switches.
 */
package tom.chemabanguser.interfaces.view;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;

import tom.chemabanguser.bean.RepublishBean;
import tom.chemabanguser.bean.WaitOrderDetailBean;

public interface IWaitOrderDetailView extends IBaseView {

    int getId();

    LatLng startLatLng();

    LatLng endLatLng();

    BaiduMap getBaiduMap();

    void showStateLoading();

    void getData(WaitOrderDetailBean bean);

    void showStateError();

    void highStateLoading();

    void republish(RepublishBean bean);

    void cancel();

}
