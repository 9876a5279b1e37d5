package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IPassWordLoginModel extends IBaseModel {
    /**
     * Password login; registration and type go along with the credentials.
     */
    void login(String mobile, String password,String registration, String type, Observer callBack);
}
