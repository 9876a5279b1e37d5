package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICompanyManagerModel extends IBaseModel {
    /**
     * Updating the company mobile needs the SMS code sent to that mobile.
     */
    void company_msg_update(String mobile, String code, String mobile_position, Observer callBack);

    void company_mobile_list(String keyword, Observer callBack);
}
