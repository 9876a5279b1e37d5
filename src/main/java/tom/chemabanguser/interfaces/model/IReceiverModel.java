package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IReceiverModel extends IBaseModel {

    /**
     * Searches the receivers of a company by nickname, one page at a time.
     */
    void receiver_search(String nickname, int companyId, int page, int count, Observer callBack);
}
