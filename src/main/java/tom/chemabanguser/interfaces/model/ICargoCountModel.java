/*
 * Declares a cargo count request bounded by start and end time strings.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoCountModel extends IBaseModel {
    void order_cargo_count(String startTime, String endTime, Observer callBack);
}
