package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoHallModel extends IBaseModel {
    void cargoClassifyList(int pid, Observer callBack);

    /**
     * classifyId is a String, while cargoClassifyList takes an int pid.
     */
    void cargoHallList(int isSpot, int sortRule, String classifyId, int page,  Observer callBack);
}
