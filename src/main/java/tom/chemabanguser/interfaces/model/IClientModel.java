package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IClientModel extends IBaseModel {

    /**
     * Searches clients by keyword, one page at a time.
     */
    void client_list(String keyword, int page, int pageSize, Observer callBack);

}
