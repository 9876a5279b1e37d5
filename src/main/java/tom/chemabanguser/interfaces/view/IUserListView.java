/*
 * Contract for a paged user list screen: it supplies a keyword and page and receives the matching
 * UserListBean list.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.UserListBean;

public interface IUserListView extends IBaseView {
    void onSucceed(List<UserListBean> list);

    String getKeyWork();

    int getPage();
}
