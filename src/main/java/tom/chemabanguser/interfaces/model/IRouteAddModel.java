/*
 * Declares adding a route from start_place and end_place strings.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IRouteAddModel extends IBaseModel {
    void route_add(String start_place, String end_place, Observer callBack);
}
