/*
 * Add-user form that supplies id, mobile, nickname and group id, and receives the auth group list.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.AuthGroupBean;

public interface IAddUserView extends IBaseView {

    int getId();

    String getMobile();

    String getNickName();

    int getGroupId();

    void onSucceed();

    void auth_group_list(List<AuthGroupBean> data);
}
