/*
 * Declares token auto-login; extending IQnModel also brings in get_qn_token and initData.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISplashModel extends IQnModel {

    void auto_login(String token,Observer callBack);
}
