/*
 * Declares verify for a mobile, and settingPassWord, which takes that mobile, a new password and
 * the verify value.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IForgetPassWordModel extends IBaseModel {
    void verify(String mobile, Observer callBack);
    void settingPassWord(String mobile, String password, String verify, Observer callBack);

}
