package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IClientDetailModel extends IBaseModel {
    /**
     * Fetches client detail by gcId.
     */
    void client_detail(int gcId, Observer callBack);

    void receiving_company( int companyId, Observer callBack);

}
