/*
 * Declares creating a shipment order from a String-to-String map of fields.
 */
package tom.chemabanguser.interfaces.model;

import java.util.Map;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IShipmentsModel extends IBaseModel {
    void order_create(Map<String, String> shipmentsMap,Observer callBack);
}
