/*
 * Declares the user-check calls: list pending users by page, fetch auth groups with a token, and
 * pass or refuse a user by id.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IUserCheckModel extends IBaseModel {

    void user_check_list(int page, int page_size, Observer observer);

    void auth_group_list(String token, Observer observer);

    void user_check_pass(int id, int group_id, Observer observer);

    void user_check_refuse(int id, Observer observer);
}
