/*
 * Declares user add, edit and delete by groupId and userId, plus auth_group_list by token, each
 * answering through an Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAddUserModel extends IBaseModel {
    void user_add( int groupId, String nickName, String mobile,Observer callBack);
    void user_delete( int userId, Observer callBack);
    void user_edit( int groupId, int userId, String nickName,Observer callBack);
    void auth_group_list(String token, Observer callBack);
}
