/*
 * Declares order_district_count, a request bounded by start and end time strings.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IDistrictCountModel extends IBaseModel {
    void order_district_count(String startTime, String endTime, Observer callBack);
}
