/*
 * Declares client_detail and receiving_company by companyId; both return void and answer through
 * an Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IClientDetailModel extends IBaseModel {
    /**
     * Fetches client detail by id.
     */
    void client_detail(int id, Observer callBack);

    void receiving_company( int companyId, Observer callBack);

}
