/*
 * Message list screen that supplies page and a notice id, receives messages, switches between
 * loading, error and content states, and learns when deleting a notice succeeds.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.MessageBean;

public interface IMessageView extends IBaseView {

    /**
     * Page int.
     *
     * @return the int
     */
    int page();
    int notice_id();
    void message_list(List<MessageBean> data);

    void showStateLoading();

    void showStateError();

    void showStateContent();

    void finishRefresh();

    void notice_delete_onsucceed();
}
