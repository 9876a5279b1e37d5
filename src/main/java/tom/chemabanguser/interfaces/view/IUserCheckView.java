/*
 * Contract for a user-review screen: it supplies the group id, page and record id, and receives
 * group lists, review lists and pass or refuse outcomes.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.bean.UserCheckBean;

public interface IUserCheckView extends IBaseView {
    void auth_group_list(List<AuthGroupBean> list);

    int getGroup_id();

    int getPage();

    void user_check_list(List<UserCheckBean> list);

    void check_pass();

    int getId();

    void check_refuse();
}
