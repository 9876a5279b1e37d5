/*
 * Declares a paged, keyword-filtered team user search taking an io.reactivex Observer, unlike its
 * siblings.
 */
package tom.chemabanguser.interfaces.model;

import io.reactivex.Observer;

public interface IAddressBookModel extends IBaseModel {
    void team_user_list(int page, int pageSize, String keyword, Observer callBack);
}
