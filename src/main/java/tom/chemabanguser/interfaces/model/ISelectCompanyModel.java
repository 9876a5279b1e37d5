/*
 * Declares a paged company search by name; unlike its siblings, it does not extend IBaseModel.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISelectCompanyModel {
    void company_search( String name, int page, int count,Observer callBack);
}
