package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IFindCompanyModel extends IBaseModel {
    void company_apply( String companyId, Observer callBack);

    /**
     * is_register and newly_added are int flags that filter the search.
     */
    void company_search(String keyword, int is_register, int newly_added, Observer callBack);

}
