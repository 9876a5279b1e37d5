/*
 * Declares loading child categories by pid and paging the cargo hall by keyword and classifyId.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoHallModel extends IBaseModel {
    void cargoClassifyList(int pid, Observer callBack);

    void cargoHallList(int page, int count, String keyword, int classifyId,  Observer callBack);
}
