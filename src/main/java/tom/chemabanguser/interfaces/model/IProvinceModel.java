package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IProvinceModel extends IBaseModel {
    /**
     * id names the region whose districts are loaded.
     */
    void get_district_route(String id, Observer callBack);

    void get_district(String id, Observer callBack);
}
