/*
 * Requests one page of users matching a keyword, answering through the Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IUserListModel extends IBaseModel {

    void user_list(int page, int page_size, String keyword, Observer observer);
}
