/*
 * Declares paged message listing and deleting a single notice by noticeId.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IMessageModel extends IBaseModel {

    void message_list(int page, int pageSize, Observer callBack);

    void notice_delete(int noticeId, Observer callBack);
}
