/*
 * Declares applying to a company by String id, and a paged company search by name.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IFindCompanyModel extends IBaseModel {
    void company_apply( String companyId, Observer callBack);

    void company_search(String name, int page, int count, Observer callBack);

}
