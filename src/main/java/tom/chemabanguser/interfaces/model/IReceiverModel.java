package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IReceiverModel extends IBaseModel {

    /**
     * Searches receivers by keyword, area and logistics company.
     */
    void receiver_search(String keyword, int province, int city, int logisticsId, Observer callBack);
}
