package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IAddMobileModel extends IBaseModel {

    /**
     * The verify code belongs to the mobile being added or set.
     */
    void mobile_add(String mobile, String verify, String position, Observer callBack);

    void mobile_edit(String oldMobile, String newMobile, String verify, String position, Observer callBack);

    void mobile_delete(String mobile, Observer callBack);
}
