package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IRouteModel extends IBaseModel {
    void route_list(String place, Observer callBack);

    /**
     * position is the list position of the row to update after the route is deleted.
     */
    void route_delete(String route_id, int position, Observer callBack);
}
