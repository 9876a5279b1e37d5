package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IClientModel extends IBaseModel {

    /**
     * Searches clients by keyword, filtered by logistics company and receiver.
     */
    void client_list(String keyword, int logisticsId, int receiverId, Observer callBack);

}
