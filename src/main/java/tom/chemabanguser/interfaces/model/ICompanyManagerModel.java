/*
 * Declares updating company logo, poster and introduction strings, and listing company numbers by
 * token.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICompanyManagerModel extends IBaseModel {
    void company_msg_update(String logo, String poster, String introduction, Observer callBack);

    void company_mobile_list(String token, Observer callBack);
}
