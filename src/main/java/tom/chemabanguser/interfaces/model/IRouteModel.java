/*
 * Declares route listing by token, and deleting a route by token and its int id.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IRouteModel extends IBaseModel {
    void route_list(String token, Observer callBack);

    void route_delete(String token, int id, Observer callBack);
}
