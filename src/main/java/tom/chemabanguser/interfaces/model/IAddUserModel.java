package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

/**
 * Manages team users; groupId comes from auth_group_list.
 */
public interface IAddUserModel extends IBaseModel {
    void user_add( int groupId, String mobile, String name,Observer callBack);
    void user_delete( int userId, Observer callBack);
    void user_edit( int userId, int groupId, String name,Observer callBack);
    /**
     * companyId is a String here, unlike the int ids used elsewhere.
     */
    void auth_group_list(String companyId, Observer callBack);
}
