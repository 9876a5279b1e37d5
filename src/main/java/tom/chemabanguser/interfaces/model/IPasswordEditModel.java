/*
 * Declares a password change that carries the current, new and confirmation values together.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IPasswordEditModel extends IBaseModel {
    void password_edit(String currentPassWord, String newPassWord, String confirmPassWord, Observer callBack);
}
