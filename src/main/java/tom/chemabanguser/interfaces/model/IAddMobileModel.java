/*
 * Declares adding, editing and deleting a contact number; edit and delete identify the entry by a
 * String id.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAddMobileModel extends IBaseModel {

    void mobile_add(String name, String mobile, String service, Observer callBack);

    void mobile_edit(String name, String mobile, String service, String id, Observer callBack);

    void mobile_delete(String id, Observer callBack);
}
