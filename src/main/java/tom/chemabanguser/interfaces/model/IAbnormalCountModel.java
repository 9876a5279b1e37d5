/*
 * Declares an abnormal-count request bounded by start and end time strings, answered through its
 * Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAbnormalCountModel extends IBaseModel {
    void order_abnormal_count(String startTime, String endTime, Observer callBack);
}
