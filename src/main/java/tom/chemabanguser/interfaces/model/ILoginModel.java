/*
 * Declares verify-code login, sending a verify code, and token auto-login; through IQnModel,
 * implementers must also provide get_qn_token and initData.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ILoginModel extends IQnModel {

    void login(String mobile, String verify, String registration, String type, Observer callBack);

    void sendVerify(String mobile, Observer callBack);

    void auto_login(String token, Observer callBack);
}
