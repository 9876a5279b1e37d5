package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IScoreModel extends IBaseModel {
    /**
     * Fetches the score of an order for the given type.
     */
    void get_score( int orderId, int type ,Observer callBack);
}
