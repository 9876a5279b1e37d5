/*
 * Company search that supplies page and search text, receives matching companies and shows the
 * message returned after applying.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.CompanyListBean;

public interface IFindCompanyView extends IBaseView {
    int getPage();

    String getContent();

    void onSuccess(List<CompanyListBean> data);

    void applyForSuccess(String msg);
}
