/*
 * Declares a logistics company search whose filters travel as a String-to-String map.
 */
package tom.chemabanguser.interfaces.model;

import java.util.Map;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISelectLogisticsModel extends IBaseModel {
    void logistics_company_search(Map<String, String> map, Observer callBack);
}
