/*
 * Declares submit_audit, which sends its fields as one String-to-String map.
 */
package tom.chemabanguser.interfaces.model;

import java.util.Map;

import tom.chemabanguser.net.Retrofit.Observer;

public interface INewCompanyModel extends IBaseModel {
    void submit_audit( Map<String, String> map, Observer callBack);
}
