package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IPassWordLoginModel extends IBaseModel {
    /**
     * Password login; client_type and device_token go along with the credentials.
     */
    void login(String mobile, String password,String client_type, String device_token, Observer callBack);
}
