/*
 * Client list screen that supplies page and keyword and receives each page of clients.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.ClientBean;

public interface IClientView extends IBaseView {

    int getPage();

    String getKeyword();

    void client_list(List<ClientBean> data);
}
