/*
 * Declares loading one logistics company's detail by logisticsCompanyId.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ILogisticsHomePageModel extends IBaseModel {

    void logistics_detail(int logisticsCompanyId, Observer callBack);
}
