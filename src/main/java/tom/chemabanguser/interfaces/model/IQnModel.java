/*
 * Declares get_qn_token, which ILoginModel and ISplashModel share through inheritance.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IQnModel extends IBaseModel {
    void get_qn_token( Observer callBack);
}
