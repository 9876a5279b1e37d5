/*
 * Shows one client's detail, loaded for the id the view supplies.
 */
package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.ClientDetailBean;

public interface IClientDetailView extends IBaseView {

    int getId();

    void client_detail(ClientDetailBean data);
}
