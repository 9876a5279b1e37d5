package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IProvinceModel extends IBaseModel {
    /**
     * tag chooses which district level or parent to load.
     */
    void get_district_route(String tag, Observer callBack);

    void get_district(String tag, Observer callBack);
}
