/*
 * Password change form that supplies the old password, the new one and its confirmation, then
 * reports success.
 */
package tom.chemabanguser.interfaces.view;

public interface IPasswordEditView extends IBaseView {

    String new_password();

    String new_password_confirm();

    String old_password();

    void succeed();
}
